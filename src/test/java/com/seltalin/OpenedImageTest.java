/*
 * Covers images handed to the app by another app's view intent: a normal image is locked into a
 * new locked folder, and the locked file this makes, opened the same way, is unlocked into a
 * folder chosen in the folder picker. openFromAnotherApp stores a prior open count so the launch
 * is a later start, then waits out the splash; lockWithNewPassword goes through the first password
 * dialogs and the choice of a new locked folder. Results are checked on disk, in the media store,
 * and through LockManager and ImageFileManager.
 */
package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.folder.LockFolderPage;
import com.seltalin.folder.LockManager;
import com.seltalin.folder.PasswordDialog;
import com.seltalin.folder.SingleImageLockPage;
import com.seltalin.folderselect.FolderSelectPage;
import com.seltalin.host.Host;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.imagefile.ImageFileManager;
import com.seltalin.main.page.PageNavigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class OpenedImageTest extends AppTestBase {

    /** A later start opened from another app on that file: splash, then its page over the grid. */
    private void openFromAnotherApp(File file) throws Exception {
        // An open count of 1 is committed before launch, so the start is not treated as a first
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("public_setting", 0).edit()
                .putInt("key_open_app_times", 1).commit();
        launchWithView(file);
        // Long enough for the splash to pass and the opened file's page to come up.
        idle(6000);
    }

    /** A new password 1234, a new locked folder "Secret", confirm; leaves the result showing. */
    private void lockWithNewPassword() throws Exception {
        typeAndOk("1234");
        // Braces are stripped from the expected message before comparing, as the dialog text is
        // matched without them.
        assertTrue(dialogText().contains(string(R.string.set_pwd_dialog_msg, "1234")
                .replaceAll("[{}]", "")));
        clickInDialog(R.string.ok);
        // After confirming the password the app moves on to the locked-folder list.
        idle(3000);
        shot("choose");
        assertTrue(top() instanceof LockFolderPage);
        // The check passed in runs against the confirm dialog, which must name the new folder
        // "Secret".
        lockIntoNewFolder(() -> assertTrue(dialogText().contains(string(
                R.string.lock_folder_select_one_folder_consume_dialog_msg, "Secret")
                .replaceAll("[{}]", ""))));
    }

    @Test
    public void aNormalImageIsLockedIntoAChosenLockedFolder() throws Exception {
        File image = Host.makeImage(new File(Host.card(), "Camera/a.jpg"), 120, 90, Color.RED);
        // b.jpg is never opened; it keeps Camera in the grid once a.jpg is locked away.
        Host.makeImage(new File(Host.card(), "Camera/b.jpg"), 90, 120, Color.BLUE);
        Host.scan(Host.card());
        openFromAnotherApp(image);
        assertTrue(top() instanceof SingleImageLockPage);
        // The opened file's page sits over the grid, so back returns to it.
        assertTrue(PageNavigator.getInstance().getPreviousPage() instanceof ImageFileListPage);
        clickInDialog(R.string.ok);
        shot("opened");
        // Menu index 0 of the normal-image menu starts locking; with no password set yet, a
        // password dialog comes first.
        more(top(), R.array.other_open_normal_image_req_more_array, 0);
        shot("password");
        assertTrue(dialog() instanceof PasswordDialog);
        lockWithNewPassword();
        shot("locked");
        assertTrue(top() instanceof SingleImageLockPage);
        // The success tip is followed by the count of locked images, here 1.
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 1));
        clickInDialog(R.string.ok);

        // The only locked folder, the one just made.
        LockFolder folder = LockManager.getInstance().getFolders().get(0);
        List<LockImageFile> locked = LockManager.getInstance().getImagesByFolderId(folder.getId());
        assertEquals(1, locked.size());
        assertTrue(new File(locked.get(0).getEncryptFilePath()).exists());
        // Locking removes the original from disk and from the media store.
        assertFalse(image.exists() || inMediaStore(image));
        back();
        idle(1500);
        shot("grid");
        assertTrue(top() instanceof ImageFileListPage);
        // Camera now holds only b.jpg.
        assertEquals(1, ImageFileManager.getInstance().getFolderImages().get(image.getParent()).size());
    }

    @Test
    public void aLockedFileIsUnlockedIntoAFolderChosenInThePicker() throws Exception {
        File image = Host.makeImage(new File(Host.card(), "Camera/a.jpg"), 120, 90, Color.RED);
        // The folder, not the image, is kept: it is the unlock target chosen below.
        File shots = Host.makeImage(new File(Host.card(), "Shots/c.jpg"), 100, 100, Color.GREEN)
                .getParentFile();
        Host.scan(Host.card());
        openFromAnotherApp(image);
        clickInDialog(R.string.ok);
        more(top(), R.array.other_open_normal_image_req_more_array, 0);
        lockWithNewPassword();
        clickInDialog(R.string.ok);
        back();
        back();
        // Two backs leave the app, so the next open is a fresh launch.
        assertTrue(activity.isFinishing());

        // The lock directory must hold exactly the one encrypted file just made.
        File[] locked = new File(Host.card(), "imagelock/lock").listFiles();
        assertEquals(1, locked.length);
        openFromAnotherApp(locked[0]);
        assertTrue(top() instanceof SingleImageLockPage);
        clickInDialog(R.string.ok);
        shot("igk-opened");
        // Menu index 0 for a locked file opens the folder picker.
        more(top(), R.array.other_open_lock_image_req_more_array, 0);
        assertTrue(top() instanceof FolderSelectPage);
        clickItem("Shots");
        shot("igk-picker");
        click(findText(top(), string(R.string.select_folder_page_select)));
        shot("igk-confirm");
        // The confirm dialog names the absolute path of the chosen folder.
        assertTrue(dialogText().contains(shots.getAbsolutePath()));
        clickInDialog(R.string.ok);
        awaitResult();
        shot("igk-result");
        assertTrue(top() instanceof SingleImageLockPage);
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 1));
        // The unlocked image gets its original name in the chosen folder.
        File unlocked = new File(shots, "a.jpg");
        // (90, 20) lies inside the 120x90 red image; the thresholds allow for JPEG error.
        int color = BitmapFactory.decodeFile(unlocked.getPath()).getPixel(90, 20);
        assertTrue(Color.red(color) > 240 && Color.green(color) < 16 && Color.blue(color) < 16);
        assertTrue(inMediaStore(unlocked));
    }
}

/*
 * Robolectric tests that drive the app's vault through its screens: setting and checking the
 * password, adding, inspecting and deleting folders, and encrypting camera images into a folder.
 * Each test taps the title bar's right button and answers dialogs, then asserts three things: the
 * page on top, LockManager's folders and images, and the files on the card. openVault is the
 * shared preamble for tests that need the vault open. cellColors reads back what the image cells
 * actually show.
 */
package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import com.libs.meterialDesign.MaterialCircleIconButton;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.folder.FolderItemView;
import com.seltalin.folder.LockFailPage;
import com.seltalin.folder.LockFilePage;
import com.seltalin.folder.LockFolderPage;
import com.seltalin.folder.LockManager;
import com.seltalin.folder.PasswordDialog;
import com.seltalin.host.Host;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.utils.EncryptUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VaultTest extends AppTestBase {

    /**
     * Opens the vault: the grid's title bar button asks for the password, "1234" is entered and
     * the dialog after it confirmed. The final assertion stops the calling test here if the vault
     * page did not open.
     */
    private void openVault() throws Exception {
        launchWithPassword();
        click(top().findViewById(R.id.title_bar_right_btn));
        typeAndOk("1234");
        idle(3000);
        clickInDialog(R.string.ok);
        assertTrue(top() instanceof LockFolderPage);
    }

    private <T extends View> List<T> shown(Class<T> type) {
        return views(top(), type);
    }

    /** Colours of the shown cells' images, from the bitmaps the loader set. */
    private Set<Integer> cellColors() {
        Set<Integer> colors = new HashSet<>();
        for (ImageItemView cell : shown(ImageItemView.class)) {
            // The cast expects the loader to have set a BitmapDrawable; any other drawable throws
            // ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) cell.imageView.getDrawable()).getBitmap();
            // Host.makeImage draws a white line from corner to corner, and (3w/4, h/4) lies off
            // it, so this pixel holds the fill colour. For example, a 100 x 100 image is sampled
            // at (75, 25). The set drops duplicate colours.
            colors.add(bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() / 4));
        }
        return colors;
    }

    @Test
    public void firstUseSetsThePasswordThenTheVaultOpensAndBackReturnsToTheGrid() throws Exception {
        launchLater();
        clickInDialog(R.string.ok);
        click(top().findViewById(R.id.title_bar_right_btn));
        assertTrue(dialogText().contains(string(R.string.lock_dialog_password_set_hint)));
        // An empty entry is refused with the input tip before a real password is accepted.
        assertWarning("", R.string.lock_dialog_input_pwd_tips);
        typeAndOk("1234");
        // The expected message has { and } removed, so it matches the dialog text only where the
        // dialog shows it without them.
        assertTrue(dialogText().contains(string(R.string.set_pwd_dialog_msg, "1234")
                .replaceAll("[{}]", "")));
        clickInDialog(R.string.ok);
        idle(3000);
        assertTrue(top() instanceof LockFolderPage);
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("public_setting",
                0).getString("key_lock_pwd", "");
        // The stored value must differ from the plain password yet decrypt back to it.
        assertNotEquals("1234", stored);
        assertEquals("1234", EncryptUtils.decryptString(stored));

        // The first back leaves the vault for the image grid; the second, from the grid, finishes
        // the activity.
        back();
        idle(3000);
        shot("vault-back");
        assertTrue(top() instanceof ImageFileListPage);
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordIsReportedAndTheVaultStaysShut() throws Exception {
        launchWithPassword();
        click(top().findViewById(R.id.title_bar_right_btn));
        // After a wrong password the prompt stays open for another try and the grid remains on
        // top.
        assertWarning("999", R.string.lock_dialog_pwd_error);
        assertTrue(dialog() instanceof PasswordDialog);
        assertTrue(top() instanceof ImageFileListPage);
    }

    @Test
    public void foldersAreAddedWithTheirChecksShownInDetailsAndDeletedAfterAConfirm()
            throws Exception {
        openVault();
        click(top().findViewById(R.id.title_bar_right_btn));
        // An empty name is refused before anything is stored.
        assertWarning("", R.string.lock_folder_add_dialog_empty_name_error_tips);
        typeAndOk("Secret");
        idle(2000);
        shot("folder-added");
        List<LockFolder> folders = LockManager.getInstance().getFolders();
        assertEquals(1, folders.size());
        // This holds only if encrypting the same text gives the same output every time.
        assertEquals(EncryptUtils.encryptString("Secret"), folders.get(0).getFolderName());
        // The new folder, with no extra fields, goes whole through a parcel.
        Parcel parcel = Parcel.obtain();
        folders.get(0).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start what writeToParcel wrote.
        parcel.setDataPosition(0);
        LockFolder copy = LockFolder.CREATOR.createFromParcel(parcel);
        assertEquals(folders.get(0).getId(), copy.getId());
        assertEquals(folders.get(0).getFolderName(), copy.getFolderName());

        click(top().findViewById(R.id.title_bar_right_btn));
        // A second "Secret" is refused with the existing-name tip. The prompt is then dismissed so
        // the folder's menu can be used.
        assertWarning("Secret", R.string.lock_folder_add_dialog_exist_name_error_tips);
        dialog().dismiss();

        click(view(top(), FolderItemView.class).moreButton);
        // Menu item 0 shows the details, whose path ends in /Secret.
        view(dialogView(), ListView.class).performItemClick(null, 0, 0);
        idle(1500);
        assertTrue(dialogText().contains(string(R.string.file_detail_path) + "/Secret"));
        clickInDialog(R.string.ok);

        click(view(top(), FolderItemView.class).moreButton);
        // Menu item 1 deletes only after a confirmation, so the folder is still listed until OK.
        // loadFolders may give null when nothing is stored.
        view(dialogView(), ListView.class).performItemClick(null, 1, 1);
        idle(1500);
        assertEquals(1, LockManager.getInstance().getFolders().size());
        clickInDialog(R.string.ok);
        assertTrue(LockManager.getInstance().getFolders().isEmpty());
        List<LockFolder> stored = LockManager.getInstance().loadFolders();
        assertTrue(stored == null || stored.isEmpty());
    }

    @Test
    public void selectedImagesAreEncryptedIntoTheChosenFolderWhichCheckOpens() throws Exception {
        File camera = putCameraImages();
        lockCameraIntoNewFolder(() -> { });
        // The success tip is followed by the count, the int 2, appended as text.
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 2));

        // Both images end up as .igk files under imagelock/lock, both belong to the folder, and
        // neither original remains on the card or in MediaStore.
        String[] locked = new File(Host.card(), "imagelock/lock").list();
        assertEquals(2, locked.length);
        assertTrue(locked[0].endsWith(".igk") && locked[1].endsWith(".igk"));
        LockFolder folder = LockManager.getInstance().getFolders().get(0);
        assertEquals(2, LockManager.getInstance().getImagesByFolderId(folder.getId()).size());
        assertFalse(new File(camera, "a.jpg").exists() || new File(camera, "b.png").exists());
        assertFalse(inMediaStore(new File(camera, "a.jpg")) || inMediaStore(new File(camera, "b.png")));

        clickInDialog(R.string.lock_dialog_progress_end_check);
        idle(3000);
        shot("lock-check");
        assertTrue(top() instanceof LockFilePage);
        assertTrue(findText(top(), "Secret") != null);
        // Red and blue both showing means each cell decrypted its own image.
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), cellColors());
    }

    @Test
    public void anImageThatFailsToLockIsListedOnTheLockFailPage() throws Exception {
        File gone = new File(putCameraImages(), "b.png");
        // The hook deletes b.png, so its lock fails. The fail page then lists only that image, by
        // its original path.
        lockCameraIntoNewFolder(() -> gone.delete());
        clickFailCheck();
        shot("lock-fail-page");
        assertTrue(top() instanceof LockFailPage);
        List<ImageItemView> cells = shown(ImageItemView.class);
        assertEquals(1, cells.size());
        assertEquals(gone.getAbsolutePath(), cells.get(0).path);
    }

    @Test
    public void aLockedFolderLocksImagesStraightInAndClosingItKeepsTheVault() throws Exception {
        putCameraImages();
        openVault();
        addFolder("Secret");
        clickItem("Secret");
        assertTrue(top() instanceof LockFilePage);

        // From the empty folder, the circle button and OK lead to the image grid, where images are
        // picked.
        click(view(top(), MaterialCircleIconButton.class));
        clickInDialog(R.string.ok);
        assertTrue(top() instanceof ImageFileListPage);
        clickItem("Camera");
        click(top().findViewById(R.id.title_bar_right_btn));
        // Here the circle button locks the selection directly into Secret, with no folder to
        // choose.
        click(view(top(), MaterialCircleIconButton.class));
        awaitResult();
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 2));
        clickInDialog(R.string.ok);

        // Two backs leave the Camera grid and return to the folder page, which now shows both
        // images.
        back();
        back();
        idle(1500);
        assertTrue(top() instanceof LockFilePage);
        assertTrue(findText(top(), "Secret") != null);
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), cellColors());

        back();
        idle(3000);
        shot("add-vault");
        assertTrue(top() instanceof LockFolderPage);
        // Closing the folder keeps the vault open, with its one folder holding the two images.
        assertEquals(2, LockManager.getInstance().getFolderImages().get(0).size());
        assertTrue(findText(top(), "Secret") != null);
    }
}

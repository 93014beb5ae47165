/*
 * Tests locked images: opening one decrypts it for the viewer, whose menu shares, shows details
 * and deletes; unlocking a selection into a folder chosen or created in the picker; an image whose
 * locked file is missing during unlock being listed on the fail page and unlocked from there; and
 * the picker's empty-name warning. openLockedFolder locks two Camera images into a new folder and
 * opens it; lockedRows and lockFiles count database rows and encrypted files so tests can check
 * both stores agree. shows compares decoded pixels with each file's known colour.
 */
package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;

import com.libs.meterialDesign.MaterialCircleIconButton;
import com.libs.meterialDesign.views.CheckBoxL;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.folder.LockFilePage;
import com.seltalin.folder.LockManager;
import com.seltalin.folder.LockedImagePage;
import com.seltalin.folder.UnlockFailPage;
import com.seltalin.folderselect.FolderSelectPage;
import com.seltalin.host.Host;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImageViewerPage;
import com.seltalin.main.page.PageNavigator;
import com.seltalin.utils.FileUtils;

import org.junit.Test;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnlockTest extends AppTestBase {

    /** The bitmap shows the colour, within JPEG's error (a.jpg is red, b.png blue). */
    private static boolean shows(Bitmap bitmap, String name) {
        // Samples at three quarters of the width and a quarter of the height, for example (90, 22)
        // in a 120x90 image.
        int pixel = bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() / 4);
        // Any name not ending in a.jpg is expected blue.
        int color = name.endsWith("a.jpg") ? Color.RED : Color.BLUE;
        // Each channel must be within 15 of the expected colour.
        return Math.abs(Color.red(color) - Color.red(pixel)) < 16
                && Math.abs(Color.green(color) - Color.green(pixel)) < 16
                && Math.abs(Color.blue(color) - Color.blue(pixel)) < 16;
    }

    private static boolean shows(File file) {
        return shows(BitmapFactory.decodeFile(file.getPath()), file.getName());
    }

    /**
     * A later start with the password 1234, Camera's a.jpg (red) and b.png (blue) locked into a
     * new locked folder "Secret", which the result's "check" opens.
     */
    private LockFilePage openLockedFolder() throws Exception {
        putCameraImages();
        lockCameraIntoNewFolder(() -> { });
        // The result dialog's check button opens the new locked folder.
        clickInDialog(R.string.lock_dialog_progress_end_check);
        idle(3000);
        assertTrue(top() instanceof LockFilePage);
        return (LockFilePage) top();
    }

    private int lockedRows() {
        long id = LockManager.getInstance().getFolders().get(0).getId();
        List<LockImageFile> rows = LockManager.getInstance().getImagesByFolderId(id);
        // A null list counts as 0 rows.
        return rows == null ? 0 : rows.size();
    }

    private String[] lockFiles() {
        String[] names = new File(Host.card(), "imagelock/lock").list();
        // list returns null when the directory does not exist, counted here as no files.
        return names == null ? new String[0] : names;
    }

    @Test
    public void aLockedImageOpensDecryptedAndItsMenuSharesShowsDetailsAndDeletes() throws Exception {
        LockFilePage folder = openLockedFolder();
        ImageItemView cell = views(folder, ImageItemView.class).get(0);
        // The cell's path is the encrypted file; getDisplayName gives the image's original name.
        String igk = cell.path;
        String name = FileUtils.getDisplayName(igk);
        click(cell);
        shot("viewer");
        assertTrue(top() instanceof LockedImagePage);
        ImageViewerPage viewer = (ImageViewerPage) top();
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertNotNull(findText(viewer, name));
        // The shown bitmap has the colour of the original, so the viewer decrypted it.
        assertTrue(shows(((BitmapDrawable) viewer.getCurrentShowImageView().getDrawable()).getBitmap(), name));
        // A decrypted copy is kept on disk while the image is viewed.
        File copy = new File(FileUtils.getUnlockPath(igk));
        assertTrue(copy.exists());

        more(viewer, R.array.image_viewer_more_array, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Both actions are checked in one assertion by joining them.
        assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_SEND, chooser.getAction() + send.getAction());
        // Share sends the encrypted file's own path.
        assertEquals(Uri.fromFile(new File(igk)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        more(viewer, R.array.image_viewer_more_array, 1);
        shot("details");
        String details = dialogText();
        // The first cell may be either image, so the expected size follows its name.
        String size = name.equals("a.jpg") ? "120x90" : "90x120";
        // The path line shows the locked folder and original name; kind, storage size and time are
        // checked only by label.
        for (String line : new String[] {string(R.string.file_detail_path) + "/Secret/" + name,
                string(R.string.file_detail_kind), string(R.string.file_detail_storage_size),
                string(R.string.file_detail_size) + size, string(R.string.file_detail_time)}) {
            assertTrue(details, details.contains(line));
        }
        clickInDialog(R.string.ok);

        more(viewer, R.array.image_viewer_more_array, 2);
        assertNotNull(findText(dialogView(), string(R.string.delete_file_dialog_title)));
        clickInDialog(R.string.ok);
        shot("deleted");
        // Deleting removes both the encrypted file and its decrypted copy.
        assertFalse(new File(igk).exists() || copy.exists());
        // The row, the manager's list and the pager each drop to one image.
        assertEquals(1, lockedRows());
        assertEquals(1, LockManager.getInstance().getFolderImages().get(0).size());
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        back();
        assertTrue(top() instanceof LockFilePage);
        assertEquals(1, views(top(), ImageItemView.class).size());
    }

    /** Selects all of the locked folder's images and presses the unlock button. */
    private void unlockAll(LockFilePage folder) throws Exception {
        // The title bar's right button selects all; the first round button then starts the unlock.
        click(folder.findViewById(R.id.title_bar_right_btn));
        click(views(folder, MaterialCircleIconButton.class).get(0));
        assertTrue(top() instanceof FolderSelectPage);
    }

    private String title() {
        return ((TextView) top().findViewById(R.id.title_bar_middle_title)).getText().toString();
    }

    @Test
    public void selectedImagesAreUnlockedIntoAFolderMadeAndChosenInThePicker() throws Exception {
        LockFilePage folder = openLockedFolder();
        // One checked first: select-all then must not hold it twice.
        click(views(views(folder, ImageItemView.class).get(0), CheckBoxL.class).get(0));
        unlockAll(folder);
        shot("picker");
        // The picker opens at its root, titled with its own title, and lists Camera.
        assertEquals(string(R.string.select_folder_page_title), title());
        assertNotNull(findText(top(), "Camera"));
        clickItem("Shots");
        assertEquals("Shots", title());
        TextView tips = findText(top(), string(R.string.select_folder_page_empty_tips));
        // The picker stops the empty tip's pulse.
        Set<Float> alphas = new HashSet<>();
        // Five readings 150 ms apart; one distinct value means the alpha is not animating.
        for (int i = 0; i < 5; i++) {
            alphas.add(tips.getAlpha());
            idle(150);
        }
        assertEquals(1, alphas.size());
        // The back item returns from a folder to the root, as back does below from Camera.
        clickItem(string(R.string.select_folder_page_back));
        assertEquals(string(R.string.select_folder_page_title), title());
        clickItem("Camera");
        assertEquals("Camera", title());
        back();
        assertEquals(string(R.string.select_folder_page_title), title());

        click(top().findViewById(R.id.title_bar_right_btn));
        // Camera already exists, so its name gives the duplicate-name warning.
        assertWarning("Camera", R.string.lock_folder_add_dialog_exist_name_error_tips);
        typeAndOk("Out");
        shot("picker-added");
        File out = new File(Host.card(), "Out");
        // Adding a folder in the picker creates it on the card.
        assertTrue(out.isDirectory());
        clickItem("Out");
        assertEquals("Out", title());
        click(findText(top(), string(R.string.select_folder_page_select)));
        shot("picker-confirm");
        assertTrue(dialogText().contains(out.getAbsolutePath()));
        clickInDialog(R.string.ok);
        awaitResult();
        shot("unlock-result");
        // The result shows over the same folder page the unlock started from.
        assertTrue(top() == folder);
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 2));
        File a = new File(out, "a.jpg");
        File b = new File(out, "b.png");
        assertTrue(shows(a) && shows(b) && inMediaStore(a) && inMediaStore(b));
        // Only the two unlocked images are in the new folder.
        assertEquals(2, out.list().length);
        // No encrypted files, no rows and no cells or selection remain.
        assertEquals(0, lockFiles().length);
        assertEquals(0, lockedRows());
        assertTrue(views(folder, ImageItemView.class).isEmpty());
        assertEquals(0, folder.getSelectSize());

        clickInDialog(R.string.ok);
        shot("unlock-ok");
        // After the result closes, one round button remains on the emptied page.
        assertEquals(1, views(folder, MaterialCircleIconButton.class).size());
        back();
        back();
        idle(1500);
        shot("unlock-grid");
        assertTrue(top() instanceof ImageFileListPage);
        // The new folder now appears in the grid.
        assertNotNull(findText(top(), "Out"));
    }

    @Test
    public void anImageThatFailsToUnlockIsListedOnTheFailPageAndUnlocksFromThere() throws Exception {
        LockFilePage folder = openLockedFolder();
        // Outside the card, so moving the file there takes it out of the lock directory.
        File away = new File(Host.card().getParentFile(), "away.igk");
        File locked = new File(Host.card(), "imagelock/lock/" + lockFiles()[0]);
        String name = FileUtils.getDisplayName(locked.getPath());
        unlockAll(folder);
        click(findText(top(), string(R.string.select_folder_page_select)));
        // Moved after choosing the folder but before confirming, so the unlock cannot read it.
        assertTrue(locked.renameTo(away));
        clickInDialog(R.string.ok);
        awaitResult();
        // Put back before the fail page opens, so unlocking from there can succeed.
        assertTrue(away.renameTo(locked));
        shot("fail-result");
        clickFailCheck();
        shot("fail-page");
        assertTrue(top() instanceof UnlockFailPage);
        UnlockFailPage failPage = (UnlockFailPage) top();
        List<ImageItemView> cells = views(failPage, ImageItemView.class);
        assertEquals(1, cells.size());
        // The fail page lists the encrypted file by its path, and its row stays in the database.
        assertEquals(locked.getPath(), cells.get(0).path);
        assertEquals(1, lockedRows());

        // The fail page goes through the same select-all and unlock path as a locked folder.
        unlockAll(failPage);
        clickItem("Shots");
        click(findText(top(), string(R.string.select_folder_page_select)));
        clickInDialog(R.string.ok);
        awaitResult();
        shot("fail-again");
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 1));
        // The image is restored under its original name in Shots.
        File unlocked = new File(Host.card(), "Shots/" + name);
        assertTrue(shows(unlocked) && inMediaStore(unlocked));
        assertEquals(0, lockFiles().length);
        assertEquals(0, lockedRows());
        assertTrue(views(failPage, ImageItemView.class).isEmpty());
    }

    @Test
    public void thePickerReportsAnEmptyFolderNameAndCreatesNothing() throws Exception {
        launchLater();
        // Closes the grid's first-visit tip.
        clickInDialog(R.string.ok);
        // Shows the picker directly at the card's root, with no locked images involved.
        PageNavigator.getInstance().showPage(new FolderSelectPage(Host.card().getPath(), activity), null);
        idle(1500);
        // The card listing before, so any created folder would change the count.
        String[] before = Host.card().list();
        click(top().findViewById(R.id.title_bar_right_btn));
        // An empty name gives the empty-name warning, and the dialog stays open.
        assertWarning("", R.string.lock_folder_add_dialog_empty_name_error_tips);
        shot("picker-empty");
        assertNotNull(dialog());
        assertEquals(before.length, Host.card().list().length);
    }
}

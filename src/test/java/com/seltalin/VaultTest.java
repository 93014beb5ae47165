package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VaultTest extends AppTestBase {
    private File camera;

    private void makeImages() throws Exception {
        camera = new File(Host.card(), "Camera");
        Host.makeImage(new File(camera, "a.jpg"), 120, 90, Color.RED);
        Host.makeImage(new File(camera, "b.png"), 90, 120, Color.BLUE);
        Host.makeImage(new File(Host.card(), "Shots/c.jpg"), 100, 100, Color.GREEN);
        Host.scan(Host.card());
    }

    /** A later start with the password 1234 set; closes the grid's tips. */
    private void launchWithPassword() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("public_setting", 0).edit()
                .putString("key_lock_pwd", EncryptUtils.encryptString("1234")).commit();
        launchLater();
        clickInDialog(R.string.ok);
    }

    private void openVault() throws Exception {
        launchWithPassword();
        click(top().findViewById(R.id.title_bar_right_btn));
        typeAndOk("1234");
        idle(3000);
        clickInDialog(R.string.ok);
        assertTrue(top() instanceof LockFolderPage);
    }

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root) && root.isShown()) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static <T extends View> T view(View root, Class<T> type) {
        return views(root, type, new ArrayList<T>()).get(0);
    }

    private <T extends View> List<T> shown(Class<T> type) {
        return views(top(), type, new ArrayList<T>());
    }

    private View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    private String dialogText() {
        StringBuilder text = new StringBuilder();
        for (TextView view : views(dialogView(), TextView.class, new ArrayList<TextView>())) {
            text.append(view.getText()).append('\n');
        }
        return text.toString();
    }

    private void typeAndOk(String text) throws Exception {
        view(dialogView(), EditText.class).setText(text);
        clickInDialog(R.string.ok);
    }

    /** OK with that input shows the warning (it fades out again within 1.5 s). */
    private void assertWarning(String input, int warningId) throws Exception {
        view(dialogView(), EditText.class).setText(input);
        findText(dialogView(), string(R.string.ok)).performClick();
        idle(300);
        assertTrue(dialogText().contains(string(warningId)));
        idle(1500);
    }

    private void clickCell(String caption) throws Exception {
        View cell = findText(top(), caption);
        while (!(cell instanceof ImageItemView)) {
            cell = (View) cell.getParent();
        }
        click(cell);
        idle(1500);
    }

    private void addFolder(String name) throws Exception {
        click(top().findViewById(R.id.title_bar_right_btn));
        typeAndOk(name);
        idle(2000);
    }

    /** Colours of the shown cells' images, from the bitmaps the loader set. */
    private Set<Integer> cellColors() {
        Set<Integer> colors = new HashSet<>();
        for (ImageItemView cell : shown(ImageItemView.class)) {
            Bitmap bitmap = ((BitmapDrawable) cell.imageView.getDrawable()).getBitmap();
            colors.add(bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() / 4));
        }
        return colors;
    }

    private boolean inMediaStore(File file) {
        try (Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA
                        + " = ?", new String[] {file.getAbsolutePath()}, null)) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * Opens Camera, selects both images, locks them into a new locked folder "Secret" (password,
     * choose, confirm); the hook runs before the confirm. Leaves the result dialog showing.
     */
    private void lockCameraIntoNewFolder(Runnable beforeConfirm) throws Exception {
        launchWithPassword();
        clickCell("Camera");
        click(top().findViewById(R.id.title_bar_right_btn));
        click(view(top(), MaterialCircleIconButton.class));
        typeAndOk("1234");
        idle(2000);
        clickInDialog(R.string.ok);
        addFolder("Secret");
        clickInDialog(R.string.ok);
        beforeConfirm.run();
        clickInDialog(R.string.ok);
        idle(3000);
    }

    private void shot(String name) throws Exception {
        // Robolectric ends a view animation outside drawing and then clears it, so a page removed
        // from its end listener stays a "disappearing" child, drawn forever; a device drops it.
        Field gone = ViewGroup.class.getDeclaredField("mDisappearingChildren");
        gone.setAccessible(true);
        List<?> going = (List<?>) gone.get(activity.getGestureViewContainer());
        if (going != null) {
            going.removeIf(v -> ((View) v).getAnimation() == null);
        }
        Host.screenshot(activity, new File("/tmp/vault-" + name + ".png"));
    }

    @Test
    public void firstUseSetsThePasswordThenTheVaultOpensAndBackReturnsToTheGrid() throws Exception {
        launchLater();
        clickInDialog(R.string.ok);
        click(top().findViewById(R.id.title_bar_right_btn));
        assertTrue(dialogText().contains(string(R.string.lock_dialog_password_set_hint)));
        assertWarning("", R.string.lock_dialog_input_pwd_tips);
        typeAndOk("1234");
        assertTrue(dialogText().contains(string(R.string.set_pwd_dialog_msg, "1234")
                .replaceAll("[{}]", "")));
        clickInDialog(R.string.ok);
        idle(3000);
        assertTrue(top() instanceof LockFolderPage);
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("public_setting",
                0).getString("key_lock_pwd", "");
        assertNotEquals("1234", stored);
        assertEquals("1234", EncryptUtils.decryptString(stored));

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
        assertWarning("999", R.string.lock_dialog_pwd_error);
        assertTrue(dialog() instanceof PasswordDialog);
        assertTrue(top() instanceof ImageFileListPage);
    }

    @Test
    public void foldersAreAddedWithTheirChecksShownInDetailsAndDeletedAfterAConfirm()
            throws Exception {
        openVault();
        click(top().findViewById(R.id.title_bar_right_btn));
        assertWarning("", R.string.lock_folder_add_dialog_empty_name_error_tips);
        typeAndOk("Secret");
        idle(2000);
        shot("folder-added");
        List<LockFolder> folders = LockManager.getInstance().getFolders();
        assertEquals(1, folders.size());
        assertEquals(EncryptUtils.encryptString("Secret"), folders.get(0).getFolderName());

        click(top().findViewById(R.id.title_bar_right_btn));
        assertWarning("Secret", R.string.lock_folder_add_dialog_exist_name_error_tips);
        dialog().dismiss();

        click(view(top(), FolderItemView.class).moreButton);
        view(dialogView(), ListView.class).performItemClick(null, 0, 0);
        idle(1500);
        assertTrue(dialogText().contains(string(R.string.file_detail_path) + "/Secret"));
        clickInDialog(R.string.ok);

        click(view(top(), FolderItemView.class).moreButton);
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
        makeImages();
        lockCameraIntoNewFolder(() -> { });
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 2));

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
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), cellColors());
    }

    @Test
    public void anImageThatFailsToLockIsListedOnTheLockFailPage() throws Exception {
        makeImages();
        File gone = new File(camera, "b.png");
        lockCameraIntoNewFolder(() -> gone.delete());
        TextView result = findText(dialogView(), string(R.string.lock_dialog_progress_end_tips_success)
                + 1 + string(R.string.space) + string(R.string.lock_dialog_progress_end_tips_fail)
                + 1 + string(R.string.lock_dialog_progress_end_tips_fail_check));
        Spanned text = (Spanned) result.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(result);
        idle(2000);
        shot("lock-fail-page");
        assertTrue(top() instanceof LockFailPage);
        List<ImageItemView> cells = shown(ImageItemView.class);
        assertEquals(1, cells.size());
        assertEquals(gone.getAbsolutePath(), cells.get(0).path);
    }

    @Test
    public void aLockedFolderLocksImagesStraightInAndClosingItKeepsTheVault() throws Exception {
        makeImages();
        openVault();
        addFolder("Secret");
        clickCell("Secret");
        assertTrue(top() instanceof LockFilePage);

        click(view(top(), MaterialCircleIconButton.class));
        clickInDialog(R.string.ok);
        assertTrue(top() instanceof ImageFileListPage);
        clickCell("Camera");
        click(top().findViewById(R.id.title_bar_right_btn));
        click(view(top(), MaterialCircleIconButton.class));
        idle(3000);
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 2));
        clickInDialog(R.string.ok);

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
        assertEquals(2, LockManager.getInstance().getFolderImages().get(0).size());
        assertTrue(findText(top(), "Secret") != null);
    }
}

package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.libs.meterialDesign.views.ButtonIcon;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.folder.LockFolderPage;
import com.seltalin.folder.LockManager;
import com.seltalin.folder.PasswordDialog;
import com.seltalin.folder.SingleImageLockPage;
import com.seltalin.folderselect.FolderItemView;
import com.seltalin.folderselect.FolderSelectPage;
import com.seltalin.host.Host;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.imagefile.ImageFileManager;
import com.seltalin.main.page.PageNavigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class OpenedImageTest extends AppTestBase {

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root) && root.isShown()) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    private View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    private String dialogText() {
        StringBuilder text = new StringBuilder();
        views(dialogView(), TextView.class, new ArrayList<TextView>())
                .forEach(v -> text.append(v.getText()).append('\n'));
        return text.toString();
    }

    private void typeAndOk(String text) throws Exception {
        views(dialogView(), EditText.class, new ArrayList<EditText>()).get(0).setText(text);
        clickInDialog(R.string.ok);
    }

    /** A later start opened from another app on that file: splash, then its page over the grid. */
    private void openFromAnotherApp(File file) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("public_setting", 0).edit()
                .putInt("key_open_app_times", 1).commit();
        launchWithView(file);
        idle(6000);
    }

    /** The Activity with the newest showing dialog drawn over it. */
    private void shot(String name) throws Exception {
        File png = Host.screenshot(activity, new File("/tmp/view-" + name + ".png"));
        if (dialog() == null) {
            return;
        }
        View decor = dialogView();
        Bitmap screen = BitmapFactory.decodeFile(png.getPath()).copy(Bitmap.Config.ARGB_8888, true);
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth() * 9 / 10,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(),
                View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(0x80000000);
        canvas.translate(screen.getWidth() / 20f, (screen.getHeight() - decor.getHeight()) / 2f);
        decor.draw(canvas);
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private boolean inMediaStore(File file) {
        try (Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA
                        + " = ?", new String[] {file.getAbsolutePath()}, null)) {
            return cursor.getCount() > 0;
        }
    }

    /** Opens the page's "more" options and taps its one entry, which shows that array's text. */
    private void more(int arrayId) throws Exception {
        click(views(top(), ButtonIcon.class, new ArrayList<ButtonIcon>()).get(0));
        ListView list = views(dialogView(), ListView.class, new ArrayList<ListView>()).get(0);
        assertEquals(activity.getResources().getStringArray(arrayId)[0], views(list.getChildAt(0),
                TextView.class, new ArrayList<TextView>()).get(0).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle(1500);
    }

    /** A new password 1234, a new locked folder "Secret", confirm; leaves the result showing. */
    private void lockIntoNewFolder() throws Exception {
        typeAndOk("1234");
        assertTrue(dialogText().contains(string(R.string.set_pwd_dialog_msg, "1234")
                .replaceAll("[{}]", "")));
        clickInDialog(R.string.ok);
        idle(3000);
        shot("choose");
        assertTrue(top() instanceof LockFolderPage);
        clickInDialog(R.string.ok);
        click(top().findViewById(R.id.title_bar_right_btn));
        typeAndOk("Secret");
        idle(2000);
        clickInDialog(R.string.ok);
        assertTrue(dialogText().contains(string(R.string.lock_folder_select_one_folder_consume_dialog_msg,
                "Secret").replaceAll("[{}]", "")));
        clickInDialog(R.string.ok);
        idle(3000);
    }

    @Test
    public void aNormalImageIsLockedIntoAChosenLockedFolder() throws Exception {
        File image = Host.makeImage(new File(Host.card(), "Camera/a.jpg"), 120, 90, Color.RED);
        Host.makeImage(new File(Host.card(), "Camera/b.jpg"), 90, 120, Color.BLUE);
        Host.scan(Host.card());
        openFromAnotherApp(image);
        assertTrue(top() instanceof SingleImageLockPage);
        assertTrue(PageNavigator.getInstance().getPreviousPage() instanceof ImageFileListPage);
        clickInDialog(R.string.ok);
        shot("opened");
        more(R.array.other_open_normal_image_req_more_array);
        shot("password");
        assertTrue(dialog() instanceof PasswordDialog);
        lockIntoNewFolder();
        shot("locked");
        assertTrue(top() instanceof SingleImageLockPage);
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 1));
        clickInDialog(R.string.ok);

        LockFolder folder = LockManager.getInstance().getFolders().get(0);
        List<LockImageFile> locked = LockManager.getInstance().getImagesByFolderId(folder.getId());
        assertEquals(1, locked.size());
        assertTrue(new File(locked.get(0).getEncryptFilePath()).exists());
        assertFalse(image.exists() || inMediaStore(image));
        back();
        idle(1500);
        shot("grid");
        assertTrue(top() instanceof ImageFileListPage);
        assertEquals(1, ImageFileManager.getInstance().getFolderImages().get(image.getParent()).size());
    }

    /** Taps the picker row that shows the caption. */
    private void tapRow(String caption) throws Exception {
        View row = findText(top(), caption);
        while (!(row instanceof FolderItemView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    @Test
    public void aLockedFileIsUnlockedIntoAFolderChosenInThePicker() throws Exception {
        File image = Host.makeImage(new File(Host.card(), "Camera/a.jpg"), 120, 90, Color.RED);
        File shots = Host.makeImage(new File(Host.card(), "Shots/c.jpg"), 100, 100, Color.GREEN)
                .getParentFile();
        Host.scan(Host.card());
        openFromAnotherApp(image);
        clickInDialog(R.string.ok);
        more(R.array.other_open_normal_image_req_more_array);
        lockIntoNewFolder();
        clickInDialog(R.string.ok);
        back();
        back();
        assertTrue(activity.isFinishing());

        File[] locked = new File(Host.card(), "imagelock/lock").listFiles();
        assertEquals(1, locked.length);
        openFromAnotherApp(locked[0]);
        assertTrue(top() instanceof SingleImageLockPage);
        clickInDialog(R.string.ok);
        shot("igk-opened");
        more(R.array.other_open_lock_image_req_more_array);
        assertTrue(top() instanceof FolderSelectPage);
        tapRow("Shots");
        shot("igk-picker");
        click(findText(top(), string(R.string.select_folder_page_select)));
        shot("igk-confirm");
        assertTrue(dialogText().contains(shots.getAbsolutePath()));
        clickInDialog(R.string.ok);
        idle(3000);
        shot("igk-result");
        assertTrue(top() instanceof SingleImageLockPage);
        assertTrue(dialogText().contains(string(R.string.lock_dialog_progress_end_tips_success) + 1));
        File unlocked = new File(shots, "a.jpg");
        int color = BitmapFactory.decodeFile(unlocked.getPath()).getPixel(90, 20);
        assertTrue(Color.red(color) > 240 && Color.green(color) < 16 && Color.blue(color) < 16);
        assertTrue(inMediaStore(unlocked));
    }
}

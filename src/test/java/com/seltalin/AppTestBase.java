package com.seltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.libs.meterialDesign.MaterialCircleIconButton;
import com.libs.meterialDesign.views.ButtonIcon;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltalin.folderselect.FolderItemView;
import com.seltalin.host.Host;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.main.MainActivity;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageNavigator;
import com.seltalin.utils.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its users do, on the host stand-ins, and reaches into its pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected MainActivity activity;

    @Before
    public void installHost() {
        Host.install(mountCard());
    }

    protected boolean mountCard() {
        return true;
    }

    /** Each test starts with fresh app singletons, as a new process would. */
    @After
    public void closeApp() {
        if (activity != null && !activity.isFinishing()) {
            PageNavigator.getInstance().exitApp();
        }
        ImageLoader.getInstance().destroy();
        ValueAnimator.clearAllAnimations();
    }

    protected MainActivity launch(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    protected MainActivity launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected MainActivity launchWithView(File image) throws Exception {
        return launch(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(image),
                Host.mimeType(image)));
    }

    /** A later start: the guide was passed once before, so the splash leads to the grid. */
    protected MainActivity launchLater() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("public_setting", 0).edit()
                .putInt("key_open_app_times", 1).commit();
        launch();
        idle(6000);
        return activity;
    }

    /** The lock password as the app keeps it (encrypted, in its "public_setting"). */
    protected void storePassword(String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("public_setting", 0).edit()
                .putString("key_lock_pwd", EncryptUtils.encryptString(password)).commit();
    }

    /** A later start with the password 1234 set; closes the grid's tips. */
    protected void launchWithPassword() throws Exception {
        storePassword("1234");
        launchLater();
        clickInDialog(R.string.ok);
    }

    protected void idle(long millis) throws InterruptedException {
        Host.idle(Duration.ofMillis(millis));
    }

    protected PageBase top() {
        return PageNavigator.getInstance().getTopPage();
    }

    protected void back() throws InterruptedException {
        activity.onBackPressed();
        idle(1500);
    }

    protected void click(View view) throws InterruptedException {
        view.performClick();
        idle(1500);
    }

    protected static TextView findText(View root, String text) {
        return Host.findText(root, text);
    }

    /** The shown views of the type under root (root itself too), in drawing order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        return views(root, type, new ArrayList<T>());
    }

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root) && root.isShown()) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /** The first shown view of the type under root. */
    protected static <T extends View> T view(View root, Class<T> type) {
        return views(root, type).get(0);
    }

    protected String string(int id, Object... args) {
        return activity.getString(id, args);
    }

    /** Clicks the grid cell or folder picker row that shows the caption. */
    protected void clickItem(String caption) throws InterruptedException {
        View item = findText(top(), caption);
        if (item == null) {
            throw new AssertionError("no '" + caption + "' shown");
        }
        while (!(item instanceof ImageItemView || item instanceof FolderItemView)) {
            item = (View) item.getParent();
        }
        click(item);
        idle(1500);
    }

    /** The newest dialog if it is showing, else null. */
    protected android.app.Dialog dialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    /** The texts shown in the newest dialog, a line each. */
    protected String dialogText() {
        StringBuilder text = new StringBuilder();
        for (TextView view : views(dialogView(), TextView.class)) {
            text.append(view.getText()).append('\n');
        }
        return text.toString();
    }

    /** The shown view with that text in the newest dialog. */
    private TextView inDialog(int textId) {
        TextView view = findText(dialogView(), string(textId));
        if (view == null) {
            throw new AssertionError("no '" + string(textId) + "' in the dialog");
        }
        return view;
    }

    /** Clicks the shown view with that text in the newest dialog. */
    protected void clickInDialog(int textId) throws InterruptedException {
        click(inDialog(textId));
    }

    /** Types into the newest dialog's text field. */
    protected void type(String text) {
        view(dialogView(), EditText.class).setText(text);
    }

    /** Types into the newest dialog and presses its OK. */
    protected void typeAndOk(String text) throws InterruptedException {
        type(text);
        clickInDialog(R.string.ok);
    }

    /** OK with that input shows the warning in the dialog (it fades out again within 1.5 s). */
    protected void assertWarning(String input, int warningId) throws InterruptedException {
        type(input);
        inDialog(R.string.ok).performClick();
        idle(300);
        String shown = dialog() == null ? "" : dialogText();
        assertTrue(shown, shown.contains(string(warningId)));
        idle(1500);
    }

    /** Opens the page's "more" options and taps the item, which shows that array's text. */
    protected void more(View page, int arrayId, int item) throws InterruptedException {
        click(view(page, ButtonIcon.class));
        ListView list = view(dialogView(), ListView.class);
        View row = list.getChildAt(item);
        assertEquals(activity.getResources().getStringArray(arrayId)[item],
                view(row, TextView.class).getText().toString());
        list.performItemClick(row, item, item);
        idle(1500);
    }

    /** The MediaStore indexes the file. */
    protected boolean inMediaStore(File file) {
        try (Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA
                        + " = ?", new String[] {file.getAbsolutePath()}, null)) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * Camera/a.jpg (red, 120x90), Camera/b.png (blue, 90x120) and Shots/c.jpg (green, 100x100)
     * on the card, indexed. Returns the Camera folder.
     */
    protected File putCameraImages() throws Exception {
        File camera = new File(Host.card(), "Camera");
        Host.makeImage(new File(camera, "a.jpg"), 120, 90, Color.RED);
        Host.makeImage(new File(camera, "b.png"), 90, 120, Color.BLUE);
        Host.makeImage(new File(Host.card(), "Shots/c.jpg"), 100, 100, Color.GREEN);
        Host.scan(Host.card());
        return camera;
    }

    /** Adds a folder by the title bar's right button and the name dialog. */
    protected void addFolder(String name) throws InterruptedException {
        click(top().findViewById(R.id.title_bar_right_btn));
        typeAndOk(name);
        idle(2000);
    }

    /**
     * On the locked folders page a lock opens, its tips showing: closes them, adds the locked
     * folder "Secret", chooses it, runs the hook at the confirm and confirms. Leaves the result
     * dialog showing.
     */
    protected void lockIntoNewFolder(Runnable beforeConfirm) throws InterruptedException {
        clickInDialog(R.string.ok);
        addFolder("Secret");
        clickInDialog(R.string.ok);
        beforeConfirm.run();
        clickInDialog(R.string.ok);
        awaitResult();
    }

    /**
     * Lets the app run until a lock or unlock shows its result (at most 20 s): the work runs on
     * the app's own threads, which may take longer than the screen's animations.
     */
    protected void awaitResult() throws InterruptedException {
        String done = string(R.string.lock_dialog_progress_end_tips_success);
        for (int i = 0; i < 40 && (dialog() == null || !dialogText().contains(done)); i++) {
            idle(500);
        }
        idle(1000);
    }

    /**
     * A later start with the password 1234; opens Camera, selects both images and locks them into
     * a new locked folder "Secret" (password, choose, confirm); the hook runs before the confirm.
     * Leaves the result dialog showing.
     */
    protected void lockCameraIntoNewFolder(Runnable beforeConfirm) throws Exception {
        launchWithPassword();
        clickItem("Camera");
        click(top().findViewById(R.id.title_bar_right_btn));
        click(view(top(), MaterialCircleIconButton.class));
        typeAndOk("1234");
        idle(2000);
        lockIntoNewFolder(beforeConfirm);
    }

    /** Taps the "check" link of a lock or unlock result that reads one done and one failed. */
    protected void clickFailCheck() throws InterruptedException {
        TextView result = findText(dialogView(),
                string(R.string.lock_dialog_progress_end_tips_success) + 1 + string(R.string.space)
                        + string(R.string.lock_dialog_progress_end_tips_fail) + 1
                        + string(R.string.lock_dialog_progress_end_tips_fail_check));
        Spanned text = (Spanned) result.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(result);
        idle(2000);
    }

    /** What the display shows (the newest dialog over the page): target/screens/CLASS-name.png. */
    protected void shot(String name) throws IOException {
        Host.screenshot(activity, new File("target/screens",
                getClass().getSimpleName() + "-" + name + ".png"));
    }
}

package com.seltalin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltalin.host.Host;
import com.seltalin.main.MainActivity;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as its users do, on the host stand-ins, and reaches into its pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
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
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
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

    protected void idle(long millis) throws InterruptedException {
        Host.idle(Duration.ofMillis(millis));
    }

    protected PageBase top() {
        return PageNavigator.getInstance().getTopPage();
    }

    protected int pageCount() {
        return PageNavigator.getInstance().getPageCount();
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

    protected String string(int id, Object... args) {
        return activity.getString(id, args);
    }

    /** The newest dialog if it is showing, else null. */
    protected android.app.Dialog dialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks the shown view with that text in the newest dialog. */
    protected void clickInDialog(int textId) throws InterruptedException {
        TextView view = findText(dialog().getWindow().getDecorView(), string(textId));
        if (view == null) {
            throw new AssertionError("no '" + string(textId) + "' in the dialog");
        }
        click(view);
    }
}

/*
 * Builds the content view in code: the page container fills the screen, a bar sits at the bottom
 * and a hidden drawer at the start edge. They are added in that order, so the bar and drawer draw
 * over the pages. onCreate then sets up AppContext and hands the Activity to PageNavigator before
 * showing the first page. Resume and back presses go to the navigator first.
 */
package com.seltalin.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.seltalin.guide.GuidePage;
import com.seltalin.guide.SplashPage;
import com.seltalin.main.page.PageNavigator;
import com.seltalin.settings2.AppSettings;
import com.seltalin.utils.FileUtils;

/**
 * The app's one Activity: the pages stack in its gesture container. The first run starts with the
 * guide, later runs with the splash.
 */
public class MainActivity extends Activity {
    private GestureViewContainer gestureViewContainer = null;

    private View mainBar = null;

    private View mainDrawer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout content = new FrameLayout(this);
        gestureViewContainer = new GestureViewContainer(this);
        content.addView(gestureViewContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mainBar = new FrameLayout(this);
        content.addView(mainBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mainDrawer = new FrameLayout(this);
        // The drawer starts GONE, and isMainDrawerShown counts any state other than VISIBLE as
        // hidden, so the first toggle shows it.
        mainDrawer.setVisibility(View.GONE);
        content.addView(mainDrawer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        setContentView(content);

        // AppContext starts its modules, PageNavigator among them, before the navigator is given
        // the Activity and asked to show a page.
        AppContext.getInstance().init(this);
        PageNavigator.getInstance().setActivity(this);

        // The path is read before the branch, but only the splash page receives it, so a first run
        // drops it.
        String startPath = FileUtils.getViewIntentPath(this, getIntent());
        // Zero means prepareBoot has not yet called incrementOpenAppTimes in any run.
        if (AppSettings.getInstance().getOpenAppTimes() == 0) {
            PageNavigator.getInstance().showPage(new GuidePage(this, true), null);
        } else {
            PageNavigator.getInstance().showPage(new SplashPage(this, startPath), null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageNavigator.getInstance().resumeTopPage();
    }

    @Override
    public void onBackPressed() {
        // The Activity finishes only when the navigator reports that it did not handle back.
        if (!PageNavigator.getInstance().handleBackPressed()) {
            finish();
        }
    }

    public GestureViewContainer getGestureViewContainer() {
        return gestureViewContainer;
    }

    public void setMainBarVisible(boolean visible) {
        mainBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showMainDrawer() {
        mainDrawer.setVisibility(View.VISIBLE);
    }

    public void hideMainDrawer() {
        mainDrawer.setVisibility(View.GONE);
    }

    public void toggleMainDrawer() {
        if (isMainDrawerShown()) {
            hideMainDrawer();
        } else {
            showMainDrawer();
        }
    }

    public boolean isMainDrawerShown() {
        return mainDrawer.getVisibility() == View.VISIBLE;
    }
}

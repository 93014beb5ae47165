/*
 * Abstract base view for one screen. It inflates a shared page layout with a title bar, a content
 * slot and a mask, and exposes lifecycle hooks that PageNavigator calls as pages are pushed,
 * covered, shown, resumed and closed. Subclasses place their UI with setContentView, configure the
 * title bar with setTitleBar and override the empty hooks. pageParam must be assigned before the
 * page reaches the navigator, because onPageEnter, onPageShown, onPageClosed and onResult read it.
 * Navigation requests such as startPage and dismissPage go to the shared PageNavigator singleton.
 */
package com.seltalin.main.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltalin.R;
import com.seltalin.main.MainActivity;
import com.seltalin.ui.widget.textview.TypefaceTextView;

public abstract class PageBase extends FrameLayout {
    protected ImageView titleBarLeftBtn = null;
    protected TypefaceTextView titleText = null;
    protected ImageView titleBarRightBtn = null;
    protected View contentView = null;
    public LinearLayout titleBar = null;
    /**
     * Overlay whose alpha PageParam's transitions animate while this page sits beneath another
     * page; the mask listeners switch its visibility.
     */
    protected View maskView = null;
    /**
     * Held once at construction so that navigation calls below reuse the singleton.
     */
    public PageNavigator pageNavigator = null;
    public FrameLayout pageContainer = null;
    /**
     * Must be set before the page is shown: PageNavigator.showPage ignores a page whose pageParam
     * is null.
     */
    public PageParam pageParam = null;
    /**
     * Only TitleBarClickListener checks this, before forwarding a right-button click; it has no
     * effect on the left button.
     */
    private boolean rightBtnClickable = true;

    public PageBase(Context context) {
        super(context);

        this.setBackgroundColor(Color.TRANSPARENT);

        pageNavigator = PageNavigator.getInstance();

        // Inflates page_view into this view as its child, and every findViewById lookup below
        // depends on that.
        LayoutInflater.from(context).inflate(R.layout.page_view, this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);

        pageContainer = (FrameLayout) findViewById(R.id.page_view);
        pageContainer.setBackgroundResource(R.color.page_bkg);

        // 控件初始化
        titleBar = (LinearLayout) findViewById(R.id.page_view_title_bar);
        titleBarLeftBtn = (ImageView) findViewById(R.id.title_bar_left_btn);
        titleText = (TypefaceTextView) findViewById(R.id.title_bar_middle_title);
        titleBarRightBtn = (ImageView) findViewById(R.id.title_bar_right_btn);
        maskView = findViewById(R.id.page_view_mask_view);
    }

    /**
     * Skips inflation and the lookups, so all view fields and pageNavigator stay null on a page
     * built this way.
     */
    public PageBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout getTitleBar() {
        return titleBar;
    }
    // Background color <-------
    private int bkgRed = 0;
    private int bkgBlue = 0;
    private int bkgGreen = 0;
    private int bkgAlpha = 0;

    /**
     * Empty hook; PageNavigator.resumeTopPage calls it only on the top page.
     */
    public void onResume() {
    }

    public int getBkgRed() {
        return bkgRed;
    }

    /**
     * Each setter stores one channel and reapplies argb from all four cached values, so the other
     * channels are kept. Starting from the zero defaults, setBkgAlpha(128) followed by
     * setBkgRed(255) gives a half-transparent red.
     */
    public void setBkgRed(int bkgRed) {
        this.bkgRed = bkgRed;
        setBackgroundColor(Color.argb(bkgAlpha, bkgRed, bkgGreen, bkgBlue));
    }

    public int getBkgBlue() {
        return bkgBlue;
    }

    public void setBkgBlue(int bkgBlue) {
        this.bkgBlue = bkgBlue;
        setBackgroundColor(Color.argb(bkgAlpha, bkgRed, bkgGreen, bkgBlue));
    }

    public int getBkgGreen() {
        return bkgGreen;
    }

    public void setBkgGreen(int bkgGreen) {
        this.bkgGreen = bkgGreen;
        setBackgroundColor(Color.argb(bkgAlpha, bkgRed, bkgGreen, bkgBlue));
    }

    public int getBkgAlpha() {
        return bkgAlpha;
    }

    public void setBkgAlpha(int bkgAlpha) {
        this.bkgAlpha = bkgAlpha;
        setBackgroundColor(Color.argb(bkgAlpha, bkgRed, bkgGreen, bkgBlue));
    }

    // -----> Background color

    // Title bar <-------
    public void setTitleBar(int leftImgId, int centerTextId, int rightImgId) {
        // -1 in any argument means none: a button becomes INVISIBLE, which keeps its layout space,
        // and the title is cleared. Any other value is used as a resource id.
        if (leftImgId != -1) {
            titleBarLeftBtn.setImageResource(leftImgId);
            titleBarLeftBtn.setVisibility(View.VISIBLE);
        } else {
            titleBarLeftBtn.setVisibility(View.INVISIBLE);
        }
        if (centerTextId != -1) {
            String title = this.getResources().getString(centerTextId);
            titleText.setText(title);
        } else {
            titleText.setText("");
        }

        if (rightImgId != -1) {
            titleBarRightBtn.setImageResource(rightImgId);
            titleBarRightBtn.setVisibility(View.VISIBLE);
        } else {
            titleBarRightBtn.setVisibility(View.INVISIBLE);
        }
    }

    protected ImageView getTitleBarLeftBtn() {
        return titleBarLeftBtn;
    }

    protected ImageView getTitleBarRightBtn() {
        return titleBarRightBtn;
    }

    // -----> Title bar

    // Content <-------
    public void setContentView(View v) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        replaceContent(v, params);
    }

    protected void replaceContent(View newView, FrameLayout.LayoutParams params) {
        // Removing the old view first keeps at most one content view in the container. The title
        // bar is then brought to the front so the newly added content does not draw over it.
        if (contentView != null) {
            pageContainer.removeView(contentView);
            contentView = null;
        }
        contentView = newView;

        pageContainer.addView(contentView, params);

        pageContainer.bringChildToFront(titleBar);
    }

    // -----> Content

    // Button interface <-------
    public void setOnTitileBarLeftBtnClickListener(OnClickListener lsn) {
        // A null listener is ignored, so the existing listener stays in place.
        if (lsn != null)
            titleBarLeftBtn.setOnClickListener(lsn);
    }

    public void setOnTitileBarRightBtnClickListener(OnClickListener lsn) {
        if (lsn != null)
            titleBarRightBtn.setOnClickListener(lsn);
    }

    /**
     * Empty by default; the TitleBarClickListener that PageNavigator.showPage installs on both
     * title-bar buttons calls it.
     */
    public void onLeftButtonClicked() {
    }

    public void onRightButtonClicked() {
    }

    // -----> Button interface

    // Page interface <-------
    public void startPage(PageBase page, Bundle bundle) {
        // The page parameter is pushed, not this page. The navigator drops the request if another
        // transition is running or page has no pageParam.
        pageNavigator.showPage(page, bundle);
    }

    public void dismissPage(PageBase page) {
        pageNavigator.popPage(page);
    }

    public void removePage(PageBase page) {
        pageNavigator.removePage(page);
    }

    public MainActivity getMainActivity() {
        return pageNavigator.getMainActivity();
    }

    public void onPageEnter(PageBase prePage, Bundle bundle) {
        // Called after the covered page's onCover. When statEnabled is set, the page name that
        // PageIdNames resolves from pageId is passed with the context to com.baidu.mobstat, and
        // onPageClosed makes the paired call.
        prepare();

        if (pageParam.statEnabled) {
            com.baidu.mobstat.d.a(getContext(), PageIdNames.getPageName(pageParam.pageId));
        }
    }

    private void prepare() {

    }

    public void onPageShown() {

        // Runs once the enter animation has finished and applies this page's main-bar visibility
        // to the activity.
        pageNavigator.setMainBarVisible(pageParam.mainBarVisible);
    }

    public void onPause() {

    }

    /**
     * The returned bundle goes to the page below through onResult; this base version returns null.
     */
    public Bundle onPageClosed() {

        if (pageParam.statEnabled) {
            com.baidu.mobstat.d.b(getContext(), PageIdNames.getPageName(pageParam.pageId));
        }

        return null;
    }

    public void onResult(Bundle resultBundle, int pageId) {
        prepare();
        // Called on the page uncovered by a pop, with the closed page's data and id. The main-bar
        // visibility is applied again because the closed page may have changed it.
        pageNavigator.setMainBarVisible(pageParam.mainBarVisible);
    }

    public void onCover() {
    }

    public void onHide() {
    }

    /**
     * Return true to consume Back; false lets PageNavigator pop this page.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void setRightBtnClickable(boolean b) {
        rightBtnClickable = b;
    }

    public boolean isRightBtnClickable() {
        return rightBtnClickable;
    }

    // -----> Page interface

    public PageParam getPageParam() {
        return pageParam;
    }

    public View getMaskView() {
        return maskView;
    }
}

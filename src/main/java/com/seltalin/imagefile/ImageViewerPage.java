/*
 * Full-screen pager page that shows a list of image paths and keeps the image grid page it was
 * opened from as listPage. On enter it builds the pager at startPosition, syncs the title and
 * check box, and listens for page changes. Dismissing animates the current image back to its grid
 * cell when the grid supplies ImagePageAnimData, and otherwise finishes at once. The animating
 * flag blocks touches, back presses and toolbar toggles while transitions run. A handler posts a
 * delayed image-load task that is cancelled on pause and on close.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.seltalin.main.AppContext;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;
import com.seltalin.utils.AnimUtils;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.DisplayUtils;
import com.seltalin.utils.FileUtils;
import com.seltalin.utils.ImageLoaderUtils;
import com.seltalin.utils.ViewUtils;
import com.libs.meterialDesign.MaterialCircleIconButton;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public abstract  class ImageViewerPage extends PageBase{

    /**
     * Screen sizes are read once when the class loads. Thumbnails are a quarter of the width and
     * of the content height, so a 1080x1920 screen with a 60 px status bar gives 270x465.
     */
    private static final int screenWidth = DisplayUtils.getScreenWidth();
    private static final int screenContentHeight = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight();
    private static final int thumbWidth = DisplayUtils.getScreenWidth() / 4;
    private static final int thumbHeight = (DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight()) / 4;
    public ViewPager viewPager = null;
    protected MaterialCircleIconButton backButton = null;

    protected ArrayList<String> imagePaths = null;

    /**
     * Set by buildExitAnimator. Once true, canTransition stays false and loadImage uses thumbnail
     * sizes.
     */
    private boolean exiting = false;

    AbstractImageFilePage listPage = null;

    /**
     * Geometry of the grid cell the viewer animates from or to. It is replaced by the list page's
     * data on dismiss.
     */
    private ImagePageAnimData animData = null;
    Runnable delayedTask = null;
    private Handler handler = null;
    protected int startPosition = 0;
    boolean animating = false;
    boolean toolbarVisible = false;
    boolean toolbarToggled = false;
    protected TitleBarView viewerTitleBar = null;

    /**
     * Stays -1 until setupPager selects a start image.
     */
    protected int currentIndex = -1;

    public ImageViewerPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewerPage(Context context, ArrayList<String> imagePaths, int position, ImagePageAnimData anim) {
        super(context);
        pageContainer.setBackgroundDrawable(null);
        animData = anim;

        startPosition = position;
        this.imagePaths = imagePaths;
        // A null list becomes empty, so later isEmpty and get calls need no null test.
        if (this.imagePaths == null) {
            this.imagePaths = new ArrayList<String>();
        }

        this.setBackgroundResource(R.color.image_viewer_bkg_from);
        pageParam = PageParam.create(this, -1, -1);
        pageParam.mainBarVisible = false;
        // The base title bar is hidden and viewerTitleBar, added below, is used instead.
        titleBar.setVisibility(GONE);

        viewPager = new ImageViewPager(this,this.getContext());
        this.setContentView(viewPager);
        addBackButton();
        addTitleBar();
    }

    protected void prepare() {
    }

    private void addTitleBar() {

        // Its more button and check box report back to this page through the two listeners.
        viewerTitleBar = new TitleBarView(getContext());
        viewerTitleBar.setOnMoreClickListener(new MoreClickListener(this));
        viewerTitleBar.setOnCheckListener(new PageCheckListener(this));
        pageContainer.addView(viewerTitleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.title_bar_view_height)));
    }

    /**
     * startPosition must index imagePaths. An empty list gets the adapter but no title or index.
     */
    protected void setupPager() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(adapter);
        if (imagePaths.isEmpty()) {
            return;
        }
        viewPager.setCurrentItem(startPosition);
        viewerTitleBar.setTitle(FileUtils.getDisplayName(imagePaths.get(startPosition)));

        if (listPage != null) {
            viewerTitleBar.setCheckBox(listPage.isSelected(imagePaths.get(startPosition)));
        }
        currentIndex = startPosition;
    }

    private void addBackButton() {
        backButton = new MaterialCircleIconButton(getContext());
        backButton.setIconId(R.drawable.title_bar_back);
        backButton.setFloatBtnBkgColorId(this.getResources().getColor(R.color.app_theme_color));
        FrameLayout.LayoutParams btnParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM);
        btnParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.delete_float_btn_right_margin);
        btnParam.bottomMargin = getResources().getDimensionPixelSize(R.dimen.delete_float_btn_bottom_margin);
        pageContainer.addView(backButton, btnParam);
        backButton.setOnClickListener(new BackButtonClickListener(this));

        // The back button starts invisible. toggleToolbar and the exit animators fade it in and
        // out, and dismissPage checks this alpha.
        backButton.setAlpha(0f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While animating, touches are consumed here and never reach the pager or the buttons.
        return isAnimating() || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageEnter(PageBase prePage, Bundle savedInstanceState) {
        super.onPageEnter(prePage, savedInstanceState);
        // listPage is set only when coming from an image grid page. It must be set before
        // setupPager so the check box can reflect the selection.
        if (prePage instanceof AbstractImageFilePage) {
            listPage = (AbstractImageFilePage) prePage;
        }
        setupPager();
        // The handler is created here, so delayed tasks can only be posted after entering.
        handler = new Handler();
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    public boolean canTransition() {
        // False when there is no anim data or after an exit animator has been built.
        return animData != null && !exiting;
    }

    @Override
    public boolean onBackPressed() {
        if (!isAnimating()) {
            // An empty pager has no image view to reset.
            if (getCurrentShowImageView() != null) {
                getCurrentShowImageView().resetScaleType();
            }
            closePage();
        }

        // Back is always reported as handled, even when it is ignored during an animation.
        return true;
    }

    private boolean isAnimating() {
        return animating;
    }

    /**
     * The first branch flips toolbarVisible to true and slides viewerTitleBar up by its own height. The
     * second flips it back and slides viewerTitleBar down to 0 after a 200 ms delay. onlyExit skips the
     * back button animation, as during dismissal.
     */
    void toggleToolbar(boolean onlyExit) {
        if (isAnimating()) {
            return;
        }

        // Records that the toolbar has been toggled at least once; nothing here resets it.
        toolbarToggled = true;

        if (!toolbarVisible) {
            toolbarVisible = !toolbarVisible;

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(AnimUtils.scaleFadeRotateAnim(backButton, 300, false));
            animatorSet.playTogether(ObjectAnimator.ofFloat(viewerTitleBar, "translationY", 0,-viewerTitleBar.getHeight()));
            animatorSet.setDuration(300);
            animatorSet.addListener(new WindowRestoreListener(this));
            animatorSet.start();
        } else {
            toolbarVisible = !toolbarVisible;

            // Window fullscreen state follows toolbarVisible, which is now false.
            ViewUtils.setFullscreen(toolbarVisible,AppContext.getInstance().getActivity().getWindow());

            AnimatorSet animatorSet = new AnimatorSet();
            if (!onlyExit) {
                animatorSet.playTogether(AnimUtils.scaleFadeRotateAnim(backButton,300,true));
            }

            animatorSet.playTogether(ObjectAnimator.ofFloat(viewerTitleBar, "translationY", -viewerTitleBar.getHeight(), 0));
            animatorSet.setDuration(300);
            animatorSet.setStartDelay(200);
            animatorSet.addListener(new ResetFlagListener(this));
            animatorSet.start();
        }
    }

    /**
     * Builds, but does not start, a set that moves the background toward the viewer color, fades
     * the title bar in, animates the back button and zooms the current image from the cell
     * geometry to its shown size. Returns null unless a transition is possible and nothing is
     * animating. A successful call sets animating and exiting, so a second call returns null.
     * ResetViewListener is added before the caller's listener.
     */
    public AnimatorSet buildExitAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = null;
        if (canTransition() && !isAnimating()) {
            animating = true;
            exiting = true;
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(bkgColorAnimator(true),
                    fadeAnimator(true),
                    AnimUtils.scaleFadeRotateAnim(backButton, 300, true));
            Animator zoomAnimator = buildZoomAnimator(true, animData);
            // There is no zoom part when the pager has no current image view yet.
            if (zoomAnimator != null) {
                animatorSet.playTogether(zoomAnimator);
            }
            animatorSet.addListener(new ResetViewListener(this));
            if (listener != null) {
                animatorSet.addListener(listener);
            }
        }

        return animatorSet;
    }

    @Override
    public Bundle onPageClosed() {
        // Cancels pending loads, then returns the pager's current position under
        // bundle_current_item_pos. It also drops each page view's image from the memory cache.
        super.onPageClosed();
        if (handler != null) {
            cancelDelayed();
            // Nulling the handler means the cancel runs only once across repeated closes.
            handler = null;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("bundle_current_item_pos", viewPager.getCurrentItem());

        int childCount = viewPager.getChildCount();
        View v;
        for(int i = 0;i<childCount;i++)
        {
            v = viewPager.getChildAt(i);
            if (v instanceof ZoomableImageView) {
                ((ZoomableImageView) v).removeFromMemoryCache();
            }
        }

        return bundle;
    }

    public ZoomableImageView getCurrentShowImageView() {
        // Null when the adapter has no current view, as with an empty list.
        return ((ImagePagerAdapter) viewPager.getAdapter()).currentView;
    }

    public void closePage() {
        dismissPage(this);
    }

    @Override
    public void dismissPage(PageBase prePage) {
        // Hides the toolbar first but skips its back button animation, which the dismiss set
        // handles.
        if (toolbarVisible) {
            toggleToolbar(true);
        }

        // With no images there is no grid cell to return to, so the page finishes directly.
        if (!CommonUtils.isNotEmpty(imagePaths)) {
            finishPage(this);
        } else {
            int currentItem = viewPager.getCurrentItem();
            ImagePageAnimData dismissAnimData = null;
            if (listPage != null) {
                // The grid gives the cell geometry for the image shown now, which may differ from
                // the start image.
                dismissAnimData = listPage.getAnimDataAt(currentItem);
            }

            if (dismissAnimData == null) {

                 // With no matching cell, or no list page, there is no return animation.
                 finishPage(this);
            } else {
                animating = true;

                animData = dismissAnimData;

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300);

                // The back button is animated out only if it is showing.
                if (backButton.getAlpha() != 0) {
                    animatorSet.playTogether(AnimUtils.scaleFadeRotateAnim(backButton,300,false));
                }

                // listPage is non-null here because dismissAnimData came from it. Its cell scales
                // up while the viewer background and title bar fade back.
                animatorSet.playTogether(bkgColorAnimator(false), fadeAnimator(false), listPage.createScaleUpAnim(viewPager.getCurrentItem()));
                Animator zoomAnimator = buildZoomAnimator(false, animData);
                if (zoomAnimator != null) {
                    animatorSet.playTogether(zoomAnimator);
                }
                // animating was set true above, and nothing in this method clears it.
                animatorSet.addListener(new DismissAnimListener(this));
                animatorSet.start();

            }
        }
    }



    protected void finishPage(PageBase page) {
        // Bypasses this class's animated dismissPage and goes straight to the base class.
        super.dismissPage(page);
    }

    final void cancelDelayed() {
        if (delayedTask != null) {
            // Requires handler, which exists only between onPageEnter and onPageClosed.
            handler.removeCallbacks(delayedTask);
            delayedTask = null;
        }
    }

    final void postDelayedTask() {
        // Replaces any earlier task reference without cancelling that task, so call cancelDelayed
        // first to keep only one load pending.
        delayedTask = new LoadCurrentImageRunnable(this);
        handler.postDelayed(delayedTask, 100);
    }


    @Override
    public void onPause() {
        super.onPause();
        cancelDelayed();
    }

    /**
     * reverse=true fades viewerTitleBar in (0 to 1). reverse=false fades it out.
     */
    private Animator fadeAnimator(boolean reverse) {
        return ObjectAnimator.ofFloat(viewerTitleBar, "alpha", reverse ? 0 : 1, reverse ? 1 : 0);
    }

    private Animator bkgColorAnimator(boolean reverse) {
        // Each ARGB channel is animated as its own int property. With reverse it runs from the
        // from color to the to color, and otherwise the other way.
        int fromBkg = this.getResources().getColor(R.color.image_viewer_bkg_from);
        int toBkg = this.getResources().getColor(R.color.image_viewer_bkg_to);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofInt(this, "bkgAlpha", reverse ? Color.alpha(fromBkg) : Color.alpha(toBkg),
                        reverse ? Color.alpha(toBkg) : Color.alpha(fromBkg)),
                ObjectAnimator.ofInt(this, "bkgRed", reverse ? Color.red(fromBkg) : Color.red(toBkg),
                        reverse ? Color.red(toBkg) : Color.red(fromBkg)),
                ObjectAnimator.ofInt(this, "bkgGreen", reverse ? Color.green(fromBkg) : Color.green(toBkg),
                        reverse ? Color.green(toBkg) : Color.green(fromBkg)),
                ObjectAnimator.ofInt(this, "bkgBlue", reverse ? Color.blue(fromBkg) : Color.blue(toBkg),
                        reverse ? Color.blue(toBkg) : Color.blue(fromBkg))
        );
        return animatorSet;
    }

    private Animator buildZoomAnimator(boolean enter, ImagePageAnimData animData) {
        Animator animator = null;
        ZoomableImageView imageView = getCurrentShowImageView();
        if (imageView != null) {
            // The view's center is compared with the cell center to get the offset the image must
            // travel.
            int[] location = ViewUtils.getViewCenter(imageView);

            int deltaX = animData.centerX - location[0];

            int deltaY = animData.centerY - location[1];


            int drawableDisplayWidth = imageView.getShowDrawableWidth();
            int drawableDisplayHeight = imageView.getShowDrawableHeight();
            float scaleX;
            // The scale matches the drawable's shorter side to the cell. A 1080x720 drawable with
            // cell height 240 gives 3, so the image starts or ends at 1/3 size.
            if (drawableDisplayWidth > drawableDisplayHeight) {
                scaleX = (float)drawableDisplayHeight / animData.height;
            } else {
                scaleX = (float)drawableDisplayWidth / animData.width;
            }

            // Enter goes from the cell scale and offset to 1 and 0 while clipSurplusShowScale runs
            // from 0 to 1; exit runs the reverse.
            animator = new AnimatorSet();
            ((AnimatorSet) animator).playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", enter ? 1 / scaleX : 1, enter ? 1 : 1 / scaleX),
                    ObjectAnimator.ofFloat(imageView, "scaleY", enter ? 1 / scaleX : 1, enter ? 1 : 1 / scaleX),
                    ObjectAnimator.ofFloat(imageView, "translationX", enter ? deltaX : 0, enter ? 0 : deltaX),
                    ObjectAnimator.ofFloat(imageView, "translationY", enter ? deltaY : 0, enter ? 0 : deltaY),
                    ObjectAnimator.ofFloat(imageView, "clipSurplusShowScale", enter ? 0 : 1, enter ? 1 : 0));
        }

        return animator;
    }

    protected void loadImage(ZoomableImageView imageView,int position, boolean resize, ImageLoadingListener listener) {
        // position must index imagePaths.
        String path = imagePaths.get(position);
        imageView.setImagePath(path);
        // Resized loads use the grid cell size, or the quarter-screen thumbnail size once exiting.
        // Other loads decode at screen content size.
        if (resize && listPage != null) {
            if (!exiting) {
                ImageLoaderUtils.displayImageSimple(imageView, listPage.getImageSize(), listPage.getImageSize(), FileUtils.toUriString(path),listener);
            } else {
                ImageLoaderUtils.displayImageSimple(imageView, thumbWidth, thumbHeight,  FileUtils.toUriString(path),listener);
            }

        } else {
            ImageLoaderUtils.displayImageSimple(imageView, screenWidth, screenContentHeight, FileUtils.toUriString(path),listener);
        }
    }
}

/*
 * Shows a grid of image paths in an ImageFlyView, with multi-selection, a floating lock button
 * with a count badge, and animated transitions to and from a viewer page. The selection is kept in
 * selectedPaths, and updateTitleBar syncs the select-all icon, the badge number and the visibility
 * of the button and badge with it. A tap goes through ImageFilePageItemListener, which starts the
 * subclass's viewer from createViewerPage, and openViewerWithAnim then shrinks this page to 0.9
 * scale while the viewer animates in. While animating is true, touches are swallowed and back does
 * nothing. dismissPage either flies the grid child at index 3 back to the animData rectangle or
 * leaves the page at once.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;
import com.seltalin.ui.widget.badge.BadgeView;
import com.seltalin.utils.AnimUtils;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.DisplayUtils;
import com.seltalin.utils.ViewUtils;
import com.libs.meterialDesign.MaterialCircleIconButton;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractImageFilePage extends PageBase {
    public ImageFlyView pageView = null;
    public ArrayList<String> imagePaths = null;
    private ImageFileViewBinder captionBinder = null;
    protected MaterialCircleIconButton lockButton = null;
    protected BadgeView selectBadge = null;
    /**
     * Selection as a plain list: select appends without a duplicate check and deselect removes one
     * occurrence, so getSelectSize equals the number of distinct selected paths only if each path
     * is added once.
     */
    protected ArrayList<String> selectedPaths = null;
    /**
     * True while a page transition animation runs; during it dispatchTouchEvent consumes every
     * event and onBackPressed starts nothing.
     */
    protected boolean animating = false;
    /**
     * Set by animateBackToList so that a second call does nothing while it stays true; readable
     * through isExiting.
     */
    private boolean exiting = false;
    /**
     * Screen rectangle (center, width, height) of the item this page was opened from; when it is
     * null, dismissPage leaves without the fly-back animation.
     */
    private ImagePageAnimData animData = null;
    /**
     * Set by animateReturnToGrid, cleared on the plain dismiss path, and reported in the result
     * bundle of onPageClosed.
     */
    private boolean resumeAnimPending = false;

    /**
     * A null path list becomes an empty one, so later size checks and CommonUtils.isNotEmpty calls
     * need no null test.
     */
    public AbstractImageFilePage(Context context, ImagePageAnimData animData, ArrayList<String> paths) {
        super(context);
        this.animData = animData;
        this.imagePaths = paths;
        if (this.imagePaths == null) {
            this.imagePaths = new ArrayList<>();
        }

        this.selectedPaths = new ArrayList<>();
        this.pageParam = PageParam.create(this, 1, 3);
        this.setTitleBar(R.drawable.title_bar_back, -1, R.drawable.title_bar_select_all);
        this.captionBinder = new ImageFileViewBinder(this);
        this.pageView = new ImageFlyView(this.getContext(), 3);
        this.pageView.getImageRecyclerView().setAdapter(new ImageFileAdapter(3, this.pageView.getImageRecyclerView(), null, this.captionBinder, new ImageFilePageItemListener(this)));
        this.setContentView(this.pageView);
        this.lockButton = new MaterialCircleIconButton(context);
        this.lockButton.setOnClickListener(new FloatButtonClickListener(this));
        this.lockButton.setIconId(R.drawable.title_bar_lock_file);
        this.lockButton.setFloatBtnBkgColorId(this.getResources().getColor(R.color.image_file_poge_float_btn_bkg));
        // Pinned to the bottom-right corner. Hidden until something is selected.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        this.lockButton.setVisibility(View.GONE);
        params.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.delete_float_btn_right_margin);
        params.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.delete_float_btn_bottom_margin);
        this.pageContainer.addView(this.lockButton, params);
        this.selectBadge = new BadgeView(this.getContext());
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        badgeParams.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.delete_float_number_right_margin);
        badgeParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.delete_float_number_bottom_margin);
        // The badge starts hidden like the button; toggleButtons always animates the two together.
        this.selectBadge.setVisibility(View.GONE);
        this.pageContainer.addView(this.selectBadge, badgeParams);
    }

    public void setOnlyLoadFirstImageImmediate(boolean b) {
        this.pageView.getImageRecyclerView().setOnlyLoadFirstImageImmediate(b);
    }

    @Override
    public void onPageEnter(PageBase pageBase, Bundle data) {
        // Only the first image loads at once while the page enters; onPageShown switches this off
        // again when a show animation is set.
        this.pageView.getImageRecyclerView().getMyAdapter().setOnlyFirstImmediate(true);
        this.pageView.getImageRecyclerView().updateImages(this.imagePaths);
        super.onPageEnter(pageBase, data);
    }

    @Override
    public void onPageShown() {
        // Only-first-image mode set in onPageEnter is cleared only when a show animation is configured.
        if (this.pageParam.showAnimator != null || this.pageParam.showAnimType != -1) {
            this.pageView.getImageRecyclerView().getMyAdapter().setOnlyFirstImmediate(false);
        }

        super.onPageShown();
    }

    /**
     * Called after the tapped item's caption has hidden. It makes the viewer opaque and plays its
     * animator together with the 0.9 scale-down of this page. If buildExitAnimator returns null,
     * no animation starts and PageExitAnimListener is not called.
     */
    public void openViewerWithAnim(ImageItemView itemView, ImageViewerPage viewerPage) {
        viewerPage.setAlpha(1.0F);
        AnimatorSet viewerAnim = viewerPage.buildExitAnimator(new PageExitAnimListener(this, itemView));
        if (viewerAnim != null) {
            AnimatorSet as = new AnimatorSet();
            as.playTogether(new Animator[]{viewerAnim, this.createScaleDownAnim()});
            // The set's 300 ms duration overrides the durations of both child animations.
            as.setDuration(300L);
            as.start();
        }
    }

    /**
     * Undoes createScaleDownAnim; PageExitAnimListener calls it when the viewer animation ends.
     */
    void resetScale() {
        this.setScaleX(1.0F);
        this.setScaleY(1.0F);
    }

    public boolean isSelected(String path) {
        return this.selectedPaths.contains(path);
    }

    public void select(String path) {
        this.selectedPaths.add(path);
    }

    public void deselect(String path) {
        this.selectedPaths.remove(path);
    }

    /**
     * Removes every occurrence of each given path from the selection.
     */
    public void deselectAll(List<String> paths) {
        this.selectedPaths.removeAll(paths);
    }

    public int getSelectSize() {
        return this.selectedPaths.size();
    }

    /**
     * Hides only the lock button (the badge keeps its state) and releases the adapter only when a
     * hide animation is configured.
     */
    @Override
    public void onPause() {
        AnimUtils.scaleFadeRotateAnim(this.lockButton, 300L, false).start();
        if (this.pageParam.hideAnimator != null || this.pageParam.hideAnimType != -1) {
            this.pageView.getImageRecyclerView().getMyAdapter().release();
        }

        super.onPause();
    }

    /**
     * The result always holds the resume flag and holds animData only when that flag is true.
     */
    @Override
    public Bundle onPageClosed() {
        super.onPageClosed();
        Bundle result = new Bundle();
        result.putBoolean("last_page_show_page_resume_anim", this.resumeAnimPending);
        if (this.resumeAnimPending) {
            result.putParcelable("image_page_anim_data", animData);
        }

        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return this.animating ? true : super.dispatchTouchEvent(event);
    }

    /**
     * Always reports back as handled; while animating the press is dropped rather than passed to
     * the base page.
     */
    @Override
    public boolean onBackPressed() {
        if (!this.animating) {
            this.dismissPage(this);
        }

        return true;
    }

    /**
     * With images and animData, the first grid item must sit at the top before flying back. If the
     * first attached child's top is not 0, the list scrolls to position 0 and DelayedExitRunnable
     * runs animateReturnToGrid 100 ms later. Otherwise the page leaves at once without a resume
     * animation.
     */
    @Override
    public void dismissPage(PageBase target) {
        if (CommonUtils.isNotEmpty(this.imagePaths) && this.animData != null) {
            View firstChild = this.pageView.getImageRecyclerView().getChildAt(0);
            // Scroll back to the top first so the first item can fly back to its origin
            if (firstChild.getTop() != 0) {
                this.pageView.getImageRecyclerView().scrollToPosition(0);
                this.pageView.postDelayed(new DelayedExitRunnable(this), 100L);
            } else {
                this.animateReturnToGrid();
            }
        } else {
            // Set before leavePageBase so the base dismiss sees this hide animation type.
            this.pageParam.hideAnimType = 3;
            this.resumeAnimPending = false;
            this.leavePageBase(target);
        }

    }

    /**
     * Shrinks this page to 90% on both axes; the duration comes from the set that plays it.
     */
    private Animator createScaleDownAnim() {
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0F, 0.9F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0F, 0.9F});
        as.playTogether(new Animator[]{scaleX, scaleY});
        return as;
    }

    /**
     * Reverse of createScaleDownAnim. Its SelectedItemFadeListener sets the caption alpha of the
     * item at position to 0 when the animation starts.
     */
    public Animator createScaleUpAnim(int position) {
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{0.9F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{0.9F, 1.0F});
        as.playTogether(new Animator[]{scaleX, scaleY});
        as.addListener(new SelectedItemFadeListener(this, position));
        return as;
    }

    /**
     * Animates the lock button and badge together over 300 ms. ButtonVisibilityListener makes both
     * visible before a show and GONE after a hide, so they stay drawn for the whole animation.
     */
    private void toggleButtons(boolean show) {
        AnimatorSet as = new AnimatorSet();
        as.playTogether(new Animator[]{AnimUtils.scaleFadeRotateAnim(this.lockButton, 300L, show), AnimUtils.scaleFadeRotateAnim(this.selectBadge, 300L, show)});
        as.addListener(new ButtonVisibilityListener(this, show));
        as.start();
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        this.dismissPage(this);
    }

    public int getImageSize() {
        return ((ImageFileAdapter) this.pageView.getImageRecyclerView().getAdapter()).getImageSize();
    }

    public void prepare() {
        this.selectedPaths.clear();
    }

    /**
     * Copies imagePaths, so later selection changes never alter the page's path list.
     */
    public void selectAll() {
        this.selectedPaths = new ArrayList<>(this.imagePaths);
    }

    /**
     * Toggles select-all. When every path is selected, including the case of 0 paths and 0
     * selected, the selection is cleared; otherwise all paths are selected. Example: with 5 paths
     * and 2 selected, one press selects 5 and the next clears them. The title bar, buttons and
     * bound checkboxes then refresh.
     */
    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        if (this.imagePaths.size() == this.getSelectSize()) {
            this.prepare();
        } else {
            this.selectAll();
        }

        this.updateTitleBar();
        this.pageView.getImageRecyclerView().getAdapter().notifyDataSetChanged();
    }

    /**
     * Scrolls the grid when pos lies outside the shifted visible range. Example: a last child 200
     * px high ending at 1100 in a list ending at 1000 scrolls down by 300. A first child 200 px
     * high with top -50 scrolls up by 250.
     */
    public void ensureVisible(int pos) {
        int firstVis = this.getMinVisiblePosition();
        View child;
        if (pos > this.getMaxVisiblePosition()) {
            child = this.pageView.getImageRecyclerView().getChildAt(this.pageView.getImageRecyclerView().getChildCount() - 1);
            this.pageView.getImageRecyclerView().scrollBy(0, child.getHeight() + child.getBottom() - this.pageView.getImageRecyclerView().getBottom());
        } else if (pos < firstVis) {
            child = this.pageView.getImageRecyclerView().getChildAt(0);
            this.pageView.getImageRecyclerView().scrollBy(0, -(child.getHeight() - child.getTop()));
        }

    }

    public ImageRecyclerView getNormalImageFileView() {
        return this.pageView.getImageRecyclerView();
    }

    /**
     * Both visible-position methods subtract 3 from the layout manager position, so ensureVisible
     * compares pos on that same shifted scale.
     */
    public int getMaxVisiblePosition() {
        int lastVis = this.pageView.getImageRecyclerView().getChildCount() - 1;
        View lastChild = this.pageView.getImageRecyclerView().getChildAt(lastVis);
        return this.pageView.getImageRecyclerView().getLayoutManager().getPosition(lastChild) - 3;
    }

    public int getMinVisiblePosition() {
        View firstChild = this.pageView.getImageRecyclerView().getChildAt(0);
        return this.pageView.getImageRecyclerView().getLayoutManager().getPosition(firstChild) - 3;
    }

    /**
     * Returns null when the item at position is not attached. Otherwise it returns the point from
     * ViewUtils.getViewCenter plus the image view's size, which ImageFilePageItemListener needs to
     * open the viewer.
     */
    public ImagePageAnimData getAnimDataAt(int position) {
        ImagePageAnimData animData = null;
        ImageItemView itemView = this.pageView.getImageRecyclerView().getItemAt(position);
        if (itemView != null) {
            int[] center = ViewUtils.getViewCenter(itemView);
            animData = new ImagePageAnimData(center[0], center[1], itemView.imageView.getWidth(), itemView.imageView.getHeight(), position);
        }

        return animData;
    }

    /**
     * Handles only return code 5. It restores full scale, re-shows the caption of the item the
     * viewer reports, and syncs the title bar and checkboxes with selectedPaths.
     */
    @Override
    public void onResult(Bundle data, int retCode) {
        super.onResult(data, retCode);
        switch (retCode) {
            case 5:
                this.setScaleX(1.0F);
                this.setScaleY(1.0F);
                if (data != null) {
                    int curPos = data.getInt("bundle_current_item_pos", -1);
                    // -1 is the default for a missing key, so no caption is touched then.
                    if (curPos != -1) {
                        ImageItemView itemView = this.pageView.getImageRecyclerView().getItemAt(curPos);
                        if (itemView != null) {
                            itemView.setForbidCaptionAnim(false);
                            itemView.showCaption(null);
                        }
                    }
                }

                this.updateTitleBar();
                this.refreshCheckboxes();
                break;
            default:
                break;
        }

    }

    /**
     * Updates only attached ImageItemView children. Every item's caption must be an
     * ImageFileCheckItemView, or the cast throws ClassCastException.
     */
    public void refreshCheckboxes() {
        for (int i = 0; i < this.pageView.getImageRecyclerView().getChildCount(); ++i) {
            View child = this.pageView.getImageRecyclerView().getChildAt(i);
            if (child instanceof ImageItemView) {
                ImageItemView itemView = (ImageItemView) child;
                ((ImageFileCheckItemView) itemView.caption).checkBox.setChecked(this.isSelected(itemView.path));
            }
        }

    }

    /**
     * The not-select-all icon shows only for a non-empty list with every path selected. The button
     * and badge are toggled only when the count crosses between zero and nonzero, judged by the
     * button's visibility. The badge number is set on every call, with Integer.MAX_VALUE as its
     * limit.
     */
    public void updateTitleBar() {
        if (imagePaths.size() == getSelectSize() && this.imagePaths.size() != 0) {
            titleBarRightBtn.setImageResource(R.drawable.title_bar_not_select_all);
        } else {
            titleBarRightBtn.setImageResource(R.drawable.title_bar_select_all);
        }

        if (lockButton.getVisibility() != View.VISIBLE && this.getSelectSize() > 0) {
            this.toggleButtons(true);
        } else if (this.lockButton.getVisibility() == View.VISIBLE && this.getSelectSize() == 0) {
            this.toggleButtons(false);
        }

        this.selectBadge.updateBadgeNumberWithMax(this.getSelectSize(), Integer.MAX_VALUE, true);
    }

    /**
     * Called by FloatButtonClickListener; empty here, so subclasses can override it.
     */
    public void onLockClick() {
    }

    /**
     * Ignored while exiting or animating. It flies the grid child at index 3 to x 0 and y equal to
     * the title bar height plus two item spaces, while fading the title bar in over 300 ms;
     * FirstImageResetListener receives the end.
     */
    public void animateBackToList() {
        if (!this.exiting && !this.animating) {
            this.animating = true;
            this.exiting = true;
            AnimatorSet as = new AnimatorSet();
            Animator flyBack = this.pageView.flyBack(0, this.getResources().getDimensionPixelSize(R.dimen.title_bar_view_height) + this.getResources().getDimensionPixelSize(R.dimen.image_file_item_space) * 2, (ImageItemView) this.pageView.getImageRecyclerView().getChildAt(3));
            Animator captionReset = ObjectAnimator.ofFloat(this.titleBar, "alpha", new float[]{0.0F, 1.0F}).setDuration(300L);
            as.playTogether(new Animator[]{flyBack, captionReset});
            as.addListener(new FirstImageResetListener(this));
            as.start();
        }
    }

    /**
     * Needs a non-null animData, which dismissPage checks first. It flies the child at index 3 to
     * the top-left of the animData rectangle, raised by the status bar height. Example: center
     * (300, 500), size 200x160 and a status bar of 60 give the target (200, 360). The title bar
     * fades out at the same time.
     */
    final void animateReturnToGrid() {
        if (!this.animating) {
            this.resumeAnimPending = true;
            this.animating = true;
            AnimatorSet as = new AnimatorSet();
            Animator flyBack = this.pageView.flyTo(this.animData.centerX - this.animData.width / 2, this.animData.centerY - this.animData.height / 2 - DisplayUtils.getStatusBarHeight(), (ImageItemView) this.pageView.getImageRecyclerView().getChildAt(3), null);
            Animator fadeTitle = ObjectAnimator.ofFloat(this.titleBar, "alpha", new float[]{1.0F, 0.0F}).setDuration(300L);
            as.playTogether(new Animator[]{flyBack, fadeTitle});
            as.addListener(new ReturnToGridListener(this));
            as.start();
        }
    }

    public boolean isExiting() {
        return this.exiting;
    }

    /**
     * Calls the base dismiss directly, skipping this class's dismissPage override, so it never
     * starts the fly-back again.
     */
    void leavePageBase(PageBase target) {
        super.dismissPage(target);
    }

    /**
     * Builds the viewer for a tapped item; ImageFilePageItemListener passes the item's position,
     * its animation data and its view.
     */
    protected abstract ImageViewerPage createViewerPage(int position, ImagePageAnimData animData, ImageItemView itemView);
}

/*
 * Lists image folders as a grid. It runs in lock mode when no LockFolder is given and in select
 * mode otherwise; the mode picks the title bar buttons, the page id and how back and the left
 * button behave. Folder data comes from ImageFileManager: onPageShown reads it or shows a loading
 * layout, and the listener registered in onPageEnter posts later updates to the UI thread. Tapping
 * a folder goes through FolderClickHandler, which flies the item and later calls
 * hideAndShowFolder. Returning with requestCode 4 flies the item back. runAnim plays a reveal in
 * which dispatchDraw paints the content as four translated quarters while touches are swallowed.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.folder.PasswordDialog;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;
import com.seltalin.settings.MorePage;
import com.seltalin.settings2.AppSettings;
import com.seltalin.ui.EmptyLayout;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.ui.widget.dialog.NoLongerTipDialog;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.DialogUtils;
import com.seltalin.utils.DisplayUtils;
import com.seltalin.utils.ViewUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ImageFileListPage extends PageBase implements ImageFileListener {
    ImageFlyView imageRecyclerHolder = null;
    private EmptyLayout loadingLayout = null;

    /**
     * Keyed by folder; imagePaths holds the keys in map order for position lookup.
     */
    LinkedHashMap<String, ArrayList<String>> imageMap = null;
    private ImageFolderViewBinder folderBinder = null;
    ArrayList<String> imagePaths = null;

    ContentDialog enterFolderDialog = null;

    /**
     * While true, touches are swallowed and dispatchDraw paints the split reveal instead of the
     * normal children.
     */
    boolean animating = false;
    int scrollX = 0;
    int scrollY = 0;
    /**
     * Alpha applied to pageContainer during the reveal.
     */
    float scaleProgress = 0;
    private Rect topLeftRect = null;
    private Rect topRightRect = null;
    private Rect bottomLeftRect = null;
    private Rect bottomRightRect = null;
    private Matrix drawMatrix = null;

    private ContentDialog rateDialog = null;

    private int mode = 0; // 0 -- lock mode, 1 - select mode
    NoLongerTipDialog infoDialog = null;

    LockFolder lockFolder = null;
    private boolean fromLockedFolder = false;

    public ImageFileListPage(boolean fromLockedFolder, LockFolder lockFolder, Context context) {
        super(context);
        this.fromLockedFolder = fromLockedFolder;
        this.lockFolder = lockFolder;
        // A LockFolder means the page was opened to pick images for that folder (select mode); no
        // LockFolder means the default lock mode.
        if (lockFolder != null) {
            mode = 1;
        } else {
            mode = 0;
        }

        switch (mode) {
            case 0:
                pageParam = PageParam.create(this, -1, -1);
                pageParam.pageId = 2;
                setTitleBar(R.drawable.title_bar_menu, R.string.normal_image_folder_title_str, R.drawable.title_bar_lock_file);
                break;
            case 1:
                pageParam = PageParam.create(this, 1, 3);
                pageParam.pageId = 15;
                setTitleBar(R.drawable.title_bar_back, R.string.normal_image_folder_select_image_title_str, -1);
                break;
        }

        folderBinder = new ImageFolderViewBinder(this);

        imageRecyclerHolder = new ImageFlyView(getContext(), 3);
        // Three columns with no initial paths. folderBinder supplies the captions and
        // FolderClickHandler handles taps.
        imageRecyclerHolder.getImageRecyclerView().setAdapter(new ImageFileAdapter(3, imageRecyclerHolder.getImageRecyclerView(),
                null, folderBinder, new FolderClickHandler(this)));
        setContentView(imageRecyclerHolder);

    }

    /**
     * Final step of opening a folder. It restores the title bar that FolderClickHandler faded out,
     * hides this list, makes the folder page visible and starts its animateBackToList.
     */
    void hideAndShowFolder(LockedImageFolderPage lockedImageFolderPage) {
        this.titleBar.setAlpha(1);
        this.setVisibility(View.GONE);
        lockedImageFolderPage.setAlpha(1);
        lockedImageFolderPage.animateBackToList();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Swallows every touch while this page's reveal or the grid's own animation runs, so no
        // taps reach the grid during a transition.
        if (animating || imageRecyclerHolder.getImageRecyclerView().isAnimating())
            return true;
        return super.dispatchTouchEvent(event);
    }

    private void runAnim(final boolean open) {
        // Ignored while a run is already in progress. The listener is given the page and the open
        // flag.
        if (!animating) {
            animating = true;
            scrollX = 0;

            // The quarter rects are created once from the size at the first run and reused
            // afterwards.
            if (topLeftRect == null)
                topLeftRect = new Rect(0, 0, getWidth() / 2, getHeight() / 2);
            if (topRightRect == null)
                topRightRect = new Rect(getWidth() / 2, 0, getWidth(), getHeight() / 2);
            if (bottomLeftRect == null)
                bottomLeftRect = new Rect(0, getHeight() / 2, getWidth() / 2, getHeight());
            if (bottomRightRect == null)
                bottomRightRect = new Rect(getWidth() / 2, getHeight() / 2, getWidth(), getHeight());

            if (drawMatrix == null) drawMatrix = new Matrix();
            Animation a = new ScaleRevealAnimation(this, open);
            a.setAnimationListener(new PageTransitionListener(this, open));
            // Two seconds with ease-in-out. The invalidate() below requests the first animated
            // dispatchDraw.
            a.setDuration(2000);
            a.setInterpolator(new AccelerateDecelerateInterpolator());
            startAnimation(a);
            invalidate();
        }
    }

    final void startAnimIn() {
        runAnim(true);
    }

    /**
     * Runs the same animation as startAnimIn, but with open set to false.
     */
    public void prepare() {
        runAnim(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Each quarter is drawn from the same child with its own translation. invalidate() asks
        // for the next frame for as long as animating stays true.
        if (animating) {
            pageContainer.setAlpha(scaleProgress);
            drawTopLeft(canvas);
            drawTopRight(canvas);
            drawBottomLeft(canvas);
            drawBottomRight(canvas);
            invalidate();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Shifts by (-scrollX, -scrollY) before clipping, so the clip moves with the content. With
     * scrollX 100 and scrollY 50, the top-left quarter appears 100 px left and 50 px up.
     */
    private void drawTopLeft(Canvas canvas) {
        canvas.save();
        drawMatrix.reset();
        drawMatrix.setTranslate(-scrollX, -scrollY);
        canvas.concat(drawMatrix);
        canvas.clipRect(topLeftRect);
        drawChild(canvas, pageContainer, 0);
        canvas.restore();
    }

    /**
     * Same as drawTopLeft, but x moves right by scrollX.
     */
    private void drawTopRight(Canvas canvas) {
        canvas.save();
        drawMatrix.reset();
        drawMatrix.setTranslate(scrollX, -scrollY);
        canvas.concat(drawMatrix);
        canvas.clipRect(topRightRect);
        drawChild(canvas, pageContainer, 0);
        canvas.restore();
    }

    /**
     * Moves left by scrollX and down by scrollY.
     */
    private void drawBottomLeft(Canvas canvas) {
        canvas.save();
        drawMatrix.reset();
        drawMatrix.setTranslate(-scrollX, scrollY);
        canvas.concat(drawMatrix);
        canvas.clipRect(bottomLeftRect);
        drawChild(canvas, pageContainer, 0);
        canvas.restore();
    }

    /**
     * Moves right and down. Together the four quarters spread out from the centre as the scroll
     * values grow.
     */
    private void drawBottomRight(Canvas canvas) {
        canvas.save();
        drawMatrix.reset();
        drawMatrix.setTranslate(scrollX, scrollY);
        canvas.concat(drawMatrix);
        canvas.clipRect(bottomRightRect);
        drawChild(canvas, pageContainer, 0);
        canvas.restore();
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        imageMap = ImageFileManager.getInstance().getFolderImages();
        // Null means the manager has no folders yet, so a loading layout is shown instead of the
        // grid.
        if (imageMap == null) {
            loadingLayout = new EmptyLayout(getContext());
            loadingLayout.setTips(R.string.file_loading_tips);
            setContentView(loadingLayout);
        } else {
            setImageMap(imageMap);
        }

        int openAppTimes = AppSettings.getInstance().getOpenAppTimes();
        // The rate dialog appears only when arriving from a locked folder on a nonzero multiple of
        // ten app opens, such as the 10th or 20th.
        if (fromLockedFolder && openAppTimes != 0 && openAppTimes % 10 == 0) {
            rateDialog = DialogUtils.createRateDialog(getMainActivity());
            rateDialog.show();
        }
        showTipsDialog();
    }

    private void showTipsDialog() {
        // Skipped once the user has chosen not to see this tip again.
        if (!AppSettings.getInstance().isNoLongerShowEnterNormalFolderTips()) {
            infoDialog = new NoLongerTipDialog(getContext(), ViewUtils.formatColoredText(getContext(),
                    getContext().getResources().getString(R.string.normal_folder_enter_tips_dialog),
                    R.color.custom_dialog_msg_text_color));
            infoDialog.setSecondaryButton(R.string.ok, new ConfirmClickListener(this));
            infoDialog.show();
        }
    }

    void setImageMap(LinkedHashMap<String, ArrayList<String>> images) {
        this.imageMap = images;
        // Keys keep the map's insertion order, so grid position i is the i-th folder.
        // FolderClickHandler relies on this.
        imagePaths = new ArrayList<String>(this.imageMap.keySet());
        imageRecyclerHolder.getImageRecyclerView().updateImages(ImageFileManager.getInstance().getFolderCovers());
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = true;
        switch (mode) {
            // Back leaves the app unless it is animating, but it is reported as handled either
            // way. Select mode leaves back to default handling.
            case 0://lock mode
                if (!animating)
                    pageNavigator.exitApp();
                break;
            case 1:
                handled = false;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void onPause() {
        // Dialogs are dismissed so none outlive the paused page, and the grid adapter is marked
        // released.
        if (enterFolderDialog != null)
            enterFolderDialog.dismiss();
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
        if (infoDialog != null)
            infoDialog.dismiss();
        imageRecyclerHolder.getImageRecyclerView().getMyAdapter().release();
        super.onPause();
    }

    @Override
    public void onResult(Bundle data, int requestCode) {
        // Only a requestCode 4 result that asks for the resume animation flies the item back.
        if (data != null && requestCode == 4 && data.getBoolean("last_page_show_page_resume_anim", false)) {
            ImagePageAnimData animData = data.getParcelable("image_page_anim_data");
            if (animData != null) {
                AnimatorSet animatorSet = new AnimatorSet();
                // Fades the title bar back in while the item flies to the top-left derived from
                // its stored centre. A centre of (300, 500) with a 200 x 200 size and a 60 px
                // status bar gives (200, 340).
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(titleBar, "alpha", 0f, 1f).setDuration(300),
                        imageRecyclerHolder.flyBack(animData.centerX - animData.width / 2, animData.centerY - animData.height / 2 - DisplayUtils.getStatusBarHeight(), imageRecyclerHolder.getImageRecyclerView().getItemAt(animData.index))
                );
                animatorSet.start();
            }
        }
        super.onResult(data, requestCode);
    }

    @Override
    public void onLeftButtonClicked() {
        // Lock mode opens MorePage; select mode closes this page.
        switch (mode) {
            case 0:
                startPage(new MorePage(getContext()), null);
                break;
            case 1:
                dismissPage(this);
                break;
            default:
                break;
        }
        super.onLeftButtonClicked();
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        // Kept in a field so onPause can dismiss it.
        enterFolderDialog = new PasswordDialog(true, getResources().getString(R.string.enter_lock_folder_dialog_title),
                getResources().getString(R.string.lock_dialog_password_input_hint), getContext(), new PasswordVerifiedCallback(this));
        enterFolderDialog.setOnShowListener(new DialogShowListener(this));

        enterFolderDialog.setOnDismissListener(new DialogDismissListener(this));
        enterFolderDialog.show();
    }

    @Override
    public void onPageEnter(PageBase fromPage, Bundle data) {
        // A page with id 0 that led here is removed through removePage.
        if (fromPage != null && fromPage.getPageParam().pageId == 0) {
            removePage(fromPage);
        }
        // Registered here and unregistered in onPageClosed, so updates stop once the page closes.
        ImageFileManager.getInstance().addListener(this);
        super.onPageEnter(fromPage, data);
    }

    @Override
    public Bundle onPageClosed() {
        ImageFileManager.getInstance().removeListener(this);
        return super.onPageClosed();
    }

    /*** Begin interface ImageFileListener ***/
    @Override
    public void onFoldersLoaded(final LinkedHashMap<String, ArrayList<String>> folderMap) {
        // post queues the work on the view's thread, where views may be changed.
        post(new ApplyLayoutRunnable(this, folderMap));
    }

    @Override
    public void onImageRemoved(String path) {
        post(new UpdateFolderRunnable(this, path));
    }

    @Override
    public void onImagesRemoved(List<String> paths) {
        // Only the first removed path is passed on.
        if (CommonUtils.isNotEmpty(paths))
            onImageRemoved(paths.get(0));
    }

    public void refreshFileList(boolean newFolder, String path) {
        post(new RefreshFolderListRunnable(this, path, newFolder));
    }

    @Override
    public void onImagesAdded(boolean newFolder, List<String> paths) {
        // Expects a non-empty list, as only the first path is read.
        refreshFileList(newFolder, paths.get(0));
    }
    /*** End interface ImageFileListener ***/
}

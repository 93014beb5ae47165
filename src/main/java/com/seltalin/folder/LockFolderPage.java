/*
 * Shows locked-image folders as a grid of cover images in one of two modes: 0 picks a target
 * folder and returns it on close, 1 browses folders and opens their files. Data comes from
 * LockManager, whose listener is registered in onPageEnter and removed in onPageClosed, and
 * refreshContent chooses between the grid, a loading tip and an empty tip. Grid taps reach
 * onItemClick: in mode 0 they go through optional tips to a confirmation dialog, in mode 1 to a
 * fly animation into a LockFilePage, after which finishFolderAnim hides this page. Dialogs are
 * kept in fields so the helper listeners and onPause can reach them.
 */
package com.seltalin.folder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;
import com.seltalin.imagefile.ImageFileAdapter;
import com.seltalin.imagefile.ImageFileListPage;
import com.seltalin.imagefile.ImageFlyView;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImagePageAnimData;
import com.seltalin.imagefile.ItemClickCallback;
import com.seltalin.main.AppContext;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageNavigator;
import com.seltalin.main.page.PageParam;
import com.seltalin.settings2.AppSettings;
import com.seltalin.ui.EmptyLayout;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.ui.widget.dialog.NoLongerTipDialog;
import com.seltalin.ui.widget.textview.TipsAnimEditText;
import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.DialogUtils;
import com.seltalin.utils.DisplayUtils;
import com.seltalin.utils.ViewUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表
 */
public class LockFolderPage extends PageBase implements ItemClickCallback
{

    /**
     * Built once in the constructor and reused by every refresh. The fly animations move its
     * items.
     */
    ImageFlyView folderView = null;
    private EmptyLayout loadingView = null;
    /**
     * Replaced on each showAddFolderDialog call. animateNewFolder and ResumeAnimRunnable act on
     * the most recent one.
     */
    ContentDialog addFolderDialog = null;
    ContentDialog consumeDialog = null;
    /**
     * Read by LockImageTipsConfirmListener to save the checkbox state.
     */
    NoLongerTipDialog lockTipsDialog = null;
    /**
     * Read by EnterTipsConfirmListener to save the checkbox state.
     */
    NoLongerTipDialog enterTipsDialog = null;

    int mode = 1;// 0: 选择目标文件夹, 1: 显示文件夹列表

    /**
     * Set only by SelectFolderConfirmListener, so onPageClosed returns null here if no folder was
     * confirmed.
     */
    LockFolder selectedFolder = null;//选择的想要锁入的文件夹

    public LockFolderPage(Context context, int mode)
    {
        super(context);
        this.mode = mode;

        // Only modes 0 and 1 set pageParam here. Mode 0 creates it with 1 and 3 and stats on, mode
        // 1 with -1 and -1 and stats off.
        switch (this.mode)
        {
            case 0:
                pageParam = PageParam.create(this, 1, 3);
                pageParam.statEnabled = true;
                setTitleBar(R.drawable.title_bar_back, R.string.lock_folder_page_choose_folder, R.drawable.title_bar_add);
                break;
            case 1:
                pageParam = PageParam.create(this, -1, -1);
                pageParam.statEnabled = false;
                setTitleBar(R.drawable.title_bar_close, R.string.lock_image_folder_title_str, R.drawable.title_bar_add);
                break;
        }

        pageParam.pageId = 6;

        folderView = new ImageFlyView(context, 3);
        // Passing this page as the item click callback routes grid taps to onItemClick.
        folderView.getImageRecyclerView().setAdapter(new ImageFileAdapter(3, getContext(), null, new FolderItemAdapter(this), this));
    }

    @Override
    public void onPageShown()
    {
        refreshContent();
        pageNavigator.showMainDrawer();

        // The enter tips appear only when picking a target folder.
        if (mode == 0)
        {
            showEnterTips();
        }

        super.onPageShown();
    }

    public void showEnterTips()
    {
        // The dialog is stored so EnterTipsConfirmListener can read its checkbox and onPause can
        // dismiss it.
        if (!AppSettings.getInstance().isNoLongerShowEnterLockFolderTips())
        {
            enterTipsDialog = new NoLongerTipDialog(getContext(), ViewUtils.formatColoredText(getContext(),
                    getContext().getResources().getString(R.string.lock_folder_enter_tips_dialog), R.color.custom_dialog_msg_text_color));
            enterTipsDialog.setSecondaryButton(R.string.ok, new EnterTipsConfirmListener(this));
            enterTipsDialog.show();
        }
    }

    /**
     * Builds one cover entry per folder, in LockManager's order: the first image's encrypted path,
     * or the placeholder drawable's id as a string for an empty folder. For example, folders [[a,
     * b], [], [c]] give [a's path, drawable id, c's path]. An empty folder list gives an empty
     * result.
     */
    final ArrayList<String> getImageDatas()
    {
        ArrayList<String> images = new ArrayList();
        if (CommonUtils.isNotEmpty(LockManager.getInstance().getFolderImages()))
        {
            List<List<LockImageFile>> images2d = LockManager.getInstance().getFolderImages();
            for (int n = images2d.size(), i = 0; i < n; i++)
            {
                if (CommonUtils.isNotEmpty(images2d.get(i)))
                {
                    images.add(images2d.get(i).get(0).getEncryptFilePath());
                }
                else
                {
                    images.add(String.valueOf(R.drawable.lock_folder_item_drawable));
                }
            }
        }
        return images;
    }

    final void refreshContent()
    {
        // The page may have been set GONE by finishFolderAnim while a file page covers it. Making
        // it visible lets the grid update lay out, and the delayed hide restores GONE if the page
        // is still not on top.
        if (CommonUtils.isNotEmpty(LockManager.getInstance().getFolderImages()))
        {
            showIfNotStacked();

            folderView.getImageRecyclerView().updateImages(getImageDatas(), true);

            postHideIfNotStacked();
            setContentView(folderView);
        }
        else if (LockManager.getInstance().isLoading())
        {
            setLoadingLayout(R.string.file_loading_tips);
        }
        else
        {
            setLoadingLayout(R.string.lock_folder_page_choose_folder_empty_tips);
        }
    }

    final void scheduleRefresh()
    {
        // Queues refreshContent on this view's message queue, so it runs later on the UI thread.
        post(new RefreshContentRunnable(this));
    }

    /**
     * The two openers differ only in mode. Both build the page on the application context and show
     * it with no params.
     */
    public static void openImageFolderPage()
    {
        PageNavigator.getInstance().showPage(new LockFolderPage(AppContext.getInstance().getContext(), 1), null);
    }

    public static void openSelectFolderPage()
    {
        PageNavigator.getInstance().showPage(new LockFolderPage(AppContext.getInstance().getContext(), 0), null);
    }

    @Override
    public void onPageEnter(PageBase prePage, Bundle params)
    {
        // A new observer is registered on each enter, and onPageClosed removes it.
        folderObserver = new FolderListCallback(this);
        LockManager.getInstance().addListener(folderObserver);

        // A previous page whose pageId is 0 is removed from the stack as this page enters.
        if (prePage != null && prePage.getPageParam().pageId == 0)
        {
            removePage(prePage);
        }

        super.onPageEnter(prePage, params);
    }

    @Override
    public boolean onBackPressed()
    {
        // Modes 0 and 1 consume the back press.
        boolean ret = true;

        switch (mode)
        {
            case 0:
                dismissPage(this);
                break;
            case 1:
                // The transition page starts at alpha 0 and reveals itself at its first layout,
                // while this page is kept visible beneath it.
                ImageFileListPage page = new FolderTransitionPage(this, false, null, getContext());
                page.setAlpha(0);
                startPage(page, null);

                setVisibility(View.VISIBLE);
                break;
            default:
                ret = super.onBackPressed();
                break;
        }

        return ret;
    }

    @Override
    public Bundle onPageClosed()
    {
        super.onPageClosed();
        LockManager.getInstance().removeListener(folderObserver);

        Bundle ret = new Bundle();

        // Only select mode fills the result, using the key SingleImageLockPage reads under request
        // type 6. Mode 1 returns an empty bundle.
        switch (mode)
        {
            case 0:
                ret.putParcelable("bundle_select_one_folder", selectedFolder);
                break;
        }

        return ret;
    }

    private void setLoadingLayout(int strResId)
    {
        // The empty layout is created on first use and reused for both the loading tip and the
        // empty tip.
        if (loadingView == null)
        {
            loadingView = new EmptyLayout(getContext());
        }
        loadingView.setTips(strResId);

        setContentView(loadingView);
    }

    private FolderListCallback folderObserver = null;

    @Override
    public void onRightButtonClicked()
    {
        showAddFolderDialog();
        super.onRightButtonClicked();
    }

    @Override
    public void onLeftButtonClicked()
    {
        super.onLeftButtonClicked();
        // The title bar's left button acts exactly like the back key.
        onBackPressed();
    }

    private void showAddFolderDialog()
    {
        addFolderDialog = new ContentDialog(getContext());
        addFolderDialog.setOnShowListener(new AddFolderShowListener(this));
        addFolderDialog.setOnDismissListener(new AddFolderDismissListener(this));
        addFolderDialog.setTitle(R.string.lock_folder_add_dialog_title);

        final TipsAnimEditText editText = new TipsAnimEditText(getContext());
        editText.setTips(R.string.lock_folder_add_dialog_tips);

        addFolderDialog.setPrimaryButton(R.string.cancel, null);
        // Cancel has no listener. OK validates the name through AddFolderConfirmListener.
        addFolderDialog.setSecondaryButton(R.string.ok, false, new AddFolderConfirmListener(this, editText));

        // Focusing is delayed by the dialog's animation duration.
        editText.postDelayed(new FocusKeyboardRunnable(this, editText),
                getContext().getResources().getInteger(R.integer.custom_dialog_anim_duration));

        addFolderDialog.setCustomView(editText);
        addFolderDialog.show();
    }

    final void animateNewFolder()
    {
        // Scrolls to item 0, which ResumeAnimRunnable acts on once the success animation ends.
        folderView.getImageRecyclerView().scrollToPosition(0);
        addFolderDialog.showSuccess(new ResumeAnimEndListener(this));
    }

    void showConsumeDialog(int position)
    {
        // position indexes LockManager.getFolders(), both here for the folder name and in
        // SelectFolderConfirmListener, so it must be in range.
        consumeDialog = DialogUtils.createAlertDialog(getContext(), getResources().getString(R.string.note),
                ViewUtils.formatColoredText(getContext(),
                        getResources().getString(R.string.lock_folder_select_one_folder_consume_dialog_msg,
                                LockManager.getInstance().getFolders().get(position).getDecryptedFolderName()), R.color.custom_dialog_msg_text_color),
                R.string.cancel, R.string.ok, null, new SelectFolderConfirmListener(this, position));
        consumeDialog.show();
    }

    @Override
    public void onItemClick(final ImageItemView itemView, final int position)
    {
        switch (mode)
        {
            case 0:
                // When the lock tips are suppressed, the confirmation dialog opens directly;
                // otherwise LockImageTipsConfirmListener opens it after the tips.
                if (!AppSettings.getInstance().isNoLongerShowLockTips())
                {
                    lockTipsDialog = new NoLongerTipDialog(getContext(), ViewUtils.formatColoredText(getContext(),
                            getContext().getResources().getString(R.string.lock_image_tips_dialog_msg), R.color.custom_dialog_msg_text_color));
                    lockTipsDialog.setSecondaryButton(R.string.ok, new LockImageTipsConfirmListener(this, position));
                    lockTipsDialog.show();
                }
                else
                {
                    showConsumeDialog(position);
                }
                break;
            case 1:
            {
                LockFolder folder = LockManager.getInstance().getFolders().get(position);
                List<LockImageFile> folderImages = LockManager.getInstance().getImagesInFolder(folder);

                // An empty folder opens its file page directly, with no animation data.
                if (!CommonUtils.isNotEmpty(folderImages))
                {
                    startPage(new LockFilePage(getContext(), null, folder, folderImages), null);
                }
                else
                {
                    int[] xy = ViewUtils.getViewCenter(itemView);

                    LockFilePage animPage = new LockFolderAnimPage(this, getContext(),
                            new ImagePageAnimData(xy[0], xy[1], itemView.getWidth(), itemView.getHeight(), position), folder, folderImages);
                    // The file page starts invisible with its own show and hide animations set to
                    // -1. This page stays visible while the title fades and the tapped item flies.
                    animPage.pageParam.hideAnimType = -1;
                    animPage.pageParam.showAnimType = -1;
                    animPage.setAlpha(0);
                    startPage(animPage, null);

                    setVisibility(View.VISIBLE);

                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(ObjectAnimator.ofFloat(titleBar, "alpha", 1, 0).setDuration(300));

                    int fromX = 0;
                    // For example, a 48 px title bar and 4 px item spacing give fromY = 48 + 4 * 2
                    // = 56.
                    int fromY = getResources().getDimensionPixelSize(R.dimen.title_bar_view_height) +
                            getResources().getDimensionPixelSize(R.dimen.image_file_item_space) * 2;
                    Animator anim = folderView.flyTo(fromX, fromY, itemView, null);

                    // If flyTo returns null, only the title fade plays.
                    if (anim != null)
                    {
                        set.playTogether(anim);
                    }

                    // The hand-over to the file page runs from this end listener or from
                    // LockFolderAnimPage.onLayout, each under its own readiness checks.
                    set.addListener(new LockFolderAnimEndListener(this, animPage));
                    set.start();
                }
            }
            break;
        }
    }

    @Override
    public void onResult(Bundle result, int requestType)
    {
        if (result != null)
        {
            switch (requestType)
            {
                case 4:
                    // A returning file page can ask for the reverse animation, which flies it back
                    // into the grid item at animData.index.
                    boolean resumeAnim = result.getBoolean("last_page_show_page_resume_anim", false);
                    if (resumeAnim)
                    {
                        ImagePageAnimData animData = result.getParcelable("image_page_anim_data");
                        if (animData != null)
                        {
                            AnimatorSet set = new AnimatorSet();

                            // The target's top-left corner comes from the saved centre, minus half
                            // the size and the status bar height. For example, centre (300, 500),
                            // size 200 x 200 and a 60 px status bar give (200, 340).
                            set.playTogether(ObjectAnimator.ofFloat(titleBar, "alpha", 0, 1).setDuration(300),
                                    folderView.flyBack(animData.centerX - animData.width / 2,
                                            animData.centerY - animData.height / 2 - DisplayUtils.getStatusBarHeight(),
                                            folderView.getImageRecyclerView().getItemAt(animData.index)));

                            set.start();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        super.onResult(result, requestType);
    }

    void finishFolderAnim(LockFilePage animPage)
    {
        // Undoes the fly state: the title becomes opaque again, this page goes GONE under the file
        // page, and the file page is revealed and runs animateBackToList.
        titleBar.setAlpha(1);
        setVisibility(View.GONE);
        animPage.setAlpha(1);
        animPage.animateBackToList();
    }

    @Override
    public void onPause()
    {
        // Every dialog that was ever created is dismissed on pause, whether or not it is still
        // showing.
        if (addFolderDialog != null)
        {
            addFolderDialog.dismiss();
        }
        if (consumeDialog != null)
        {
            consumeDialog.dismiss();
        }
        if (lockTipsDialog != null)
        {
            lockTipsDialog.dismiss();
        }
        if (enterTipsDialog != null)
        {
            enterTipsDialog.dismiss();
        }

        // The grid adapter is released on every pause; refreshContent later repopulates it through
        // updateImages.
        folderView.getImageRecyclerView().getMyAdapter().release();
        super.onPause();
    }

    //隐藏和显示
    final void showIfNotStacked()
    {
        // This page is made visible only when another page is on top, since a top page is already
        // visible.
        if (!PageNavigator.getInstance().isTopPage(LockFolderPage.this))
        {
            setVisibility(View.VISIBLE);
        }
    }

    final void postHideIfNotStacked()
    {
        if (!PageNavigator.getInstance().isTopPage(LockFolderPage.this))
        {
            // HidePageRunnable checks the top page again when it runs.
            postDelayed(new HidePageRunnable(this), 100);
        }
    }
}

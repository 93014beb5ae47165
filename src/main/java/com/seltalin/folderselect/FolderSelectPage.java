/*
 * Shows one directory's subfolders and lets the user open a subfolder, create one, go back,
 * cancel, or pick the current directory. Opening a subfolder starts another FolderSelectPage with
 * the same page id, so the pages stack one per level. A pick or a cancel sets folderSelected and
 * closes the page, and its onPageClosed bundle carries the flag and the path. Each parent page
 * that gets this bundle in onResult copies both values and closes too, so the whole stack unwinds.
 * A plain back closes only the top page.
 */
package com.seltalin.folderselect;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.seltalin.R;
import com.seltalin.imagefile.ImageFileManager;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.ui.widget.textview.TipsAnimEditText;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.seltalin.utils.ViewUtils;
import com.libs.itemanimator.PackageAnimator;
import com.libs.itemanimator.in.AlphaIn;
import com.libs.itemanimator.out.AlphaOut;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.File;

/**
 * 文件夹选择页面
 */
public class FolderSelectPage extends PageBase implements View.OnClickListener, FolderSelectCallback {

    /* 当前显示的文件夹列表 */
    FolderAdapter adapter = null;
    /**
     * Read by ScrollAnimatorListener and findFolderItemView to scroll to rows and to find them.
     */
    RecyclerView folderList = null;

    /* Bottom Buttons */
    private TypefaceTextView cancelButton = null;
    /**
     * onClick compares the clicked view with the two bottom buttons by identity.
     */
    private TypefaceTextView selectButton = null;

    /* Confirm Dialog */
    private ContentDialog confirmDialog = null;

    /* Selected path */
    String selectedPath = null;

    /* Add Folder Dialog */
    ContentDialog addFolderDialog = null;

    /* 当前页面显示的目录 */
    private String rootPath = null;

    /* 为true时上层的选择页面也一并关闭 */
    boolean folderSelected = false;

    /**
     * rootPath must not be null, because its equals method is called below.
     */
    public FolderSelectPage(String rootPath, Context context) {
        super(context);
        this.rootPath = rootPath;
        pageParam = PageParam.create(this, 1, 3);
        pageParam.mainBarVisible = false;

        // onResult matches this page id, so it recognises results from nested pages of this same
        // class.
        pageParam.pageId = 10;

        setTitleBar(-1, R.string.select_folder_page_title, R.drawable.title_bar_add);
        // The storage root gets the generic title; any other directory is titled with its own
        // name, so "/s/A/x" shows "x".
        if (this.rootPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            titleText.setText(R.string.select_folder_page_title);
        } else {
            titleText.setText(new File(this.rootPath).getName());
        }

        FrameLayout layout = new FrameLayout(getContext());
        replaceContent(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The bottom bar is added after the list, so it draws above the list in the FrameLayout.
        initFolderList(layout);
        initBottomBar(layout);
    }

    private void initFolderList(FrameLayout layout) {
        folderList = new RecyclerView(getContext());
        folderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The page itself is the adapter's callback, so row taps come back to onFolderSelected and
        // onBack.
        adapter = new FolderAdapter(this);
        folderList.setAdapter(adapter);
        folderList.setItemAnimator(new PackageAnimator(
                new AlphaIn(), new AlphaOut()
        ));
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.title_bar_view_height);
        layout.addView(folderList, flp);
        // The list is filled at construction from the file manager's subfolders of rootPath; later
        // reloads come only from onFolderCreated.
        adapter.setData(rootPath, ImageFileManager.getInstance().listSubFolders(rootPath));
    }

    private void initBottomBar(FrameLayout layout) {
        LinearLayout buttonLayout = new LinearLayout(getContext());
        buttonLayout.setBackgroundResource(R.color.select_folder_bottom_btn_layout_bkg);
        // Gravity.BOTTOM pins the bar to the bottom of the frame at its own fixed height.
        layout.addView(buttonLayout, new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.select_folder_bottom_btn_layout_height), Gravity.BOTTOM));
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.select_folder_bottom_btn_layout_x_space),
                getResources().getDimensionPixelSize(R.dimen.select_folder_bottom_btn_layout_y_padding),
                getResources().getDimensionPixelSize(R.dimen.select_folder_bottom_btn_layout_x_space),
                getResources().getDimensionPixelSize(R.dimen.select_folder_bottom_btn_layout_y_padding));
        cancelButton = new TypefaceTextView(getContext());
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setText(R.string.select_folder_page_cancel);
        cancelButton.setBackgroundDrawable(
                ViewUtils.createStateDrawable(
                        ViewUtils.createRoundedBackground(getResources()
                                .getColor(R.color.select_folder_bottom_btn_cancel_bkg),
                                getResources().getDimensionPixelSize(
                                        R.dimen.select_folder_bottom_btn_radius)),
                        ViewUtils.createRoundedBackground(getResources()
                                .getColor(R.color.select_folder_bottom_btn_cancel_press_bkg),
                                getResources().getDimensionPixelSize(
                                        R.dimen.select_folder_bottom_btn_radius))));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().
                getResources().getDimensionPixelSize(R.dimen.select_folder_bottom_btn_text_size));
        cancelButton.setTextColor(getContext().
                getResources().getColor(R.color.select_folder_bottom_btn_text_color));
        // Zero width with weight 1 gives each button an equal share of the width left after the
        // select button's left margin.
        buttonLayout.addView(cancelButton, new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        cancelButton.setOnClickListener(this);

        selectButton = new TypefaceTextView(getContext());
        selectButton.setText(R.string.select_folder_page_select);
        selectButton.setGravity(Gravity.CENTER);
        selectButton.setBackgroundDrawable(
                ViewUtils.createStateDrawable(
                        ViewUtils.createRoundedBackground(getResources()
                                .getColor(R.color.select_folder_bottom_btn_select_bkg),
                                getResources().getDimensionPixelSize(
                                        R.dimen.select_folder_bottom_btn_radius)),
                        ViewUtils.createRoundedBackground(getResources()
                                .getColor(R.color.select_folder_bottom_btn_select_press_bkg),
                                getResources().getDimensionPixelSize(
                                        R.dimen.select_folder_bottom_btn_radius))));
        selectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().
                getResources().getDimensionPixelSize(R.dimen.select_folder_bottom_btn_text_size));
        selectButton.setTextColor(getContext().
                getResources().getColor(R.color.select_folder_bottom_btn_text_color));
        LinearLayout.LayoutParams bllp = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        // This margin equals the layout's horizontal padding, so the gap between the buttons
        // matches the gaps at the edges.
        bllp.leftMargin = getResources().getDimensionPixelSize(
                R.dimen.select_folder_bottom_btn_layout_x_space);
        buttonLayout.addView(selectButton, bllp);
        selectButton.setOnClickListener(this);
    }

    /**
     * 路径被选中
     */
    @Override
    public void onFolderSelected(String folderPath) {
        // Each tap pushes a new page for that subfolder, with both of its animation types set to
        // -1.
        FolderSelectPage page = new FolderSelectPage(
                folderPath, getContext());
        page.pageParam.hideAnimType = -1;
        page.pageParam.showAnimType = -1;
        startPage(page, null);
    }

    @Override
    public void onPause() {
        // Either dialog may still be null here if it was never opened.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (addFolderDialog != null) {
            addFolderDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Cancel sets the flag but leaves selectedPath unset, so the parent pages that close in
        // turn pass on no path.
        if (cancelButton == v) {
            /* 取消时关闭所有选择页面 */
            folderSelected = true;
            dismissPage(this);
        } else if (selectButton == v) {
            /* 选择当前的目录 */
            showConfirmDialog(adapter.getCurrentPath());
        }
    }

    /**
     * Each press builds a new dialog and replaces the field, so onPause dismisses only the latest
     * one.
     */
    private void showConfirmDialog(String path) {
        confirmDialog = new ContentDialog(getContext());
        confirmDialog.setMessage(ViewUtils.formatColoredText(getContext(),
                getResources().getString(R.string.unlock_image_tips_dialog_msg, path),
                R.color.custom_dialog_msg_text_color));
        confirmDialog.setTitle(R.string.note);
        // Cancel has no listener; only OK records the path, through ConfirmClickListener.
        confirmDialog.setPrimaryButton(R.string.cancel, null);
        confirmDialog.setSecondaryButton(R.string.ok, new ConfirmClickListener(this, path));
        confirmDialog.show();
    }

    @Override
    public Bundle onPageClosed() {
        super.onPageClosed();
        Bundle bundle = new Bundle();
        // These keys must match the ones onResult reads. selectedPath can be null after a cancel
        // or a back.
        bundle.putString("bundle_select_path", selectedPath);
        bundle.putBoolean("bundle_select_folder_page", folderSelected);
        return bundle;
    }

    @Override
    public void onResult(Bundle resultBundle, int fromPageId) {
        switch (fromPageId) {
            // Every FolderSelectPage sets page id 10, so this branch handles a nested folder page
            // that has closed.
            case 10: {
                if (resultBundle == null) {
                    break;
                }
                // A false flag means the child was closed with back, so this page stays open. A
                // true flag copies the child's path and closes this page as well, passing the
                // result one level further up.
                if (resultBundle.getBoolean("bundle_select_folder_page", false)) {
                    folderSelected = true;
                    selectedPath = resultBundle.getString("bundle_select_path", null);
                    dismissPage(this);
                }
            }
            break;
            default: {
            }
            break;
        }

        // The base handler runs for every page id, after the local handling.
        super.onResult(resultBundle, fromPageId);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes only this page without setting folderSelected, so the parent stays open;
        // returning true reports the key as handled.
        onBack();
        return true;
    }

    @Override
    public void onBack() {
        dismissPage(this);
    }

    /**
     * 界面内右侧按钮被点击，通常是表示添加子文件夹
     */
    @Override
    public void onRightButtonClicked() {
        // The add dialog opens before the base handler runs.
        showAddFolderDialog();
        super.onRightButtonClicked();
    }

    private void showAddFolderDialog() {
        // As with the confirm dialog, each call replaces this field. HighlightRunnable later
        // dismisses the dialog through it, so the field must still point to the open dialog.
        addFolderDialog = new ContentDialog(getContext());
        addFolderDialog.setTitle(R.string.normal_folder_add_dialog_title);
        final TipsAnimEditText input = new TipsAnimEditText(getContext());
        input.setTips(R.string.lock_folder_add_dialog_tips);
        addFolderDialog.setPrimaryButton(R.string.cancel, null);
        // AddFolderClickListener checks each new name and creates the folder.
        addFolderDialog.setSecondaryButton(R.string.ok, false, new AddFolderClickListener(this, input));
        // Focus and the keyboard are requested after a delay equal to the dialog's animation
        // duration.
        input.postDelayed(new ShowKeyboardRunnable(this, input), getContext()
                .getResources().getInteger(R.integer.custom_dialog_anim_duration));
        addFolderDialog.setCustomView(input);
        addFolderDialog.show();
    }

    void onFolderCreated(String folder) {
        // The list is reloaded for the new folder's parent, which is the directory
        // AddFolderClickListener created it in.
        String parent = new File(folder).getParent();
        adapter.setData(parent, ImageFileManager
                .getInstance().listSubFolders(parent));
        // The dialog stays open at this point. When its success animation ends,
        // ScrollAnimatorListener scrolls to the new row, and then HighlightRunnable closes the
        // dialog and bounces the row.
        addFolderDialog.showSuccess(new ScrollAnimatorListener(this, folder));
    }

    /**
     * 根据index来查找当前的页面元素
     */
    public FolderItemView findFolderItemView(int index) {
        // Only rows attached to the RecyclerView are searched, so a row scrolled off screen gives
        // null. index is an adapter position, not a child index, so each child's position is
        // looked up through the layout manager.
        for (int i = 0, count = folderList.getChildCount(); i < count; i++) {
            View child = folderList.getChildAt(i);
            if (child instanceof FolderItemView) {
                FolderItemView itemView = (FolderItemView) child;
                int position = folderList.getLayoutManager()
                        .getPosition(itemView);
                if (position == index) {
                    return itemView;
                }
            }
        }
        return null;
    }
}

/*
 * Folder tile that adds a more button at the right edge of the image file item and shifts the
 * title so the two don't overlap. The adapter fills titleView and attaches the button's click
 * listener after construction.
 */
package com.seltalin.folder;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.seltalin.imagefile.ImageFileItem;
import com.libs.meterialDesign.views.ButtonIcon;

public class FolderItemView extends ImageFileItem {
	
	final LockFolderPage folderPage;
	
	/**
	 * 文件夹管理按钮
	 */
	public ButtonIcon moreButton = null;
	public FolderItemView(LockFolderPage folderPage, Context context) {
		super(context);
		this.folderPage = folderPage;
		
		// The title's right margin equals the bar height, which is also the button's minimum
		// width, so the title text stops before the button.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
		mlp.rightMargin = getResources().getDimensionPixelSize(R.dimen.image_file_item_bar_height);
		
		moreButton = new ButtonIcon(getContext(), null);
		moreButton.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.image_file_item_bar_height));
		moreButton.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.image_file_item_bar_height));
		moreButton.setDrawableIcon(getResources().getDrawable(R.drawable.title_bar_more));
		moreButton.setBackgroundColor(getResources().getColor(R.color.app_icon_btn_click_bkg));
		// The button keeps its own size, centred vertically at the right edge.
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		addView(moreButton, flp);
	}
}

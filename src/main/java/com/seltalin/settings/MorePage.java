/*
 * Settings page: a scrolling list of titled sections, built once in the constructor. Each tappable
 * row hands off to a small listener class that starts another page or shows a dialog. Those
 * listeners store the dialogs they create in this page's fields. onPause dismisses all of them,
 * plus any dialogs held by lockController. The back button dismisses the page.
 */
package com.seltalin.settings;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.seltalin.R;
import com.seltalin.folder.FolderLockController;
import com.seltalin.folder.PasswordDialog;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;
import com.seltalin.ui.widget.dialog.ContentDialog;
import com.seltalin.ui.widget.dialog.ProgressDialog;
import com.seltalin.ui.widget.textview.InfoItemView;
import com.seltalin.utils.DisplayUtils;
import com.seltalin.utils.ViewUtils;

/**
 * 设置页面
 */
public class MorePage extends PageBase {
	
	/**
	 * Note dialog from ChangePasswordClickListener. The dialog fields are written by the listener
	 * classes and read back in onPause.
	 */
	ContentDialog dialog = null;
	PasswordDialog changePwDialog = null;

	/**
	 * Created by ChangePasswordCallback for the new-password step.
	 */
	FolderLockController lockController = null;

	/**
	 * Loading dialog set by CheckUpdateClickListener and dismissed by UpdateCheckCallback.
	 */
	ProgressDialog waitDialog = null;
	
	public MorePage(Context context) {
		super(context);
		pageParam =  PageParam.create(this, 1, 3);
		
		setTitleBar(R.drawable.title_bar_back, R.string.more_page_title, -1);
		pageParam.pageId = 11;
		pageContainer.setBackgroundResource(R.color.more_page_bkg);
		// The content built here starts with a spacer that leaves room for the title bar.
		prepare();
	}
	@Override
	public void onLeftButtonClicked() {
		dismissPage(this);
		super.onLeftButtonClicked();
	}
	
	private void prepare() {
		
		// The list sits in a ScrollView so rows below the screen height can be reached.
		ScrollView parent = new ScrollView(getContext());
		parent.setVerticalScrollBarEnabled(false);
		setContentView(parent);
		
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		parent.addView(root);
		
		root.addView(createSpacer(R.color.image_file_item_place_holder_bkg, R.dimen.title_bar_view_height));
		
		// Section titles get no listener, so createItem gives them a flat background and a hidden
		// arrow.
		InfoItemView title = createItem(R.string.more_page_pw_title, false/* no bottom line*/, null);
		InfoItemView.setTitleStyle(title);
		root.addView(title);
		root.addView(createItem(R.string.more_page_change_pw, new ChangePasswordClickListener(this)));
		// The last row before the next section title has its bottom line hidden.
		root.addView(createItem(R.string.more_page_find_pw, false, new FindPasswordClickListener(this)));
		
		title = createItem(R.string.more_page_other_title, false, null);
		InfoItemView.setTitleStyle(title);
		root.addView(title);
		
		root.addView(createItem(R.string.more_page_guide, new GuideClickListener(this)));
		root.addView(createItem(R.string.more_page_feedback, new FeedbackClickListener(this)));
		root.addView(createItem(R.string.more_page_rate, new RateClickListener(this)));
		
		InfoItemView checkUpdateItem = createItem(R.string.more_page_check_update, new CheckUpdateClickListener(this));
		// The row text is replaced with the string formatted with the version name, overriding the
		// plain text set in createItem.
		checkUpdateItem.setText(getResources().getString(R.string.more_page_check_update, DisplayUtils.getVersionName(getContext())));
		root.addView(checkUpdateItem);
		
		View spacer = new View(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.more_page_bottom_margin));
		root.addView(spacer, lp);
	}
	
	@Override
	public void onPause() {
		// Each dialog field may be null if its flow never ran; all are closed before
		// super.onPause.
		if(dialog != null){
			dialog.dismiss();
		}
		
		if(changePwDialog!=null){
			changePwDialog.dismiss();
		}
		
		if(waitDialog != null){
			waitDialog.dismiss();
		}
		
		if(lockController != null){
			lockController.dismissDialogs();
		}
		super.onPause();
	}
	
	private View createSpacer(int bkgId, int heightId){
		View v = new View(getContext());
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(heightId)));
		v.setBackgroundResource(bkgId);
		return v;
	}

	/**
	 * Shorthand that keeps the bottom line visible.
	 */
	private InfoItemView createItem(int textId, View.OnClickListener listener){
		return createItem(textId, true, listener);
	}
	
	private InfoItemView createItem(int textId, boolean bottomLineVisible, View.OnClickListener listener){
		InfoItemView tv = new InfoItemView(getContext());
		tv.setText(textId);
		tv.setOnClickListener(listener);
		
		// With no listener, the row gets a flat background and an INVISIBLE arrow. With a
		// listener, it gets a visible arrow and a state drawable made from the normal and press
		// background colours.
		if(listener == null){
			tv.setBackgroundResource(R.color.info_item_view_bkg);
			tv.setArrowVisibility(View.INVISIBLE);
		}else{
			tv.setArrowVisibility(View.VISIBLE);
			tv.setBackgroundDrawable(ViewUtils.createStateDrawable(
					new ColorDrawable(getResources().getColor(R.color.info_item_view_bkg)),
					new ColorDrawable(getResources().getColor(R.color.info_item_view_press_bkg))));
		}
		tv.setBottomLineVisible(bottomLineVisible);
		return tv;
	}
}

/*
 * Password recovery page with a back button and one block of tip text that names a settings file
 * path on the device. Back dismisses the page, then runs the base handler.
 */
package com.seltalin.settings;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;
import com.seltalin.ui.widget.textview.TypefaceTextView;

import java.io.File;

/**
 * 找回密码页面
 */
public class FindPasswordPage extends PageBase {
	
	private TypefaceTextView tipsView = null;
	
	public FindPasswordPage(Context context) {
		super(context);
		pageParam = PageParam.create(this, 1, 3);
		pageParam.mainBarVisible = false;
		
		setTitleBar(R.drawable.title_bar_back, R.string.find_pw_page_title, -1);
		titleBar.setBackgroundResource(R.color.image_file_item_place_holder_bkg);
		
		pageParam.pageId = 12;
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.info_item_view_text_x_margin);
		lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.info_item_view_text_x_margin);
		// The top margin adds the title bar height to the text margin, placing the tips just below
		// the bar.
		lp.topMargin = getResources().getDimensionPixelSize(R.dimen.title_bar_view_height) +
				getResources().getDimensionPixelSize(R.dimen.info_item_view_text_y_margin);
		
		tipsView = new TypefaceTextView(getContext());
		// Formats the tips with the path of shared_prefs/public_setting.xml under the app's data
		// directory, the parent of getFilesDir().
		tipsView.setText(getResources().getString(
				R.string.find_pw_page_tips, new File(new File(getContext().getFilesDir().getParentFile(), "shared_prefs"), "public_setting.xml")));
		tipsView.setTextColor(getResources().getColor(R.color.info_item_view_text_color));
		tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.info_item_view_title_type_text_size));
		
		// Unlike FeedbackPage, the text view replaces the page content directly, with no wrapping
		// layout.
		replaceContent(tipsView, lp);
	}
	@Override
	public void onLeftButtonClicked() {
		// Dismisses this page before the base class handler runs.
		dismissPage(this);
		super.onLeftButtonClicked();
	}
}

/*
 * Feedback page showing a tip and a contact line under a title bar. The left button dismisses the
 * page. The right button puts the contact value on the clipboard and confirms with a toast. Both
 * handlers end by calling the base class handler.
 */
package com.seltalin.settings;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.seltalin.R;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;
import com.seltalin.ui.widget.textview.TypefaceTextView;

/**
 * 意见反馈页面
 */
public class FeedbackPage extends PageBase {
	
	public FeedbackPage(Context context) {
		super(context);
		
		// mainBarVisible and pageId are set on this new PageParam, so create must run before them.
		pageParam = PageParam.create(this, 1, 3);
		pageParam.mainBarVisible = false;
		
		setTitleBar(R.drawable.title_bar_back, R.string.feedback_page_title, R.drawable.title_bar_copy);
		titleBar.setBackgroundResource(R.color.image_file_item_place_holder_bkg);
		
		pageParam.pageId = 13;
		
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		
		// Full width, height of the text.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.info_item_view_text_x_margin);
		lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.info_item_view_text_x_margin);
		// The top margin is the title bar height plus the text margin, so the content starts below
		// the bar.
		lp.topMargin = getResources().getDimensionPixelSize(R.dimen.title_bar_view_height) +
				getResources().getDimensionPixelSize(R.dimen.info_item_view_text_y_margin);
		
		// The root is attached with the params built above before its text children are added.
		replaceContent(root, lp);
		
		TypefaceTextView tip = new TypefaceTextView(getContext());
		tip.setText(R.string.feedback_page_tips);
		tip.setTextColor(getResources().getColor(R.color.info_item_view_text_color));
		tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.info_item_view_title_type_text_size));
		root.addView(tip);
		
		TypefaceTextView qqNumber = new TypefaceTextView(getContext());
		// The same literal is formatted into this line and copied in onRightButtonClicked, so the
		// two must change together.
		qqNumber.setText(getResources().getString(R.string.feedback_page_contact_way, "100000001"));
		qqNumber.setTextColor(getResources().getColor(R.color.app_theme_color));
		qqNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.info_item_view_title_type_text_size));
		root.addView(qqNumber);
		
	}
	@Override
	public void onLeftButtonClicked() {
		// The page is dismissed before the base handler runs.
		dismissPage(this);
		super.onLeftButtonClicked();
	}
	
	@Override
	public void onRightButtonClicked() {
		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText("100000001");
		Toast.makeText(getContext(), getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
		super.onRightButtonClicked();
	}
}

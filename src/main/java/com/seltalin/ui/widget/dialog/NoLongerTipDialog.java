/*
 * Builds a dialog body of a message above a row that holds an unchecked checkbox and the
 * no-longer-tip label, and hands it to ContentDialog as its custom view. Callers read the checkbox
 * through isNoLongerTipChecked.
 */
package com.seltalin.ui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.libs.meterialDesign.views.CheckBoxL;

/***
 * 弹出一个对话框（不再提示）。
 * 
 */
public class NoLongerTipDialog extends ContentDialog
{
	private TypefaceTextView messageView = null;
	private CheckBoxL checkBox = null;

	/**
	 * 带Checkbox调的对话框
	 * 
	 * @param context
	 * @param messageText
	 */
	public NoLongerTipDialog(Context context, CharSequence messageText)
	{
		super(context);
		// Builds the content in the constructor, so checkBox exists before isNoLongerTipChecked can be
		// called.
		initView(messageText);
	}

	private void initView(CharSequence messageText)
	{
		setTitle(R.string.note);

		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);

		messageView = new TypefaceTextView(getContext());
		messageView.setId(1);
		// The message keeps the default text color, while the label below uses the dialog's
		// message color.
		messageView.setText(messageText);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_msg_text_size));
		messageView.setGravity(Gravity.LEFT);
		root.addView(messageView);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(layout);

		checkBox = new CheckBoxL(getContext(), 
				getContext().getResources().getColor(R.color.app_theme_color), 
				getContext().getResources().getColor(R.color.app_theme_color));
		checkBox.setId(2);
		// Starts unchecked each time a dialog is constructed, so an answer never carries over from
		// an earlier instance.
		checkBox.setChecked(false);
		layout.addView(checkBox);

		TypefaceTextView tv = new TypefaceTextView(getContext());
		tv.setText(R.string.no_longer_tip);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_msg_text_size));
		tv.setTextColor(getContext().getResources().getColor(R.color.custom_dialog_msg_text_color));
		tv.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Vertical centering lines the label up with the checkbox, whose height can differ from
		// the text's.
		lp.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(tv, lp);

		setCustomView(root);

	}

	// 返回“不再提示”是否被勾选
	public boolean isNoLongerTipChecked()
	{
		// Reads the box at call time, so the answer can still be read after the dialog closes, as
		// long as this instance is kept.
		return checkBox.isCheck();
	}

}

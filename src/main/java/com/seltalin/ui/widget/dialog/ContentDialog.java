/*
 * Builds a rounded card dialog, 80% of the screen wide, with three stacked slots for a title, a
 * content area and a button row, each kept GONE until something is put in it. Setters create their
 * views lazily on the first non-empty call and reuse them afterwards. Message, item list and
 * custom view share the one content slot, and whichever is set last replaces the others. Button
 * and list taps go through ButtonClickListener, ConditionalDismissListener and
 * ListItemClickListener, which hand this dialog to the caller's DialogInterface.OnClickListener
 * and then, by default, dismiss it.
 */
package com.seltalin.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.seltalin.utils.DisplayUtils;
import com.seltalin.utils.ViewUtils;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.libs.sweetdialog.SuccessTickView;

public class ContentDialog extends Dialog{
	/**
	 * Slots are added to rootLayout in this order by buildLayout; they exist from construction on,
	 * and each stays GONE until something is put in it.
	 */
	private FrameLayout titleContainer = null;
	private FrameLayout contentContainer = null;
	private FrameLayout buttonContainer = null;
	
	/**
	 * These views are null until the first non-empty setter call creates them, and are then reused
	 * for every later call.
	 */
	private TypefaceTextView titleView = null;
	private TypefaceTextView messageView = null;
	private ListView listView = null;
	
	/**
	 * buttonBar is created once and kept even after both buttons are removed; a null button field
	 * means that button is absent.
	 */
	private LinearLayout buttonBar = null;
	private TypefaceTextView primaryButton = null;
	private TypefaceTextView secondaryButton = null;
	
	private LinearLayout rootLayout = null;
	
	public ContentDialog(Context context) {
		super(context, R.style.customDialogStyle);
		
		this.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		// Built in the constructor so every setter can rely on the three containers existing.
		buildLayout();
	}
	
	private void buildLayout() {
		GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.RECTANGLE);  
        round.setCornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_bkg_radius)); // 设置圆角大小  
        round.setColor(this.getContext().getResources().getColor(R.color.custom_dialog_bkg));
        
		rootLayout = new LinearLayout(getContext());
		rootLayout.setBackgroundDrawable(round);
		
		// The card is 80% of the screen width, truncated to int: a screen width of 1080 gives 864
		// px; the height wraps the content.
		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams((int)(DisplayUtils.getScreenWidth() * 0.8f), FrameLayout.LayoutParams.WRAP_CONTENT);
		this.addContentView(rootLayout, rootParams);
		
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_x_padding)
							, getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_top_padding)
							, getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_x_padding)
							, getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_bottom_padding));
		
		titleContainer = new FrameLayout(getContext());
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
					            LinearLayout.LayoutParams.MATCH_PARENT,
					            LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.addView(titleContainer, titleParams);
		titleContainer.setVisibility(View.GONE);
		
		contentContainer = new FrameLayout(getContext());
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					            LinearLayout.LayoutParams.MATCH_PARENT,
					            LinearLayout.LayoutParams.WRAP_CONTENT);
		// The content and button slots are pushed down by their own top margins; the title slot
		// has none.
		contentParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_content_layout_top_margin);
		rootLayout.addView(contentContainer, contentParams);
		contentContainer.setVisibility(View.GONE);
		
		buttonContainer = new FrameLayout(getContext());
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					            LinearLayout.LayoutParams.MATCH_PARENT,
					            LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_btn_layout_top_margin);
		rootLayout.addView(buttonContainer, buttonParams);
		buttonContainer.setVisibility(View.GONE);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Null or empty titles are ignored, so an earlier title cannot be cleared this way.
		if(!TextUtils.isEmpty(title)) {
			if(null == titleView) { // create
				titleView = new TypefaceTextView(getContext());
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
										getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_title_text_size));
				titleView.setTextColor(getContext().getResources().getColor(R.color.custom_dialog_title_text_color));
				titleView.setGravity(Gravity.LEFT);
				
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				titleContainer.addView(titleView, params);
				// The title slot becomes visible once, when the view is first attached.
				titleContainer.setVisibility(View.VISIBLE);
			}
			
			titleView.setText(title);
		}
	}
	
	@Override
	public void setTitle(int titleResId) {
		setTitle(getContext().getResources().getString(titleResId));
	}
	
	public void setCustomView(View view) {
		// A null view is ignored; otherwise it replaces the message or list, which their setters
		// re-attach later because their parent is then null.
		if(null != view) {
			contentContainer.setVisibility(View.VISIBLE);
			contentContainer.removeAllViews();
			contentContainer.addView(view);
		}
	}
	
	/**
	 * The message shares the content slot with the list and custom views. Putting the message
	 * view in the slot clears whatever was there.
	 */
	public void setMessage(CharSequence msg) {
		// Null or empty messages are ignored and leave the current message in place.
		if(!TextUtils.isEmpty(msg)) {
			if(null == messageView) {// create
				messageView = new TypefaceTextView(getContext());
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
										getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_msg_text_size));
				messageView.setTextColor(getContext().getResources().getColor(R.color.custom_dialog_msg_text_color));
				messageView.setGravity(Gravity.LEFT);
			}
			// A list or custom view may have taken the slot since the message view was made.
			if (null == messageView.getParent()) {
				// Drops a list or custom view from the slot; the list stays cached for a later
				// setItems.
				contentContainer.removeAllViews();
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				contentContainer.addView(messageView, params);
				contentContainer.setVisibility(View.VISIBLE);
			}
			
			// Text is updated on every call, even when the view was already attached.
			messageView.setText(msg);
		}
	}
	
	public void setMessage(int resId) {
		setMessage(getContext().getResources().getString(resId));
	}
	
	public void setMessageGravity(int gravity) {
		// Does nothing before the first non-empty setMessage, and the gravity is not remembered
		// for later.
		if(null != messageView) {
			messageView.setGravity(gravity);
		}
	}
	
	public void setItems(String[]  list, DialogInterface.OnClickListener listener) {
		// A null or empty array is ignored and keeps the current items.
		if(null != list && list.length != 0) {
			if(null == listView) { // create
				listView = new ListView(getContext());
				listView.setVerticalScrollBarEnabled(false);
				// Press selector and divider colors come from resources; the scroll bar is hidden.
				listView.setSelector(new ColorDrawable(getContext().getResources().getColor(R.color.custom_dialog_list_press_bkg)));
				listView.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.custom_dialog_list_divider_bkg)));
				listView.setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_list_divider_height));
			}
			// A message or custom view may have taken the slot since the list was made.
			if (null == listView.getParent()) {
				contentContainer.removeAllViews();
				
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				contentContainer.addView(listView, params);
				contentContainer.setVisibility(View.VISIBLE);
			}
			
			// A new adapter replaces the rows on every call, each row using the given layout and
			// its text view id.
			listView.setAdapter(new ArrayAdapter<String>(getContext(), 
														R.layout.custom_dialog_list_item, 
														R.id.custom_dialog_list_item_textview, 
														list));
			// A new click handler replaces the old one on each call, so only the latest listener
			// gets row positions.
			listView.setOnItemClickListener(new ListItemClickListener(this, listener));
		}
	}
	
	public void setItems(int resId, DialogInterface.OnClickListener listener) {
		setItems(getContext().getResources().getStringArray(resId), listener);
	}
	
	public void setPrimaryButton(CharSequence btnText, DialogInterface.OnClickListener listener) {
		// Empty text removes the button; removing an absent button does nothing, and the slot is
		// hidden once neither button remains.
		if(TextUtils.isEmpty(btnText)) { // remove
			if(null != primaryButton) {
				buttonBar.removeView(primaryButton);
				primaryButton = null;
				
				if(null == secondaryButton) {
					buttonContainer.setVisibility(View.GONE);
				}
			}
		}else {
			// The bar must exist before the first button is added to it.
			ensureButtonBar();
			
			if(null == primaryButton) { // create
				primaryButton = createButton(true);
				buttonBar.addView(primaryButton);
				buttonContainer.setVisibility(View.VISIBLE);
			}
			
			// The listener is replaced on every call, and the click always dismisses the dialog
			// after it runs.
			primaryButton.setOnClickListener(new ButtonClickListener(this, listener));
			// Moves the button to the end of the bar's children, placing it rightmost among the
			// buttons present now; a secondary added later goes after it.
			primaryButton.bringToFront();
			primaryButton.setText(btnText);
		}
	}
	
	public void setPrimaryButton(int resId, DialogInterface.OnClickListener listener) {
		setPrimaryButton(getContext().getResources().getString(resId), listener);
	}
	
	public void setSecondaryButton(CharSequence btnText, DialogInterface.OnClickListener listener) {
		// Defaults to dismissing on tap, like the primary button.
		setSecondaryButton(btnText, true, listener);
	}
	
	public void setSecondaryButton(CharSequence btnText, boolean dismiss, DialogInterface.OnClickListener listener) {
		// Empty text removes the button; the slot is hidden only when no primary button remains.
		if(TextUtils.isEmpty(btnText)) { // remove
			if(null != secondaryButton) {
				buttonBar.removeView(secondaryButton);
				secondaryButton = null;
				
				if(null == primaryButton) {
					buttonContainer.setVisibility(View.GONE);
				}
			}
		}else {
			ensureButtonBar();
			
			if(null == secondaryButton) { // create
				secondaryButton = createButton(false);
				buttonBar.addView(secondaryButton);
				buttonContainer.setVisibility(View.VISIBLE);
			}
			
			// With dismiss false the dialog stays open after the listener runs.
			secondaryButton.setOnClickListener(new ConditionalDismissListener(this, listener, dismiss));
			secondaryButton.setText(btnText);
		}
	}
	
	public void setSecondaryButton(int resId, DialogInterface.OnClickListener listener) {
		setSecondaryButton(resId, true, listener);
	}
	
	public void setSecondaryButton(int resId, boolean dismiss, DialogInterface.OnClickListener listener) {
		setSecondaryButton(getContext().getResources().getString(resId), dismiss, listener);
	}
	
	/**
	 * Primary buttons take custom_dialog_btn_negative_text_color and secondary ones the theme
	 * color; both get the dialog background and the press color through
	 * ViewUtils.createStateDrawable.
	 */
	private TypefaceTextView createButton(boolean isPrimary) {
		TypefaceTextView button = new TypefaceTextView(getContext());
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_btn_text_size));
		button.setTextColor(getContext().getResources().getColor(isPrimary ? R.color.custom_dialog_btn_negative_text_color : R.color.custom_dialog_theme_color));
		button.setBackgroundDrawable(ViewUtils.createStateDrawable(
				new ColorDrawable(getContext().getResources().getColor(R.color.custom_dialog_bkg)),
				new ColorDrawable(getContext().getResources().getColor(R.color.custom_dialog_btn_press_bkg))));
		button.setGravity(Gravity.CENTER);
		button.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_btn_x_padding)
				, getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_btn_y_padding)
				, getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_btn_x_padding)
				, getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_btn_y_padding));
		
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					            LinearLayout.LayoutParams.WRAP_CONTENT,
					            LinearLayout.LayoutParams.WRAP_CONTENT);
		// Stored on the view so addView without params keeps wrap-content sizing.
		button.setLayoutParams(param);
		
		return button;
	}
	
	private void ensureButtonBar() {
		if(null == buttonBar) { // create
			buttonBar = new LinearLayout(getContext());
			buttonBar.setOrientation(LinearLayout.HORIZONTAL);
			// Right gravity packs the buttons against the right edge of the bar.
			buttonBar.setGravity(Gravity.RIGHT);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					            LinearLayout.LayoutParams.MATCH_PARENT,
					            LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonContainer.addView(buttonBar, params);
		}
	}
	
	public void showSuccess(AnimatorListenerAdapter animatorListener) {
		SuccessTickView view = SuccessTickView.createDefaultSuccessTickView(getContext());
		// Locks the dialog first: no back-key cancel, no outside-touch cancel, and both buttons
		// removed, which hides the button slot.
		setCancelable(false);
		setSecondaryButton(null, null);
		setPrimaryButton(null, null);
		setCanceledOnTouchOutside(false);
		// The tick replaces any message or list in the content slot before its animation starts
		// with the caller's listener.
		setCustomView(view);
		
		view.startTickAnim(animatorListener);
	}
}

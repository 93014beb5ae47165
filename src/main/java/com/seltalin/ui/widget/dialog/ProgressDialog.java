/*
 * Shows a progress dialog whose content is a vertical column of a spinning progress wheel, a
 * hidden success tick and a text line. setProgress rewrites the text as percent plus progress/max.
 * showResult swaps the wheel for the tick, writes a colored summary and pulses the text, and once
 * the pulse ends ProgressEndAnimatorListener adds the buttons. The content is installed once in
 * the constructor, and setCustomView is overridden to do nothing so it cannot be replaced.
 */
package com.seltalin.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalin.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.libs.sweetdialog.ProgressHelper;
import com.libs.sweetdialog.ProgressWheel;
import com.libs.sweetdialog.SuccessTickView;

public class ProgressDialog extends ContentDialog {
	private ProgressHelper progressHelper = null;
	private ProgressWheel progressWheel = null;
	private SuccessTickView successTick = null;
	private TextView progressText = null;
	/**
	 * These defaults apply only until setProgress is first called; the text line stays empty until
	 * then.
	 */
	private long max = 100;
	private long progress = 0;
	
	public ProgressDialog(Context context) {
		super(context);
		
		LinearLayout layout = new LinearLayout(getContext());
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		progressWheel = new ProgressWheel(getContext());
		progressHelper = new ProgressHelper(context);
		// The helper receives the wheel, then the circle radius and bar color from resources.
		progressHelper.setProgressWheel(progressWheel);
		progressHelper.setCircleRadius(context.getResources().getDimensionPixelSize(R.dimen.custom_progress_circle_size));
		progressHelper.setBarColor(context.getResources().getColor(R.color.app_theme_color));
		layout.addView(progressWheel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		successTick = SuccessTickView.createDefaultSuccessTickView(getContext());
		layout.addView(successTick);
		successTick.setVisibility(View.GONE);
		
		progressText = new TextView(getContext());
		progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
								getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_title_text_size));
		progressText.setTextColor(getContext().getResources().getColor(R.color.custom_dialog_theme_color));
		progressText.setGravity(Gravity.CENTER);
		layout.addView(progressText);
		
		// super is needed because this class's own setCustomView ignores its argument.
		super.setCustomView(layout);
	}
	
	private void updateProgressText() {
		// A zero max skips the division and shows 0%.
		if(max == 0) {
			progressText.setText("0%," + progress + "/" + max);
		}else {
			// Integer percent, truncated: progress 37 and max 200 give 3700 / 200 = 18, shown as
			// 18%,37/200.
			progressText.setText((progress * 100) / max + "%," + progress + "/" + max);
		}
	}
	
	/**
	 * Values are stored as given, with no clamping, so progress above max shows more than 100%.
	 */
	public void setProgress(long progress, long max) {
		this.progress = progress;
		this.max = max;
		
		updateProgressText();
	}
	
	public void showResult(long success, long total, ProgressResultCallback callback) {
		showResult(success, total, true, callback);
	}
	
	/**
	 * isFinalResult only decides whether the check button is added when the pulse ends; the
	 * callback reaches both the failure link and that button.
	 */
	public void showResult(long success, long total, boolean isFinalResult, ProgressResultCallback callback) {
		progressWheel.setVisibility(View.GONE);
		successTick.setVisibility(View.VISIBLE);
		
		SpannableStringBuilder style=new SpannableStringBuilder();
		// Equal counts, including 0 of 0, give a single success line in the theme color with no
		// link.
		if(success == total) {
			style.append(getContext().getResources().getString(R.string.lock_dialog_progress_end_tips_success) + success);
			// 设置字体颜色
			style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_theme_color)),
					0,
					style.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}else {
			String successTips = getContext().getResources().getString(R.string.lock_dialog_progress_end_tips_success) + success;
			String failTips = getContext().getResources().getString(R.string.lock_dialog_progress_end_tips_fail) + (total - success);
			String failTipsCheck = getContext().getResources().getString(R.string.lock_dialog_progress_end_tips_fail_check);
			// Failure line: success text, a space, failure text with total - success (8 of 10
			// gives 2), then the check text.
			style.append(successTips + getContext().getResources().getString(R.string.space) + failTips + failTipsCheck);
			
			// Span offsets come from indexOf on the plain text, each locating the first match of
			// its segment.
			String tips = style.toString();
			// 设置字体颜色
			ForegroundColorSpan successSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_theme_color));
			style.setSpan(successSpan,
					tips.indexOf(successTips),
					tips.indexOf(successTips) + successTips.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			
			ForegroundColorSpan failSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.red_warning));
			style.setSpan(failSpan,
					tips.indexOf(failTips),
					tips.indexOf(failTips) + failTips.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			ClickableSpan clickSpan = new TipClickableSpan(this, callback);
			style.setSpan(clickSpan,
					tips.indexOf(failTipsCheck),
					tips.indexOf(failTipsCheck) + failTipsCheck.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		
		// The movement method lets the ClickableSpan receive taps; the transparent highlight hides
		// the press highlight on the tapped text.
		progressText.setHighlightColor(Color.TRANSPARENT);
		progressText.setMovementMethod(LinkMovementMethod.getInstance());
		progressText.setText(style);
		
		// The text grows to 1.2 times its size and back over 800 ms, and the buttons are added
		// only after this ends.
		AnimatorSet anim = new AnimatorSet();
		anim.playTogether(
			ObjectAnimator.ofFloat(progressText, "scaleX", 1.0f, 1.2f, 1.0f),
			ObjectAnimator.ofFloat(progressText, "scaleY", 1.0f, 1.2f, 1.0f));
		anim.setDuration(800);
		anim.addListener(new ProgressEndAnimatorListener(this, isFinalResult, callback));
		anim.start();
		
		successTick.startTickAnim(null);
	}
	
	/**
	 * don't support method
	 */
	@Override
	public void setCustomView(View view) {}
}

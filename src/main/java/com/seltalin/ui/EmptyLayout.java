/*
 * Builds a column of a spacer, an icon and tip text, and loops a one-second pulse on the icon and
 * the text. startAnimation builds an animator set with a LoopAnimatorListener, which rebuilds and
 * restarts the set at each end while animationStarted is true. stopAnimation clears that flag
 * before it cancels, so the end event raised by the cancel starts nothing. Detaching records
 * whether the pulse was running and stops it; reattaching restarts it only in that case.
 */
package com.seltalin.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Vertical placeholder for an empty screen: an optional title-height spacer, an icon and tip text.
 * The icon and text pulse in a loop until stopAnimation, and not while out of a window.
 */
public class EmptyLayout extends LinearLayout {
	private ImageView icon = null;
	private TypefaceTextView tips = null;
	/** Read by LoopAnimatorListener: a cycle that ends while this is false starts no other. */
	boolean animationStarted = false;
	Animator animator = null;
	private boolean resumeOnAttach = false;
	private View placeView = null;
	
	public EmptyLayout(boolean showTitle, Context context) {
		super(context);
		// Must run before the visibility check below, since it is what creates placeView.
		this.initViews();
		
		if (!showTitle) {
			// GONE rather than INVISIBLE, so the spacer takes no room and the icon moves up by the
			// title bar height.
			this.placeView.setVisibility(View.GONE);
		}
	}
	
	public EmptyLayout(Context context) {
	    this(true, context);
	}
	
	@SuppressWarnings("deprecation")
	private void initViews() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		
		this.placeView = new View(this.getContext());
		this.placeView.setBackgroundResource(R.color.image_file_item_place_holder_bkg);
		
		// The spacer is as tall as the title bar, which keeps the icon below a title drawn over
		// this layout.
		final LinearLayout.LayoutParams lpPlaceView = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.title_bar_view_height));
		this.addView(this.placeView, lpPlaceView);
		
		final LinearLayout.LayoutParams lpIcon = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lpIcon.topMargin = this.getResources().getDimensionPixelSize(R.dimen.empty_layout_icon_top_margin);

		this.icon = new ImageView(this.getContext());
		this.addView(this.icon, lpIcon);
		
		final LinearLayout.LayoutParams lpTips = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// getDimensionPixelOffset truncates to whole pixels, while the getDimensionPixelSize calls
		// round and give at least one pixel for a non-zero size.
		lpTips.topMargin = this.getResources().getDimensionPixelOffset(R.dimen.empty_layout_tips_top_margin);
		lpTips.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.empty_layout_tips_x_margin);
		lpTips.leftMargin = this.getResources().getDimensionPixelSize(R.dimen.empty_layout_tips_x_margin);
		
		this.tips = new TypefaceTextView(this.getContext(), 0);
		this.tips.setTextColor(this.getResources().getColor(R.color.empty_layout_text_color));
		// The resource is already converted to pixels, so the unit must be PX; passing it as SP
		// would scale it a second time.
		this.tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.empty_layout_tips_text_size));
		this.tips.setGravity(Gravity.CENTER);
		this.addView(this.tips, lpTips);
		
		// The pulse starts while the layout is being built, before it is attached to any window.
		this.startAnimation();
	}
	
	public void setPlaceViewBkg(final int resId) {
		this.placeView.setBackgroundResource(resId);
	}
	
	public void setIconImageResource(final int resId) {
		this.icon.setImageResource(resId);
	}
	
	public void setIconImage(final Drawable drawable) {
		this.icon.setImageDrawable(drawable);
	}
	
	public void setTips(final int textId) {
		this.tips.setText(textId);
	}
	
	public void setTips(final String content) {
		this.tips.setText(content);
	}
	
	private void startAnimation() {
		// The guard keeps a second call from starting a second loop over the same views.
		if (!this.animationStarted) {
			this.animationStarted = true;
			this.animator = this.createAnimator(new LoopAnimatorListener(this));
			this.animator.start();
		}
	}

	/**
	 * A pulse running when the layout leaves its window stops, and starts again when it is back.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (this.resumeOnAttach) {
			this.resumeOnAttach = false;
			this.startAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Must be read before stopAnimation clears animationStarted, or a running pulse would
		// never resume.
		this.resumeOnAttach = this.animationStarted;
		this.stopAnimation();
		super.onDetachedFromWindow();
	}

	final Animator createAnimator(final Animator.AnimatorListener listener) {
		AnimatorSet animatorSet = new AnimatorSet();
		
		// Alpha goes 1, 0.5, 1 and scale goes 1.1, 0.9, 1.1, so each cycle ends where it began and
		// the next one joins it without a jump.
		ObjectAnimator iconAlpha = ObjectAnimator.ofFloat(this.icon, "alpha", new float[]{1, 0.5f, 1});
		ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(this.icon, "scaleX", new float[]{1.1f, 0.9f, 1.1f});
		ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(this.icon, "scaleY", new float[]{1.1f, 0.9f, 1.1f});


		ObjectAnimator tipsAlpha = ObjectAnimator.ofFloat(this.tips, "alpha", new float[]{1, 0.5f, 1});
		ObjectAnimator tipsScaleX = ObjectAnimator.ofFloat(this.tips, "scaleX", new float[]{1.1f, 0.9f, 1.1f});
		ObjectAnimator tipsScaleY = ObjectAnimator.ofFloat(this.tips, "scaleY", new float[]{1.1f, 0.9f, 1.1f});
		

		animatorSet.playTogether(iconAlpha, iconScaleX, iconScaleY, tipsAlpha, tipsScaleX, tipsScaleY);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		// All six animators share the 1000 ms length and the accelerate-decelerate curve, so the
		// icon and the text pulse in step.
		animatorSet.setDuration(1000);
		
		// With a null listener the set plays a single cycle and is never restarted.
		if (listener!=null) {
			animatorSet.addListener(listener);
		}
		
		return animatorSet;
	}
	
	public void stopAnimation() {
		if (this.animationStarted) {
			this.clearAnimation();
			this.animationStarted = false;
			// The flag is already false here, so the end callback fired by this cancel starts no
			// further cycle.
			this.animator.cancel();
		}
	}
}

/*
 * Shows a count as a TextView. applyAttributes sets its look, height, margins and starting
 * visibility from Styleable.badgeView, falling back to resource defaults, and
 * updateBadgeNumberWithMax turns a number into text and visibility. Visibility is the only shown
 * state: VISIBLE counts as shown, and GONE is used to hide. When animated, a bounce scale runs,
 * and BadgeShowListener or BadgeHideListener changes the visibility at its start or end.
 */
package com.seltalin.ui.widget.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltalin.R;
import com.seltalin.Styleable;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class BadgeView extends TextView
{
	/** The height and margins from applyAttributes; null until it has run. */
	private Integer badgeHeight = null;
	private int badgeTopMargin = 0;
	private int badgeLeftMargin = 0;

	public BadgeView(Context context)
	{
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		applyAttributes(attrs);
	}

	public void applyAttributes(AttributeSet attrs)
	{
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.badgeView);
		int bkgResId = typedArray.getResourceId(3, R.drawable.badge);
		int textColor = typedArray.getColor(7, getResources().getColor(R.color.badge_textcolor));
		int textSize = typedArray.getDimensionPixelSize(5,
				getResources().getDimensionPixelSize(R.dimen.badge_textsize));
		int textHeight = typedArray.getDimensionPixelSize(6,
				getResources().getDimensionPixelSize(R.dimen.badge_text_height));
		int topMargin = typedArray.getDimensionPixelSize(10, 0);
		int leftMargin = typedArray.getDimensionPixelSize(11, 0);
		boolean badgeShown = typedArray.getBoolean(8, false);
		typedArray.recycle();
		// Stored before the params are created, so the setLayoutParams override, called just below
		// and later by any parent, applies these values again.
		badgeHeight = textHeight;
		badgeTopMargin = topMargin;
		badgeLeftMargin = leftMargin;
		// A badge built in code has no params yet; these FrameLayout params give the margin
		// setters below MarginLayoutParams to cast.
		if (getLayoutParams() == null)
			setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = textHeight;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		setBackgroundResource(bkgResId);
		setTextColor(textColor);
		setTopMargin(topMargin);
		setLeftMargin(leftMargin);
		// Index 8 false or missing keeps the badge GONE, so it takes no space until a positive
		// number arrives.
		if (badgeShown)
			setVisibility(View.VISIBLE);
		else
			setVisibility(View.GONE);
	}

	/**
	 * Params that a parent gives later (an inflater, addView) replace the ones set in
	 * applyAttributes, so they get the badge's height and margins too.
	 */
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params)
	{
		super.setLayoutParams(params);
		if (badgeHeight != null)
		{
			params.height = badgeHeight;
			setTopMargin(badgeTopMargin);
			setLeftMargin(badgeLeftMargin);
		}
	}

	/**
	 * 设置Badge的topMargin
	 */
	public void setTopMargin(int topMargin)
	{
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
		lp.topMargin = topMargin;
	}

	/**
	 * 设置Badge的bottomMargin
	 */
	public void setBottomMargin(int bottomMargin)
	{
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
		lp.bottomMargin = bottomMargin;
	}

	/**
	 * 设置Badge的leftMargin
	 */
	public void setLeftMargin(int leftMargin)
	{
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
		lp.leftMargin = leftMargin;
	}

	public void updateBadgeNumber(int number, boolean hasAnim)
	{
		// Counts above 99 are capped: for example, 150 shows as 99+.
		int maxCount = 99;
		updateBadgeNumberWithMax(number, maxCount, hasAnim);
	}

	public void updateBadgeNumberWithMax(int number, int maxCount, boolean hasAnim)
	{
		// A zero or negative number hides the badge but leaves its old text; a badge that is
		// already hidden stays as it is.
		if (number <= 0)
		{
			if (isBadgeShown() == true)
			{
				AnimatorListener listener = new BadgeHideListener(this);
				if (hasAnim)
					animateScale(false, listener);
				else
					setBadgeShown(false);
			}
		}
		else
		{
			// The text is set before the shown check, so a visible badge still updates. With
			// maxCount 99, 100 gives 99+ and 42 gives 42.
			if (number > maxCount)
				setText(maxCount + "+");
			else
				setText(number + "");
			if (isBadgeShown() == false)
			{
				AnimatorListener listener = new BadgeShowListener(this);
				if (hasAnim)
					animateScale(true, listener);
				else
					setBadgeShown(true);
			}
		}
	}

	/**
	 * 如果number<=0则无显示否则则显示
	 * 
	 * @param number
	 *            if number is larger maxCounter, maxCounter will show content
	 *            like this "maxCounter+".
	 * 
	 */
	public void setBadgeNumber(int number)
	{
		updateBadgeNumber(number, false);
	}

	private void animateScale(boolean in, AnimatorListener listener)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		// Showing scales from 0 to 1 and hiding from 1 to 0, on both axes together, over 300 ms
		// with a bounce.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", in ? 0 : 1, in ? 1 : 0);
		animatorSet.playTogether(scaleX);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", in ? 0 : 1, in ? 1 : 0);
		animatorSet.playTogether(scaleY);
		animatorSet.setInterpolator(new BounceInterpolator());
		animatorSet.setDuration(300);
		if (listener != null)
			animatorSet.addListener(listener);
		animatorSet.start();
	}

	public boolean isBadgeShown()
	{
		return getVisibility() == View.VISIBLE;
	}

	public void setBadgeShown(boolean show)
	{
		if (show)
			setVisibility(View.VISIBLE);
		else
			setVisibility(View.GONE);
	}
}

/*
 * Marks the badge visible as soon as a show animation starts, so the scale-up can be seen from its
 * first frame; the end callback does nothing.
 */
package com.seltalin.ui.widget.badge;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class BadgeShowListener extends AnimatorListenerAdapter
{

	final BadgeView badgeView;

	BadgeShowListener(BadgeView badgeView)
	{
		this.badgeView = badgeView;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		// update the showing status when badge view will show
		badgeView.setBadgeShown(true);
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{

	}
}

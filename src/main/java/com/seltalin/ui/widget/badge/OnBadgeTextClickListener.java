/*
 * Callback for badge clicks, given the BadgeImageView that holds the badge.
 */
package com.seltalin.ui.widget.badge;

public interface OnBadgeTextClickListener
{
	void onBadgeTextClick(BadgeImageView v);
}

package com.seltalin;

/**
 * Attribute arrays for obtainStyledAttributes, in the index order the views read them. Each array
 * must be sorted by attribute id: res/values/attrs.xml declares the attrs in this order.
 */
public final class Styleable {

	private Styleable() {
	}

	/** BadgeView, BadgeImageView, BadgeTextView. */
	public static final int[] badgeView = {
			R.attr.badgeImageHeight, // 0 image height
			R.attr.badgeImageWidth, // 1 image width
			R.attr.badgeImageSrc, // 2 image src
			R.attr.badgeBackground, // 3 badge background
			R.attr.badgeImageBackground, // 4 image background
			R.attr.badgeTextSize, // 5 text size
			R.attr.badgeHeight, // 6 badge height
			R.attr.badgeTextColor, // 7 text colour
			R.attr.badgeShown, // 8 shown
			R.attr.badgeContentText, // 9 content text
			R.attr.badgeTopMargin, // 10 top margin
			R.attr.badgeLeftMargin, // 11 left margin
	};

	/** TabItem. */
	public static final int[] tabItem = {
			R.attr.tabNormalIcon, // 0 normal icon
			R.attr.tabSelectedIcon, // 1 selected icon
			R.attr.tabText, // 2 text
			R.attr.tabTextSize, // 3 text size
			R.attr.tabNormalTextColor, // 4 normal colour
			R.attr.tabSelectedTextColor, // 5 selected colour
	};

	/** TypefaceTextView. */
	public static final int[] typefaceTextView = {
			R.attr.typefaceStyle, // 0 style
	};
}

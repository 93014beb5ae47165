/*
 * Builds a vertical tab cell from a badge-capable icon above a text label, each one tab width
 * wide, and reads its icon resources, text, text size and colours from the tabItem styleable.
 * setTabSelected switches the icon and text colour between normal and selected states, and hides
 * the icon unless both icon resources were supplied. Construction ends in the unselected state.
 * setBadgeNum passes a count to the badge view.
 */
package com.seltalin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalin.R;
import com.seltalin.Styleable;
import com.seltalin.main.AppContext;
import com.seltalin.ui.widget.badge.BadgeImageView;

/**
 * Tab栏item
 */
public class TabItem extends LinearLayout {

	/**
	 * Both defaults resolve the same colour resource, so without colour attributes the selected
	 * and normal text look identical; they are read through the app context when the class loads.
	 */
	private static final int defaultNormalColor = AppContext.getInstance().getResources().getColor(R.color.app_btn_text_color);
	private static final int defaultSelectedColor = AppContext.getInstance().getResources().getColor(R.color.app_btn_text_color);
	private BadgeImageView badgeImage = null;
	private TextView titleView = null;
	/**
	 * -1 marks an icon attribute that was not supplied.
	 */
	private int normalIconRes = -1;
	private int selectedIconRes = -1;
	private int normalTextColor = defaultNormalColor;
	private int selectedTextColor = defaultSelectedColor;

	public TabItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);

		this.badgeImage = new BadgeImageView(this.getContext());
		// Radius 0 makes the inner RoundCornerImageView draw like a plain ImageView.
		this.badgeImage.getImageView().setRoundRadius(0);
		// Adding the two gravity flags equals OR-ing them because they occupy different bits.
		this.badgeImage.setBadgeTextGravity(Gravity.TOP + Gravity.RIGHT);
		((FrameLayout.LayoutParams) this.badgeImage.getImageView().getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
		this.badgeImage.setBadgeTextHeight(this.getResources().getDimensionPixelSize(R.dimen.tab_image_badge_text_height));
		this.badgeImage.setBadgeTextSize(this.getResources().getDimensionPixelSize(R.dimen.tab_image_badge_textsize));
		this.badgeImage.setImageHeight(this.getResources().getDimensionPixelSize(R.dimen.tab_image_badge_size));
		this.badgeImage.setImageWidth(this.getResources().getDimensionPixelSize(R.dimen.tab_image_badge_size));
		LayoutParams lpBadgeImage = new LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.tab_width), LayoutParams.WRAP_CONTENT);
		this.addView(this.badgeImage, lpBadgeImage);

		this.titleView = new TextView(this.getContext());
		this.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		this.titleView.setIncludeFontPadding(false);
		LayoutParams lpTitleView = new LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.tab_width), LayoutParams.WRAP_CONTENT);
		lpTitleView.topMargin = this.getResources().getDimensionPixelSize(R.dimen.tab_item_text_top_margin);
		this.addView(this.titleView, lpTitleView);

		// Attributes are read by index within Styleable.tabItem: 0 normal icon, 1 selected icon, 2
		// text, 3 text size, 4 normal colour, 5 selected colour, so these indices must follow that
		// array's order.
		TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, Styleable.tabItem);

		int textSize = typedArray.getDimensionPixelSize(3, 0);
		this.normalTextColor = typedArray.getColor(4, defaultNormalColor);
		this.selectedTextColor = typedArray.getColor(5, defaultSelectedColor);
		String text = typedArray.getString(2);

		this.normalIconRes = typedArray.getResourceId(0, -1);
		this.selectedIconRes = typedArray.getResourceId(1, -1);

		// The size is in pixels; a missing size attribute yields 0.
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.titleView.setText(text);

		typedArray.recycle();

		// Must run after the attributes are read, because it depends on both icon resources and
		// both colours.
		this.setTabSelected(false);
	}

	public void setTabSelected(boolean selected) {

		// If either icon is missing, the whole badge view is hidden, whatever the selection state.
		if (this.selectedIconRes == -1 || this.normalIconRes == -1) {
			this.badgeImage.setVisibility(View.GONE);
		} else {
			this.badgeImage.setVisibility(View.VISIBLE);
			this.badgeImage.getImageView().setImageResource(selected ? this.selectedIconRes : this.normalIconRes);
		}

		this.titleView.setTextColor(selected ? this.selectedTextColor : this.normalTextColor);
	}

	public void setBadgeNum(int num) {
		this.badgeImage.showBadge(num);
	}
}

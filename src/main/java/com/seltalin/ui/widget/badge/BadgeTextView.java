/*
 * Inflates a layout that holds a text view and a BadgeView, then fills both from this view's XML
 * attributes: index 9 of Styleable.badgeView becomes the text, and the badge reads the full set
 * again.
 */
package com.seltalin.ui.widget.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltalin.R;
import com.seltalin.Styleable;

public class BadgeTextView extends FrameLayout
{

	private BadgeView badgeView;

	private TextView contentView;

	public BadgeTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public BadgeTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs)
	{
		LayoutInflater.from(getContext()).inflate(R.layout.textview_badge, this);
		contentView = (TextView) findViewById(R.id.text_badge_content);
		badgeView = (BadgeView) findViewById(R.id.text_badge_text_view);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.badgeView);
		// A missing attribute gives null, which the text view shows as empty text.
		String content = typedArray.getString(9);
		typedArray.recycle();

		// Applied again because the badge was inflated with the layout file's own attributes, not
		// with the ones declared on this view.
		badgeView.applyAttributes(attrs);
		contentView.setText(content);
	}

	public TextView getContentView()
	{
		return contentView;
	}

	public BadgeView getBadgeView()
	{
		return badgeView;
	}

	/**
	 * Set the Badge number shown in The center
	 * 
	 * @see BadgeView#setBadgeNumber(int)
	 * @param number
	 */
	public void setBadgeNumber(int number)
	{
		badgeView.setBadgeNumber(number);
	}

}

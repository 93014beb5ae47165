/*
 * Stacks a rounded-corner image and a BadgeView in one frame, both built from the same attribute
 * set, so the badge draws over the image's top-left corner. Most setters either change a child's
 * layout params or forward to BadgeView. The count rules, hiding at zero and capping the text,
 * live in BadgeView. Badge clicks reach an OnBadgeTextClickListener only after
 * setOnBadgeTextClickListener has made this view the badge's click handler.
 */
package com.seltalin.ui.widget.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltalin.Styleable;
import com.seltalin.ui.widget.RoundCornerImageView;

public class BadgeImageView extends FrameLayout implements View.OnClickListener
{
	private BadgeView badgeView;

	private RoundCornerImageView imageView;
	
	// 保存跟Item关联的参数数据
	private String path = null;

	/**
	 * Receives badge clicks through onClick; while it is null, clicks are ignored.
	 */
	private OnBadgeTextClickListener listener = null;

	public BadgeImageView(Context context)
	{
		this(context, null);
	}

	public BadgeImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public BadgeImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs)
	{

		imageView = new RoundCornerImageView(getContext(), attrs);
		// 根据具体情况而定
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		addView(imageView, lp);

		// BadgeView reads its own size, colors, margins and starting visibility from these attrs.
		// Its setLayoutParams override applies its height and margins again when addView below
		// hands it these params.
		badgeView = new BadgeView(getContext(), attrs);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The badge is pinned to the top-left of the frame, and its stored margins then shift it
		// from there.
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		badgeView.setGravity(Gravity.CENTER);
		addView(badgeView, lp);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.badgeView);

		// Index 1 is read as the width and index 0 as the height. An absent attribute keeps the
		// image's WRAP_CONTENT.
		int width = typedArray.getDimensionPixelSize(1, LayoutParams.WRAP_CONTENT);
		int height = typedArray.getDimensionPixelSize(0, LayoutParams.WRAP_CONTENT);

		// Index 2 gives the image resource and index 4 the image background; -1 marks a missing
		// attribute and leaves the image as it is.
		int resId = typedArray.getResourceId(2, -1);
		int bkgResId = typedArray.getResourceId(4, -1);
		typedArray.recycle();
		/** 设置图片的单独的宽和高 **/
		setImageWidth(width);
		setImageHeight(height);

		if (resId != -1)
		{
			imageView.setImageResource(resId);
		}

		if (bkgResId != -1)
		{
			imageView.setBackgroundResource(bkgResId);
		}
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	/**
	 * 设置Badge的位置
	 * 
	 * @param gravity
	 */
	public void setBadgeTextGravity(int gravity)
	{
		// Only the existing params object is changed and no layout is requested, so the new
		// gravity shows at the next layout pass; the same holds for the size setters below.
		FrameLayout.LayoutParams lp = (LayoutParams) badgeView.getLayoutParams();
		lp.gravity = gravity;
	}
	
	public void setImageGravity(int gravity)
	{
		FrameLayout.LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
		lp.gravity = gravity;
	}
	
	public void setBadgeTextTopMargin(int topMargin)
	{
		badgeView.setTopMargin(topMargin);
	}

	public void setBadgeTextBottomMargin(int bottomMargin)
	{
		badgeView.setBottomMargin(bottomMargin);
	}

	public void setBadgeTextLeftMargin(int leftMargin)
	{
		badgeView.setLeftMargin(leftMargin);
	}

	/**
	 * Changes the badge's TextPaint in place rather than setting a bold typeface.
	 */
	public void setBadgeFakeBoldText(boolean fakeBold)
	{
		TextPaint tp = badgeView.getPaint();
		tp.setFakeBoldText(fakeBold);
	}

	public void setImageWidth(int width)
	{
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = width;
	}

	public void setImageHeight(int height)
	{
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = height;
	}

	public RoundCornerImageView getImageView()
	{
		return imageView;
	}

	public BadgeView getBadgeView()
	{
		return badgeView;
	}

	public void showBadge(int number)
	{
		// setBadgeNumber runs with no animation, so the badge made visible first ends shown for a
		// number > 0 and is hidden again at once for a number <= 0.
		badgeView.setBadgeShown(true);
		setBadgeNumber(number);
	}

	/**
	 * Set the Badge number shown in The center
	 * 
	 * @see BadgeView#setBadgeNumber(int)
	 * @param number
	 */
	public void setBadgeNumber(int number)
	{
		// Forwards without animation, so numbers above 99 show as 99+ and a zero or negative
		// number hides the badge.
		badgeView.setBadgeNumber(number);
	}

	/**
	 * 修改badge 上文字的颜色
	 * 
	 * @param color
	 */
	public void setBadgeTextColor(int color)
	{
		badgeView.setTextColor(color);
	}

	public void setBadgeTextViewBkg(int resId)
	{
		badgeView.setBackgroundResource(resId);
	}

	public void setSingleLine(boolean b)
	{
		badgeView.setSingleLine(b);
	}

	/**
	 * 如果resource文件有更新，可通过此方法直接设置背景图片
	 * 
	 * @param drawable
	 */
	public void setBadgeTextViewBkg(Drawable drawable)
	{
		badgeView.setBackgroundDrawable(drawable);
	}

	public void setBadgeText(String text)
	{
		badgeView.setText(text);
	}

	/**
	 * 设置Badge的高度
	 * 
	 * @param height
	 */
	public void setBadgeTextHeight(int height)
	{
		ViewGroup.LayoutParams lp = badgeView.getLayoutParams();
		lp.height = height;
	}

	/**
	 * 设置Badge的宽度
	 * 
	 * @param width
	 */
	public void setBadgeTextWidth(int width)
	{
		ViewGroup.LayoutParams lp = badgeView.getLayoutParams();
		lp.width = width;
	}

	/**
	 * 设置Badge上文字的大小
	 * 
	 * @param textSize
	 */
	public void setBadgeTextSize(int textSize)
	{
		// The size is raw pixels, not scaled sp: for example, 24 means 24 px on every screen
		// density.
		badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * 设置Badge的点击事件的回调
	 * 
	 * @param listener
	 */
	public void setOnBadgeTextClickListener(OnBadgeTextClickListener listener)
	{
		// Making this view the badge's handler replaces any click listener set on the badge
		// earlier. Passing null keeps the handler installed, but it then does nothing.
		this.listener = listener;
		badgeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Passes the container rather than the clicked badge, so the callback can reach getPath
		// and the image.
		if (listener != null)
			listener.onBadgeTextClick(this);
	}

}

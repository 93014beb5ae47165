/*
 * Implements a vertical picker as a ScrollView of fixed-height text rows. setItems pads the list
 * with offset empty strings at each end, so the first and last real items can reach the middle
 * row, and the view is sized to offset*2+1 rows. Each scroll recolors the row nearest the middle.
 * When a touch is released, settleScroll records scrollY and posts settleTask after scrollDelay
 * ms. notifySelected reports a change of selection to the listener. getSelectedIndex subtracts
 * offset to map the padded index back to the caller's list.
 */
package com.seltalin.ui.widget.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seltalin.R;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView
{
	/**
	 * Top and bottom pixel of the middle row in content coordinates, computed once by getBounds.
	 */
	int bounds[];

	Paint borderPaint;

	private Context context;

	private LinearLayout contentLayout;

	private List<String> items;

	int offset;

	private WheelSelectListener selectedListener;

	private int lastSelected;
	
	/**
	 * Index into the padded items; starting at offset means it starts on the first real item.
	 */
	int selected;

	/**
	 * Row height in px, 0 until the first row is created.
	 */
	int rowHeight;

	int scrollDelay;

	int startScrollY;

	Runnable settleTask;

	int viewWidth;

	private int visibleCount;

	/**
	 * 1 after scrollY grew, 0 after it shrank or stayed, -1 before any scroll.
	 */
	private int scrollDirection;

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Offset 1 means one padding row at each end and three visible rows.
		selected = offset = 1;
		lastSelected = 1;
		scrollDelay = 50;
		rowHeight = 0;
		scrollDirection = -1;
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		selected = offset = 1;
		lastSelected = 1;
		scrollDelay = 50;
		rowHeight = 0;
		scrollDirection = -1;
		init(context);
	}

	public void setItems(List<String> list)
	{
		if (items == null)
			items = new ArrayList<String>();
		// The caller's list is copied, so later changes to it don't reach the wheel.
		items.clear();
		items.addAll(list);
		// 前面和后面补全
		for (int i = 0; i < offset; i++)
		{
			// With offset 1 and [a, b], the padded list is ["", a, b, ""], so a sits at index 1.
			items.add(0, "");
			items.add("");
		}
		refreshItems();
	}

	/**
	 * @return the offset
	 */
	public int getOffset()
	{
		return offset;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	private void init(Context context)
	{
		this.context = context;
		setVerticalScrollBarEnabled(false);
		contentLayout = new LinearLayout(context);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		settleTask = new ScrollSnapRunnable(this);
	}

	public void settleScroll()
	{
		startScrollY = getScrollY();
		postDelayed(settleTask, scrollDelay);
	}

	private void refreshItems()
	{
		contentLayout.removeAllViews();
		visibleCount = offset * 2 + 1;// 可见的item条数, 应该为奇数
		int count = items.size();
		for (int i = 0; i < count; i++)
		{
			contentLayout.addView(createItemView(items.get(i)));
		}
		updateHighlight(getScrollY());
	}

	private TextView createItemView(String itemString)
	{
		TextView tv = new TextView(context);
		tv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.wheel_view_text_size));
		tv.setText(itemString);
		tv.setGravity(Gravity.CENTER);
		int rowHeight = getResources().getDimensionPixelSize(R.dimen.wheel_view_row_height);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
		tv.setLayoutParams(params);
		// The first row fixes rowHeight and sizes both the content and this view to visibleCount
		// rows: for example, a 40 px row with offset 1 gives 120 px. This view's params are cast
		// to LinearLayout's, so the wheel must sit in a LinearLayout when items are first set.
		if (this.rowHeight == 0)
		{
			this.rowHeight = rowHeight;
			contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.rowHeight
					* visibleCount));
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) getLayoutParams();
			setLayoutParams(new android.widget.LinearLayout.LayoutParams(lp.width, this.rowHeight * visibleCount));
		}
		return tv;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop)
	{
		super.onScrollChanged(left, top, oldLeft, oldTop);
		updateHighlight(top);
		if (top > oldTop)
			scrollDirection = 1;
		else
			scrollDirection = 0;
	}

	private void updateHighlight(int y)
	{
		// With rowHeight 40 and offset 1, y 60 gives divided 1 and remainder 20, which is not over
		// half, so row 2 is lit; y 61 rounds up to row 3.
		int overTopLines = y / rowHeight + offset;
		int remainder = y % rowHeight;
		int divided = y / rowHeight;
		int curPosition;
		if (remainder == 0)
		{
			curPosition = divided + offset;
		}
		else
		{
			if (remainder > rowHeight / 2)
				curPosition = divided + offset + 1;
			else
				curPosition = overTopLines;
		}
		int count = contentLayout.getChildCount();
		for (int i = 0; i < count; i++)
		{
			TextView itemText = (TextView) contentLayout.getChildAt(i);
			if (itemText == null)
				break;
			if (curPosition == i)
				itemText.setTextColor(getResources().getColor(R.color.wheel_view_light_textcolor));
			else
				itemText.setTextColor(getResources().getColor(R.color.wheel_view_dark_textcolor));
		}
	}

	final int[] getBounds()
	{
		if (bounds == null)
		{
			bounds = new int[2];
			// With offset 1 and rowHeight 40 this gives [40, 80], the span of the middle row.
			bounds[0] = offset * rowHeight;
			bounds[1] = (offset + 1) * rowHeight;
		}
		return bounds;
	}

	@Override
	public void setBackgroundDrawable(Drawable d)
	{
		// Whatever drawable is passed is replaced by a DividerDrawable on this view; the paint it
		// can use is built only once.
		if (borderPaint == null)
		{
			borderPaint = new Paint();
			borderPaint.setColor(getResources().getColor(R.color.wheel_view_border_bkg));
			borderPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.wheel_view_border_height));
		}
		super.setBackgroundDrawable(new DividerDrawable(this));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		setBackgroundDrawable(null);
	}

	final void notifySelected()
	{
		// Fires only on a change, so settling on the same row twice reports once, and the listener
		// gets the padded index.
		if (lastSelected != selected)
		{
			lastSelected = selected;
			if (selectedListener != null)
				selectedListener.onItemSelected(selected, items.get(selected), this);
		}
	}

	public String getSelectedItem()
	{
		return items.get(selected);
	}

	public int getSelectedIndex()
	{
		return selected - offset;
	}

	@Override
	public void fling(int velocityY)
	{
		// Slows flings to a third: for example, 3000 px/s becomes 1000.
		super.fling(velocityY / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Settling starts on finger lift, and the event still goes to ScrollView, so a fling can
		// follow.
		if (ev.getAction() == MotionEvent.ACTION_UP)
			settleScroll();
		return super.onTouchEvent(ev);
	}

	public void setOnWheelViewSelectedListener(WheelSelectListener l)
	{
		selectedListener = l;
	}
}

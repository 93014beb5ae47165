/*
 * Stand-in for the modified material-design widget library the app bundled; not served by any
 * registry. Only the members the app calls: a check box that a click toggles, then reports.
 */
package com.libs.meterialDesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CheckBoxL extends View {

	public interface OnCheckListener {
		void onCheck(CheckBoxL view, boolean check);
	}

	private static final int SIZE_DP = 36;
	private static final int BOX_DP = 18;

	private final int checkedColor;
	private final int uncheckedColor;
	private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF box = new RectF();
	private final float density;
	private boolean check = false;
	private OnCheckListener onCheckListener = null;

	public CheckBoxL(Context context, int checkedColor, int uncheckedColor) {
		super(context);
		this.checkedColor = checkedColor;
		this.uncheckedColor = uncheckedColor;
		density = getResources().getDisplayMetrics().density;
		boxPaint.setStrokeWidth(Math.max(1f, 2 * density));
		tickPaint.setStyle(Paint.Style.STROKE);
		tickPaint.setStrokeCap(Paint.Cap.ROUND);
		tickPaint.setStrokeWidth(Math.max(1f, 2 * density));
		tickPaint.setColor(0xFFFFFFFF);
		setClickable(true);
		setFocusable(true);
	}

	/**
	 * Sets the state without telling the listener.
	 */
	public void setChecked(boolean check) {
		if(this.check != check) {
			this.check = check;
			invalidate();
		}
	}

	public boolean isCheck() {
		return check;
	}

	public void setOncheckListener(OnCheckListener listener) {
		this.onCheckListener = listener;
	}

	/**
	 * A user click toggles the state, then reports the new state.
	 */
	@Override
	public boolean performClick() {
		setChecked(!check);
		if(null != onCheckListener) {
			onCheckListener.onCheck(this, check);
		}
		super.performClick();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (SIZE_DP * density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = BOX_DP * density / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		box.set(cx - half, cy - half, cx + half, cy + half);
		float corner = 2 * density;

		if(check) {
			boxPaint.setStyle(Paint.Style.FILL);
			boxPaint.setColor(checkedColor);
			canvas.drawRoundRect(box, corner, corner, boxPaint);
			float s = half * 2;
			canvas.drawLine(box.left + 0.22f * s, box.top + 0.52f * s, box.left + 0.42f * s, box.top + 0.72f * s, tickPaint);
			canvas.drawLine(box.left + 0.42f * s, box.top + 0.72f * s, box.left + 0.78f * s, box.top + 0.30f * s, tickPaint);
		}else {
			boxPaint.setStyle(Paint.Style.STROKE);
			boxPaint.setColor(uncheckedColor);
			canvas.drawRoundRect(box, corner, corner, boxPaint);
		}
	}
}

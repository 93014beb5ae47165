/*
 * Draws its image through a bitmap shader clipped to a circle, a rounded rectangle, or separate
 * top and bottom rounded regions, with optional border and colour-mask overlays. Every image
 * setter converts the image to a source bitmap and calls updateShader, which rebuilds the shader,
 * the view, top and bottom rects, and a centre-crop matrix; onSizeChanged does the same when the
 * size changes. Both radii start at Integer.MAX_VALUE, which selects the circle path, while two
 * zero radii fall back to normal ImageView drawing. The scale type is pinned to CENTER_CROP.
 */
package com.seltalin.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义圆角imageview
 */
public class RoundCornerImageView extends ImageView {

	/**
	 * Always reported and applied whatever type callers request, matching the centre crop the
	 * shader matrix builds.
	 */
	private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;

	/**
	 * Format of the bitmaps that toBitmap draws non-bitmap drawables into.
	 */
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	private final RectF viewRect = new RectF();
	private final RectF topRect = new RectF();
	private final RectF bottomRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint imagePaint = new Paint();

	/**
	 * MAX_VALUE on both radii is the sentinel for circle drawing and is the default.
	 */
	private int topRadius = Integer.MAX_VALUE;
	private int bottomRadius = Integer.MAX_VALUE;

	private int bitmapWidth;
	private int bitmapHeight;
	private int borderWidth = 0;
	private int borderColor = 0;
	/**
	 * 0 (transparent) means no mask; borderColor 0 likewise means no border.
	 */
	private int maskColor = 0;

	private int viewWidth = 0;
	private int viewHeight = 0;

	/**
	 * Half the smaller side of viewRect, set in updateShader.
	 */
	private float circleRadius;

	private Paint borderPaint;
	private Paint maskPaint;

	private BitmapShader shader;

	/**
	 * Null when there is no image or conversion failed; updateShader then leaves the shader
	 * unchanged.
	 */
	private Bitmap sourceBitmap;

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaints();
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	// 初始化
	private void initPaints() {
		super.setScaleType(defaultScaleType);

		this.borderPaint = new Paint();
		this.borderPaint.setAntiAlias(true);
		this.borderPaint.setStyle(Paint.Style.STROKE);

		this.maskPaint = new Paint();
		this.maskPaint.setAntiAlias(true);

		this.imagePaint.setAntiAlias(true);

		this.updateShader();
	}

	public void setRoundRadius(int cornerRadius) {
		// Equal radii: 0 gives plain ImageView drawing, a positive value a rounded rectangle,
		// MAX_VALUE a circle.
		this.setCornerRadii(cornerRadius, cornerRadius);
	}

	public void setCornerRadii(int topRadius, int bottomRadius) {
		if (this.topRadius != topRadius || this.bottomRadius != bottomRadius) {
			this.topRadius = topRadius;
			this.bottomRadius = bottomRadius;
			// The corner rects depend on the radii.
			this.updateShader();
			this.invalidate();
		}
	}

	public void setBorderWidth(int borderWidth) {
		if (this.borderWidth != borderWidth) {
			// Negative widths are stored as 0, which disables the border in onDraw.
			this.borderWidth = borderWidth > 0 ? borderWidth : 0;
			this.borderPaint.setStrokeWidth(borderWidth);
			this.invalidate();
		}
	}

	public void setBorderColor(int borderColor) {
		if (this.borderColor != borderColor) {
			this.borderColor = borderColor;
			this.borderPaint.setColor(this.borderColor);
			this.invalidate();
		}
	}
	
	public void setMaskColor(int maskColor) {
		if (this.maskColor != maskColor) {
			this.maskColor = maskColor;
			this.maskPaint.setColor(this.maskColor);
			this.invalidate();
		}
	}

	@Override
	public ScaleType getScaleType() {
		return defaultScaleType;
	}

	@Override
	public void setScaleType(ScaleType type) {
		// Any requested type is replaced so the ImageView drawing and the shader's centre crop
		// stay aligned.
		super.setScaleType(defaultScaleType);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Both radii zero: ImageView draws normally, then border and mask are overlaid as plain
		// rectangles over viewRect.
		if (topRadius == 0 && bottomRadius == 0) {
			super.onDraw(canvas);
			
			if (borderColor != 0 &&  borderWidth > 0) {
				canvas.drawRect(viewRect, borderPaint);
			}
			
			if (maskColor != 0) {
				canvas.drawRect(viewRect, maskPaint);
			}
			
		} else if (this.getDrawable() != null) {
			if (this.topRadius == Integer.MAX_VALUE && this.bottomRadius == Integer.MAX_VALUE) { // round circle
				canvas.drawCircle(viewWidth / 2, viewHeight / 2, this.circleRadius, this.imagePaint);
				if (borderColor != 0 && borderWidth > 0) {
					// The border radius is reduced by half the stroke so it stays inside the view,
					// e.g. a 100x80 view with a 4px border gives (80-4)/2 = 38, a stroke spanning
					// 36 to 40.
					canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2,
							(Math.min(this.viewWidth, this.viewHeight) - this.borderWidth) / 2, this.borderPaint);					
				}
				if (maskColor != 0) {
					canvas.drawCircle(viewWidth / 2, viewHeight / 2, Math.min(this.viewWidth, this.viewHeight) / 2, this.maskPaint);
				}
				
			} else if (this.topRadius == this.bottomRadius && this.topRadius > 0) { // round rect
				// Equal positive radii below MAX_VALUE: one rounded rectangle over the whole view,
				// with border and mask on the same shape.
				canvas.drawRoundRect(viewRect, this.topRadius, topRadius, imagePaint);
				if (borderColor != 0 && borderWidth > 0) {
					canvas.drawRoundRect(viewRect, this.topRadius, this.topRadius, this.borderPaint);
				}
				if (maskColor != 0) {
					canvas.drawRoundRect(viewRect, this.topRadius, this.topRadius, this.maskPaint);
				}
				
			} else if (this.topRadius >= 0 && this.bottomRadius >= 0 && this.sourceBitmap != null) {
				// Unequal non-negative radii: top and bottom regions are each rounded with their
				// own radius.
				drawCorner(canvas, this.topRect, topRadius);
				drawCorner(canvas, this.bottomRect, bottomRadius);
			}
		}
	}

	// 圆角裁剪
	protected void drawCorner(Canvas canvas, RectF rect, int radius) {
		// Each region is filled through the shared image shader, so it shows the matching slice of
		// the centre-cropped bitmap; the mask follows the same shape.
		if (radius == 0) {
			canvas.drawRect(rect, this.imagePaint);
		} else {
			canvas.drawRoundRect(rect, radius, radius, this.imagePaint);
		}
		if (maskColor != 0) {
			if (radius == 0) {
				canvas.drawRect(rect, maskPaint);
			} else {
				canvas.drawRoundRect(rect, radius, radius, this.maskPaint);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		this.viewWidth = w;
		this.viewHeight = h;
		// The rects and matrix depend on the view size, so they are rebuilt; without a bitmap this
		// does nothing.
		this.updateShader();
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Kept alongside ImageView's own image because the shader needs a Bitmap.
		this.sourceBitmap = bitmap;
		this.updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		this.sourceBitmap = toBitmap(drawable);
		this.updateShader();

	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Read back from getDrawable because ImageView has already resolved the resource or URI
		// into a drawable.
		this.sourceBitmap = toBitmap(this.getDrawable());
		this.updateShader();

	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		this.sourceBitmap = toBitmap(this.getDrawable());
		this.updateShader();
	}

	/**
	 * Returns null for a null drawable or on OutOfMemoryError. A ColorDrawable, or any drawable
	 * without an intrinsic size, is drawn into a 1x1 bitmap. Others are drawn at their intrinsic
	 * size.
	 */
	private Bitmap toBitmap(Drawable drawable) {
		Bitmap bitmap = null;

		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				// A BitmapDrawable's own bitmap is reused without redrawing.
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				try {
					Bitmap drawnBitmap;
					if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
							|| drawable.getIntrinsicHeight() <= 0) {
						drawnBitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
					} else {
						drawnBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
					}

					Canvas canvas = new Canvas(drawnBitmap);
					// Bounds match the canvas so the drawable fills the new bitmap; a
					// ColorDrawable fills its single pixel, and the shader's CLAMP mode then
					// spreads that colour over the whole shape.
					drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable.draw(canvas);
					bitmap = drawnBitmap;
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	private void updateShader() {
		// Without a bitmap, rects, radius and matrix are left unchanged. The ImageView constructor
		// may set an image before this class's fields exist; initPaints then builds the shader.
		if (this.sourceBitmap != null && this.imagePaint != null) {
			this.shader = new BitmapShader(this.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			this.imagePaint.setShader(this.shader);

			this.bitmapHeight = this.sourceBitmap.getHeight();
			this.bitmapWidth = this.sourceBitmap.getWidth();

			// getWidth and getHeight are 0 before layout; onSizeChanged calls this again with the
			// real size.
			this.viewRect.set(0, 0, this.getWidth(), this.getHeight());

			// E.g. a 120x80 view gives min(40, 60) = 40.
			this.circleRadius = Math.min(this.viewRect.height() / 2, this.viewRect.width() / 2);

			this.topRect.set(this.viewRect);
			this.bottomRect.set(this.viewRect);

			// Regions are split only for unequal radii: topRect ends bottomRadius above the bottom
			// and bottomRect starts topRadius above that, e.g. height 200, top 10, bottom 20 gives
			// topRect 0..180 and bottomRect 170..200, overlapping by 10 rows.
			if (this.topRadius != this.bottomRadius) {
				this.topRect.bottom = this.viewRect.bottom - this.bottomRadius;
				this.bottomRect.top = this.viewRect.bottom - this.bottomRadius - this.topRadius;
			}

			this.updateShaderMatrix();
			this.invalidate();
		}
	}

	private void updateShaderMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		this.shaderMatrix.set(null);

		// Compares aspect ratios by cross-multiplying: a relatively wider bitmap is scaled to the
		// view height and centred horizontally, otherwise to the width and centred vertically,
		// e.g. a 200x100 bitmap in a 100x100 view gives scale 1 and dx = (100-200)/2 = -50.
		if (this.bitmapWidth * this.viewRect.height() > this.viewRect.width() * this.bitmapHeight) {
			scale = this.viewRect.height() / (float) this.bitmapHeight;
			dx = (this.viewRect.width() - this.bitmapWidth * scale) * 0.5f;
		} else {
			scale = this.viewRect.width() / (float) this.bitmapWidth;
			dy = (this.viewRect.height() - this.bitmapHeight * scale) * 0.5f;
		}

		this.shaderMatrix.setScale(scale, scale);
		// Adding 0.5 before truncating rounds positive offsets to the nearest pixel, e.g. 12.6
		// becomes 13.
		this.shaderMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

		this.shader.setLocalMatrix(this.shaderMatrix);
	}
}

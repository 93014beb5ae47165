/*
 * Image view that fits the picture with FIT_CENTER and lets the user zoom with two fingers and pan
 * with one. When a second finger goes down, onTouchEvent switches to a matrix scale type. It then
 * builds drawMatrix from baseMatrix, the matrix at the start of the gesture, and applies
 * drawMatrix after each event. Panning clamps the translation and tells the parent whether to
 * leave the touch alone. Every event also reaches a gesture detector through a touch listener.
 * onDraw clips the canvas by clipSurplusShowScale, and the image's memory-cache entry is keyed by
 * its path and the view size.
 */
package com.seltalin.imagefile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.seltalin.utils.DisplayUtils;
import com.seltalin.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class ZoomableImageView extends ImageView {
    /**
     * verticalPadding is a tenth of the screen height and limits vertical panning;
     * horizontalPadding is a tenth of the width and limits horizontal panning. A 1920 px high screen
     * gives 192 px.
     */
    private static final int verticalPadding = DisplayUtils.getScreenHeight() / 10,
            horizontalPadding = DisplayUtils.getScreenWidth() / 10;
    /**
     * FIT_CENTER is both the starting scale type and the sign of an unzoomed view: one-finger
     * panning is refused while the scale type equals it.
     */
    private static final ScaleType defaultScaleType = ScaleType.FIT_CENTER;
    /**
     * Minimum change in finger distance before the zoom updates; a 1080 px wide screen gives 5 px
     * after integer division.
     */
    private static final int touchSlop = DisplayUtils.getScreenWidth() / 200;
    private int imageWidth = 1, imageHeight = 1;

    @SuppressLint("ClickableViewAccessibility")
    public ZoomableImageView(Context context, int imageHeight, int imageWidth, int viewWidth, int viewHeight) {
        super(context);
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // The view starts in FIT_CENTER, and the shown size is then computed once and kept for
        // clipping in onDraw.
        resetScaleType();
        int[] size = getShowDrawableSize();
        showDrawableWidth = size[0];
        showDrawableHeight = size[1];
        // The listener returns false, so each event goes to the gesture detector first and then to
        // onTouchEvent.
        setOnTouchListener(new ZoomTouchListener(this));
        gestureDetector = new GestureDetector(getContext(), new SingleTapListener(this));
    }

    GestureDetector gestureDetector = null;
    public void setOnImageClickListener(ImageClickListener listener) {
        clickListener = listener;
    }

    ImageClickListener clickListener = null;
    /**
     * This is the only way the scale type can change, because the public setScaleType override
     * ignores every call.
     */
    private void applyScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
    }

    public void resetScaleType() {
        applyScaleType(defaultScaleType);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String text) {
        this.imagePath = text;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first event records the fitted matrix as the reference that getMatrixScaleXByFinger
        // divides by.
        if (initialMatrix == null) {
            initialMatrix = new Matrix();
            initialMatrix.set(getImageMatrix());
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downPoint anchors one-finger panning; pan offsets are measured from this point
                // against baseMatrix.
                downPoint = new PointF(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // startDistance is set only on ACTION_POINTER_DOWN, so zooming needs a second
                // finger to have gone down during the current gesture.
                if (startDistance > 0 && event.getPointerCount() >= 2) {
                    float distance = getPointerDistance(event);
                    // Keeps the pager from taking over the gesture while two fingers pinch.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The zoom updates only when the distance has moved more than touchSlop since
                    // the last applied update, which filters out jitter.
                    if (Math.abs(distance - lastDistance) > touchSlop) {
                        if (drawMatrix == null)
                            drawMatrix = new Matrix();
                        drawMatrix.set(baseMatrix);
                        lastDistance = distance;
                        // Scale is the current distance over the distance at the second finger's
                        // down, applied to baseMatrix about the view center; for example, 200 px
                        // growing to 300 px gives 1.5.
                        float scale = distance / startDistance;
                        drawMatrix.postScale(scale, scale, pivot.x, pivot.y);
                    }
                } else if (event.getPointerCount() == 1 && downPoint != null && getScaleType() != defaultScaleType && getMatrixScaleXByFinger() > 1) { //一根手指移动且
                    // Every up event clears baseMatrix, so at the first move of a new one-finger
                    // gesture the current matrix becomes the base of the pan.
                    if (baseMatrix == null) {
                        baseMatrix = new Matrix();
                        baseMatrix.set(getImageMatrix());
                    }
                    if (drawMatrix == null)
                        drawMatrix = new Matrix();
                    // Each move restarts from baseMatrix, so the pan offset is the total movement
                    // since ACTION_DOWN, not a delta per event.
                    drawMatrix.set(baseMatrix);
                    getParent().requestDisallowInterceptTouchEvent(panImageByFinger(event));
                }
                break;
            case MotionEvent.ACTION_UP:

                // ACTION_UP also asks the parent not to intercept, then falls through into the
                // shared reset because there is no break.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_POINTER_UP:
                // Clears all gesture state so the next gesture rebuilds its matrices from what the
                // view shows now; a finished zoom stays applied.
                startDistance = 0;
                drawMatrix = null;
                baseMatrix = null;
                pivot = null;
                downPoint = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch: the distances and the base matrix are captured,
                // and the pivot is the view center, not the midpoint between the fingers.
                startDistance = getPointerDistance(event);
                lastDistance = startDistance;
                pivot = new PointF(getWidth() / 2, getHeight() / 2);
                if (baseMatrix == null) {
                    baseMatrix = new Matrix();
                    baseMatrix.set(getImageMatrix());
                }
                // Calls the superclass directly because this class's setScaleType is empty; in
                // MATRIX mode, setImageMatrix takes effect.
                super.setScaleType(ScaleType.MATRIX);
                break;
        }
        // drawMatrix is non-null only while a pinch or pan is building it, so other events leave
        // the image as it is.
        if (drawMatrix != null) {
            setImageMatrix(drawMatrix);
        }
        // Consumes every event so that later moves and ups keep arriving at this view.
        return true;
    }

    /**
     * Pans the zoomed picture with one finger, keeping it within its bounds.
     * Returns true when the picture can still move horizontally.
     */
    private boolean panImageByFinger(MotionEvent event) {
        // Stays false unless a horizontal move lands strictly inside the bounds; clamped moves and
        // pictures that fit horizontally return false.
        boolean requestDisallowIntercept = false;
        Drawable drawable = getDrawable();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // Calculate constraint coordinates
        float[] matrixElements = new float[9];
        baseMatrix.getValues(matrixElements);
        // Indices 0, 2 and 5 are the matrix x scale, x translation and y translation; the x scale
        // also serves the vertical bound, since pinching scales both axes equally.
        float scaleX = matrixElements[0];
        float translationX = matrixElements[2];
        float translationY = matrixElements[5];

        // Calculate X, Y and width, height bounds
        float newTranslationX = event.getX() - downPoint.x + translationX;
        float newTranslationY = event.getY() - downPoint.y + translationY;
        // Bounds are translation limits, e.g. view width 1080, drawable 2000 at scale 1 and
        // padding 108 allow X from -1028 to 108.
        float leftEdgeBounds = viewWidth - drawableWidth * scaleX - horizontalPadding;
        float rightEdgeBounds = horizontalPadding;
        float topEdgeBounds = viewHeight - drawableHeight * scaleX - verticalPadding;
        float bottomEdgeBounds = verticalPadding;
        // When the scaled picture fits an axis it stays where the zoom left it there, and false
        // lets the pager take the swipe.
        if (leftEdgeBounds >= 0) {
            newTranslationX = translationX;
        } else if (newTranslationX > rightEdgeBounds) {
            newTranslationX = rightEdgeBounds;
        } else if (newTranslationX < leftEdgeBounds) {
            newTranslationX = leftEdgeBounds;
        } else {
            // Only an in-bounds horizontal move keeps the touch from the pager; vertical limits
            // never change the result.
            requestDisallowIntercept = true;
        }
        // Vertical clamping mirrors the horizontal case with verticalPadding; for example, a view
        // 1776 high with a drawable 3000 high at scale 1 and padding 192 allows Y from -1416 to
        // 192.
        if (topEdgeBounds >= 0) {
            newTranslationY = translationY;
        } else if (newTranslationY > bottomEdgeBounds) {
            newTranslationY = bottomEdgeBounds;
        } else if (newTranslationY < topEdgeBounds) {
            newTranslationY = topEdgeBounds;
        }
        // Calculate and set image matrix
        drawMatrix.postTranslate(newTranslationX - translationX, newTranslationY - translationY);

        return requestDisallowIntercept;
    }

    /**
     * Returns the current x scale divided by the one recorded at the first touch, so 1 means the
     * initial fit; for example, 3.0 over 1.5 gives 2.
     */
    private float getMatrixScaleXByFinger() {
        float scaleSum;
        // Before any touch there is no reference matrix, so the zoom counts as 1 and panning stays
        // off.
        if (initialMatrix == null)
            scaleSum = 1;
        else {
            float[] currentMatrixElements = new float[9];
            getImageMatrix().getValues(currentMatrixElements);

            float[] initialMatrixElements = new float[9];
            initialMatrix.getValues(initialMatrixElements);
            scaleSum = currentMatrixElements[0] / initialMatrixElements[0];
        }
        return scaleSum;
    }

    /**
     * Euclidean distance between pointers 0 and 1; every caller has at least two pointers, and
     * offsets of 30 and 40 give 50.
     */
    private static float getPointerDistance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * A startDistance of 0 means no pinch is active; each up event resets it.
     */
    private float startDistance = 0, lastDistance = 0;
    private Matrix drawMatrix = null, baseMatrix = null, initialMatrix = null;
    private PointF pivot = null, downPoint = null;

    public void setSwipeProgress(boolean last, float progress) {

    }

    public float getClipSurplusShowScale() {
        return clipSurplusShowScale;
    }

    /**
     * A value of 1 leaves the whole view drawn; 0 clips it to a centered square whose side is the
     * shown drawable's shorter edge.
     */
    private float clipSurplusShowScale = 1f;

    public void setClipSurplusShowScale(float scale) {
        this.clipSurplusShowScale = scale;
        // invalidate runs onDraw again so the new clip becomes visible.
        invalidateView();
    }

    private void invalidateView() {
        invalidate();
    }

    private int showDrawableWidth = 0;
    private int showDrawableHeight = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private String imagePath = null;

    /**
     * Fits the image into the view while keeping its aspect ratio, fitting to the width first and
     * to the height if that is too tall. For example, a 1080x1776 view with a 4000x3000 image
     * gives 1080 by 810, while a 1000x3000 image gives 592 by 1776.
     */
    private int[] getShowDrawableSize() {
        int[] result = new int[2];
        int width = viewWidth;
        int height = viewHeight;

        int realHeight = (int) (((float) width / imageWidth) * imageHeight);
        if (realHeight > height) { // too tall when fitted to the width: fit to the height instead
            result[0] = (int) (((float) height / imageHeight) * imageWidth);
            result[1] = height;
        } else {
            result[0] = width;
            result[1] = realHeight;
        }
        return result;
    }
    public int getShowDrawableWidth() { return showDrawableWidth; }
    public int getShowDrawableHeight() { return showDrawableHeight; }

    /**
     * Ignores every call, so outside code cannot change the scale type; code inside this class
     * uses super.setScaleType instead.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A landscape shown size clips the left and right, a portrait one clips the top and
        // bottom, and a square one is drawn without a clip.
        if (showDrawableWidth > showDrawableHeight) {
            // The inset is computed with integer division before the float multiply; for example,
            // a width of 1080, a shown height of 810 and a scale of 0 inset each side by 135.
            canvas.clipRect((getWidth() - showDrawableHeight) / 2 * (1f - clipSurplusShowScale), 0,
                    getWidth() - (getWidth() - showDrawableHeight) / 2 * (1f - clipSurplusShowScale), getHeight());
        } else if (showDrawableWidth != showDrawableHeight) {
            canvas.clipRect(
                    0,
                    (getHeight() - showDrawableWidth) / 2 * (1f - clipSurplusShowScale), getWidth(),
                    getHeight() - (getHeight() - showDrawableWidth) / 2 * (1f - clipSurplusShowScale));
        }
        super.onDraw(canvas);
    }

    public void removeFromMemoryCache() {
        // The cache key combines the file URI with the view size, so it matches only an entry
        // stored under that same size; nothing is done when no path has been set.
        if (!TextUtils.isEmpty(imagePath))
            MemoryCacheUtils.removeFromCache(MemoryCacheUtils.generateKey(FileUtils.toUriString(imagePath), new ImageSize(viewWidth, viewHeight)), ImageLoader.getInstance().getMemoryCache());
    }
}

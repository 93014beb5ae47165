/*
 * Grid cell that shows a center-cropped image, shrinks slightly while pressed, and fades an
 * optional caption view in and out. showCaption and hideCaption share one animating flag, which
 * ShowCaptionListener or HideCaptionListener clears at the end, so a fade requested mid-animation
 * is dropped; setForbidCaptionAnim blocks both. loadImage requests the image at path, and
 * ImageLoadListener sets imageLoaded when the load completes or fails.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.seltalin.utils.AnimUtils;
import com.seltalin.utils.FileUtils;
import com.seltalin.utils.ImageLoaderUtils;
import com.seltalin.utils.ViewUtils;

public class ImageItemView extends FrameLayout {

    /**
     * True from the start of a caption fade until its end listener resets it; the listener classes
     * write it directly.
     */
    boolean animating = false;
    public ImageView imageView = null;
    public String path = null;
    public View caption = null;
    private boolean forbidCaption = false;
    /**
     * Set false when a load starts and true on completion or failure, so true means no load is
     * pending, not that a bitmap is shown.
     */
    boolean imageLoaded = false;
    /**
     * Records whether applyRandomBackground has colored this item; setHasRandomBackground lets
     * callers reset it.
     */
    private boolean randomBkg = false;

    public ImageItemView(Context context) {
        super(context);
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        // The touch listener returns false, so clicks are still handled after the press-scale
        // effect.
        setOnTouchListener(new TouchScaleListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public Drawable getFileImageDrawable() {
        return imageView.getDrawable();
    }

    /**
     * Removes any earlier caption first, so only one caption view is a child; later fades and
     * setCaptionVisibility act on this view.
     */
    public void setCaptionView(View captionView) {
        if (caption != null) {
            removeView(caption);
        }
        caption = captionView;
        addView(caption);
    }

    public void hideCaption(AnimatorListenerAdapter listener) {
        hideCaption(100, listener);
    }

    public void hideCaption(long duration, AnimatorListenerAdapter listener) {
        // The whole call is skipped while another fade runs or fades are forbidden, and the
        // caller's listener is then never called.
        if (!animating && !forbidCaption) {
            animating = true;
            Animator animator = createHideAnimator();
            animator.setDuration(duration);
            // The caller's listener is added after HideCaptionListener, so both are called when
            // the fade ends.
            if (listener != null)
                animator.addListener(listener);
            animator.start();
        }
    }

    /**
     * Needs setCaptionView to have been called first, since it animates the caption's alpha.
     */
    public Animator createHideAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(caption, "alpha", 1f, 0f));
        set.addListener(new HideCaptionListener(this));
        return set;
    }

    public void setForbidCaptionAnim(boolean forbid) {
        forbidCaption = forbid;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void showCaption(AnimatorListenerAdapter listener) {
        showCaption(100, listener);
    }

    public void showCaption(long duration, AnimatorListenerAdapter listener) {
        if (!animating && !forbidCaption) {
            animating = true;
            Animator animator = createShowAnimator();
            animator.setDuration(duration);
            if (listener != null)
                animator.addListener(listener);
            animator.start();
        }
    }

    public Animator createShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(caption, "alpha", 0f, 1f));
        set.addListener(new ShowCaptionListener(this));
        return set;
    }

    public void setCaptionVisibility(int visibility) {
        // Only VISIBLE gives alpha 1; any other value, INVISIBLE or GONE alike, gives alpha 0, and
        // the caption's visibility flag is never changed.
        caption.setAlpha(visibility == VISIBLE ? 1 : 0);
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public void setIsImageLoaded(boolean loaded) {
        imageLoaded = loaded;
    }

    /**
     * load image
     */
    public void loadImage(int size, final ImageLoadingAdapter loadingAdapter) {
        // Cleared before the request, so isImageLoaded reads false until ImageLoadListener reports
        // on this load.
        imageLoaded = false;
        String urlString = FileUtils.toUriString(path);
        // Passes size as both dimensions, e.g. 200 asks for a 200 by 200 image, from path
        // converted to a URI string.
        ImageLoaderUtils.displayImage(imageView, size, size, urlString,
                new ImageLoadListener(this, loadingAdapter));
    }

    public void playRipple() {
        AnimUtils.bounceAnim(this).start();
    }

    public void applyRandomBackground() {
        randomBkg = true;
        imageView.setBackgroundColor(getResources().getColor(ViewUtils.randomBkgColor()));
    }

    public boolean hasRandomBackground() {
        return randomBkg;
    }

    public void setHasRandomBackground(boolean set) {
        randomBkg = set;
    }
}

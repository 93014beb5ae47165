/*
 * Builds property animations for moving, fading, scaling and bouncing a view. Each helper returns
 * an animator that has not been started, so the caller starts it and may add listeners; a duration
 * set on a set applies to every child animation.
 */
package com.seltalin.utils;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimUtils {

    /**
     * @return 返回fromX，fromY平移到toX，toY的动画 用的时候需要用类变量缓存住
     */
    public static Animator translateAnim(float fromX, float toX, float fromY, float toY,
            long duration, View v) {
        // Both axes move at once over the same duration.
        AnimatorSet transAnim = new AnimatorSet();
        transAnim.playTogether(ObjectAnimator.ofFloat(v, "translationX", fromX, toX),
                ObjectAnimator.ofFloat(v, "translationY", fromY, toY));
        transAnim.setDuration(duration);
        return transAnim;
    }

    /**
     * @return 返回由from透明度渐变到to透明度的动画
     */
    public static Animator fadeAnim(float from, float to, long duration, View v) {
        AnimatorSet alphaAnim = new AnimatorSet();
        // A set holding a single animator, so the return type matches the other helpers.
        alphaAnim.playTogether(ObjectAnimator.ofFloat(v, "alpha", from, to));
        alphaAnim.setDuration(duration);
        return alphaAnim;
    }

    /**
     * @return 返回一个变大变小或从小变大的动画
     * @param zoomIn true为大
     */
    public static AnimatorSet scaleAnim(boolean zoomIn, long duration, View v,
            AnimatorListener listener) {
        AnimatorSet scaleAnim = new AnimatorSet();
        // Going by the values, zoomIn true shrinks the view from 1 to 0.9, and false grows it from
        // 0.9 back to 1.
        scaleAnim.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", zoomIn ? 1f : 0.9f, zoomIn ? 0.9f : 1f),
                ObjectAnimator.ofFloat(v, "scaleY", zoomIn ? 1f : 0.9f, zoomIn ? 0.9f : 1f));
        scaleAnim.setDuration(duration);
        scaleAnim.setInterpolator(new LinearInterpolator());
        // The listener is optional; with null the set gets none.
        if(null != listener) {
            scaleAnim.addListener(listener);
        }
        return scaleAnim;
    }

    /**
     * @return 返回一个组合动画，由透明度，缩放，和旋转构成
     * @param enter true为进入
     */
    public static Animator scaleFadeRotateAnim(View v, long duration, boolean enter) {
        // Each playTogether call adds another unlinked animator, so all four start together.
        // Entering goes from half size, transparent and 0 degrees to full size, opaque and 360
        // degrees; leaving runs the reverse.
        AnimatorSet rotateAnim = new AnimatorSet();
        rotateAnim.playTogether(ObjectAnimator.ofFloat(v, "scaleX", enter ? 0.5f : 1f, enter ? 1f : 0.5f));
        rotateAnim.playTogether(ObjectAnimator.ofFloat(v, "scaleY", enter ? 0.5f : 1f, enter ? 1f : 0.5f));
        rotateAnim.playTogether(ObjectAnimator.ofFloat(v, "alpha", enter ? 0f : 1f, enter ? 1f : 0f));
        rotateAnim.playTogether(ObjectAnimator.ofFloat(v, "rotation", enter ? 0f : 360f, enter ? 360f : 0f));
        rotateAnim.setDuration(duration);
        return rotateAnim;
    }
    
    /**
     * @return 返回一个弹动动画
     */
    public static AnimatorSet bounceAnim(View v) {
        AnimatorSet bounce = new AnimatorSet();
        // Scales up to 1.4 and back to 1 over one second; the overshoot interpolator pushes the
        // curve past its targets before it settles.
        bounce.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.4f, 1f));
        bounce.setDuration(1000);

        bounce.setInterpolator(new OvershootInterpolator());
        return bounce;
    }
}

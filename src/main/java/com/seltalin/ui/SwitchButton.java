package com.seltalin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Two-state switch whose thumb slides across a fixed-size background. Clicking anywhere on it
 * toggles the state.
 */
public class SwitchButton extends FrameLayout implements android.view.View.OnClickListener {
	boolean checked = false;
	private View thumb = null;
	private int bkgWidth = 0;
	private int thumbWidth = 0;
	boolean animating = false;
	OnCheckedChangeListener listener = null;

    /**
     * Create a new switch button view.
     *
     * @param context The context.
     * @param attrs The attrs.
     * @param defStyle The default style.
     */
    public SwitchButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * Create a new switch button view.
     *
     * @param context The context.
     * @param attrs The attrs.
     */
    public SwitchButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Init this switch button.
     */
    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(this.getContext());
        inflater.inflate(R.layout.switch_button, this);

        this.bkgWidth = getResources().getDimensionPixelSize(R.dimen.switch_button_bkg_width);

        // The view sizes itself from dimension resources, so any width, height or top margin from
        // layout XML is replaced.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(this.bkgWidth,  getResources().getDimensionPixelSize(R.dimen.switch_button_bkg_height));
        lp.topMargin = this.getResources().getDimensionPixelSize(R.dimen.switch_button_layout_margin_top);
        this.setLayoutParams(lp);
        this.setBackgroundResource(R.drawable.switch_close_bkg);

        this.bkgWidth = getResources().getDimensionPixelSize(R.dimen.switch_button_bkg_width);
        this.thumbWidth = getResources().getDimensionPixelSize(R.dimen.switch_button_width);

        this.thumb = this.findViewById(R.id.switch_button_btn);
        this.setOnClickListener(this);
    }

    /**
     * Set whether this button is checked.
     *
     * @param checked
     *            Whether this button should be checked.
     */
    public void setChecked(boolean checked) {
        applyChecked(checked, true);
    }
    
    /**
     * Set whether this button is checked.
     *
     * @param checked
     *            Whether this button should be checked.
     * @param notifyListener
     *            Whether to notify the listener once the thumb animation ends.
     */
    public void applyChecked(boolean checked, boolean notifyListener)
    {
        // A request that matches the current state, or arrives while the thumb is still moving, is
        // dropped. The state flips before the slide starts, so checked already holds the new value
        // during it.
        if (this.checked != checked) {
            if (!animating) {
                this.checked = checked;
                this.animateThumb(checked, notifyListener);
            }
        }        
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Runs when a slide ends. The translation is reset and the thumb is anchored by gravity to the
     * matching side, so its resting place comes from layout rather than from the animation.
     */
    final void updateThumb() {
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.thumb.getLayoutParams();
        
        this.thumb.setTranslationX(0);
        
        if (this.checked) {
            this.setBackgroundResource(R.drawable.switch_open_bkg);
            lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            lp.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.switch_button_margin_right);
        } else {
            this.setBackgroundResource(R.drawable.switch_close_bkg);
            lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            lp.rightMargin = 0;
        }

        this.requestLayout();
    }

    private void animateThumb(final boolean checked, final boolean notifyListener) {
        // Set before starting, so clicks during the 100 ms slide are ignored until the end
        // listener clears the flag.
        this.animating = true;

        ObjectAnimator animator = null;

        // The thumb travels the free track width. For example, a 100px background and a 40px thumb
        // give +60px when checking and -60px when unchecking.
        if (checked) {
            animator = ObjectAnimator.ofFloat(this.thumb, "translationX",
                    0, this.bkgWidth - this.thumbWidth);
        } else {
            animator = ObjectAnimator.ofFloat(this.thumb, "translationX",
                    0, -(this.bkgWidth - this.thumbWidth));
        }

        
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(100);
        // At the end the listener re-anchors the thumb, clears animating and notifies only if
        // notifyListener was true.
        set.addListener(new SwitchAnimationListener(this, notifyListener));
        set.start();
    }

    /**
     * Toggle this switch button.
     */
    public void toggle() {
        if (this.checked) {
            this.setChecked(false);
        } else {
            this.setChecked(true);
        }
    }

	@Override
	public void onClick(View v) {
		this.toggle();
	}

}

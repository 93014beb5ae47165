/*
 * Stacks a tips line, a text input and a colored underline vertically, with a warning label that
 * can flash in the tips line. The tips line holds the tip text and a hidden warning label side by
 * side; HintPositionListener pushes it down over the input while the input is empty, and
 * slideContainerUp animates it back to its own row. showWarning plays a fade-in, pulse and
 * fade-out on the warning label, and TipsAnimListener shows the label at the start, then hides it
 * and clears the animating flag at the end. Package-private fields are shared with those helper
 * classes.
 */
package com.seltalin.ui.widget.textview;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.seltalin.R;
import com.seltalin.utils.ViewUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class TipsAnimEditText extends LinearLayout {

    /**
     * Package-private so the listener classes in this package can move it and read the input.
     */
    LinearLayout tipsContainer;
    private TypefaceTextView tipsText = null;
    TypefaceTextView warningText;
    EditText inputEdit;
    private View bottomLine = null;

    boolean hintHidden = false;
    /**
     * True while a warning animation runs; showWarning sets it and only TipsAnimListener clears
     * it, when the animation ends.
     */
    boolean animating = false;

    public TipsAnimEditText(final Context context) {
        this(context, null);
    }

    public TipsAnimEditText(final Context context, final AttributeSet attr) {
        super(context, attr);

        tipsContainer = null;
        warningText = null;
        inputEdit = null;
        hintHidden = false;
        animating = false;

        // Children drawn outside their bounds, such as the warning scaled up to 1.2, are not cut
        // off.
        setClipChildren(false);
        setClipToPadding(false);

        setOrientation(LinearLayout.VERTICAL);

        // Order matters: the tips container is added first so it sits above the input, and
        // initInputViews copies the typeface from tipsText, which must already exist.
        initTipsViews();
        initInputViews();
    }

    private void initTipsViews() {
        tipsContainer = new LinearLayout(getContext());
        ViewUtils.whenLayoutReady(tipsContainer, new HintPositionListener(this));
        tipsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tipsContainer);

        tipsText = new TypefaceTextView(getContext());
        tipsText.setSingleLine();
        tipsText.setEllipsize(TruncateAt.END);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tips_anim_edit_text_size));
        tipsText.setTextColor(getResources().getColor(R.color.tips_anim_edit_tips_text_color));
        tipsContainer.addView(tipsText);

        warningText = new TypefaceTextView(getContext());
        warningText.setVisibility(GONE);
        warningText.setGravity(Gravity.CENTER);
        warningText.setEllipsize(TruncateAt.END);
        warningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tips_anim_edit_text_size));
        warningText.setTextColor(getResources().getColor(R.color.red_warning));
        // MATCH_PARENT width lets the warning take the rest of the row after the tip text,
        // centered there.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipsContainer.addView(warningText, params);
    }

    private void initInputViews() {
        inputEdit = new EditText(getContext());
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        // Zero padding and no background line the input text up with the tips line and leave only
        // the custom underline showing.
        inputEdit.setPadding(0, 0, 0, 0);
        inputEdit.setTypeface(tipsText.getTypeface());
        inputEdit.setBackgroundDrawable(null);
        inputEdit.setSingleLine();
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tips_anim_edit_text_size));
        inputEdit.setTextColor(getResources().getColor(R.color.app_theme_color));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.tips_anim_edit_top_margin);
        addView(inputEdit, params);

        bottomLine = new View(getContext());
        bottomLine.setBackgroundResource(R.color.app_theme_color);
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.tips_anim_edit_bottom_line_height));
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.tips_anim_edit_bottom_line_top_margin);
        addView(bottomLine, params);
    }

    /**
     * Animates from the current offset, such as 60 px set by HintPositionListener, back to 0 over
     * 300 ms; nothing here checks whether the input is empty.
     */
    final void slideContainerUp() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipsContainer,
                "translationY", tipsContainer.getTranslationY(), 0);
        animator.setDuration(300);
        animator.start();
    }

    public void setTips(String tips) {
        tipsText.setText(tips);
    }

    public void setTips(int tips) {
        tipsText.setText(tips);
    }

    public void setInputType(int type) {
        inputEdit.setInputType(type);
    }

    public String getText() {
        return inputEdit.getText().toString();
    }

    public void getFocusShowKeyboard() {
        ViewUtils.showKeyboard(inputEdit, getContext());
    }

    public void showWarning(int msg) {
        // Calls that arrive while a warning is playing are dropped, not queued.
        if (!animating) {
            animating = true;
            warningText.setText(msg);

            ObjectAnimator fadeIn= ObjectAnimator.ofFloat(warningText, "alpha", 0f, 1f);
            fadeIn.setDuration(200);

            AnimatorSet zoomInOut = new AnimatorSet();
            zoomInOut.playTogether(ObjectAnimator.ofFloat(warningText, "scaleX", 1f, 1.2f, 1f),
                    ObjectAnimator.ofFloat(warningText, "scaleY", 1f, 1.2f, 1f));
            zoomInOut.setDuration(500);

            ObjectAnimator fadeOut= ObjectAnimator.ofFloat(warningText, "alpha", 1f, 0f);
            fadeOut.setStartDelay(500);
            fadeOut.setDuration(200);

            // Plays a 200 ms fade-in, then a 500 ms pulse to 1.2 and back, then the fade-out,
            // which waits 500 ms and runs 200 ms, about 1400 ms in all.
            AnimatorSet set = new AnimatorSet();
            set.addListener(new TipsAnimListener(this));
            set.playSequentially(fadeIn, zoomInOut, fadeOut);
            set.start();
        }
    }

}

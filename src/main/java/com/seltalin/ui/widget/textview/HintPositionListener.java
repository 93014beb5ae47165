/*
 * Keeps the tips line of a TipsAnimEditText sitting over its still-empty input, like a hint, after
 * each layout pass.
 */
package com.seltalin.ui.widget.textview;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

class HintPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TipsAnimEditText owner;

    HintPositionListener(final TipsAnimEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // The offset is the gap between the two bottoms: tips bottom 40 and input bottom 100 gives
        // translationY 60; once text is present the offset is left for slideContainerUp to animate
        // back to 0.
        if (TextUtils.isEmpty(owner.inputEdit.getText().toString())) {
            owner.tipsContainer.setTranslationY(
                    owner.inputEdit.getBottom() - owner.tipsContainer.getBottom());
        }
    }
}

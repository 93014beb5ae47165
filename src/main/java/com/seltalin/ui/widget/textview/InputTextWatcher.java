package com.seltalin.ui.widget.textview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The first time the input becomes non-empty, the hint slides up out of the input's way.
 */
class InputTextWatcher implements TextWatcher {

    final TipsAnimEditText owner;

    InputTextWatcher(final TipsAnimEditText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!owner.hintHidden && !TextUtils.isEmpty(s)) {
            owner.hintHidden = true;
            owner.slideContainerUp();
        }
    }
}

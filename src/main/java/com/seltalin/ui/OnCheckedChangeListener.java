package com.seltalin.ui;

/**
 * The switch button listener.
 */
public interface OnCheckedChangeListener {
    /**
     * On check changed.
     *
     * @param buttonView The button view.
     * @param isChecked Whether the button is checked.
     */
    void onCheckedChanged(SwitchButton buttonView, boolean isChecked);
}

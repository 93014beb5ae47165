package com.seltalin.ui.widget.dialog;

/**
 * The sender parameter lets one listener serve several wheels.
 */
public interface WheelSelectListener
{
    /**
     * Called when the wheel has selected an item.
     *
     * @param selectedPosition    The position in the list.
     * @param selectedItem        The selected text.
     * @param sender						the wheelview self
     */
    void onItemSelected(int selectedPosition, String selectedItem, WheelView sender);
}

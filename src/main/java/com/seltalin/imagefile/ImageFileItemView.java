/*
 * Folder grid item that adds a count label, right-aligned and vertically centered, beside the
 * inherited title. setItemWidth styles the caption, sets this item's own layout gravity to BOTTOM
 * and narrows the title so that title and count fit together in the given width.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.seltalin.utils.ViewUtils;

public class ImageFileItemView extends ImageFileItem {
    public TypefaceTextView countView = null;

    public ImageFileItemView(Context context) {
        super(context);
        countView = new TypefaceTextView(getContext());
        countView.setSingleLine();
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.image_file_item_text_size));
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        lp.leftMargin = textMargin;
        lp.rightMargin = textMargin;
        addView(countView, lp);
    }

    /**
     * Call after the count text is set, because the title width depends on the measured width of
     * that text.
     */
    public void setItemWidth(int width) {
        super.setCaptionStyle();
        countView.setTextColor(getResources().getColor(R.color.image_file_item_file_name_text_color));
        FrameLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        // The title gets the item width minus three text x-margins minus the count text width; for
        // example 300 px with a 10 px margin and a 40 px count leaves 230 px.
        titleView.getLayoutParams().width =
                width - getResources().getDimensionPixelSize(R.dimen.image_file_item_text_x_margin) * 3
                        - ViewUtils.measureTextWidth(countView.getText().toString(), countView.getPaint(),
                        (int) countView.getTextSize());
    }
}

/*
 * Full-width bar of fixed height holding one single-line title, indented by a left margin and
 * centered vertically. setCaptionStyle then applies the caption background and text color.
 * Subclasses add controls beside the title, and the binder fills in path and text.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;

public class ImageFileItem extends FrameLayout {

    public TypefaceTextView titleView = null;

    public String path = null;
    /**
     * Left margin of the title in pixels, read from the same dimension that the binder subtracts
     * when sizing the title.
     */
    public int textMargin = 0;

    public ImageFileItem(Context context) {
        super(context);
        textMargin = getResources().getDimensionPixelSize(R.dimen.image_file_item_text_x_margin);
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.image_file_item_bar_height)));

        titleView = new TypefaceTextView(getContext());

        titleView.setSingleLine();
        // Long names are cut with an ellipsis at the end rather than wrapping the bar.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The size is given in pixels from the dimension so it is not scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.image_file_item_text_size));

        FrameLayout.LayoutParams textParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textParam.leftMargin = textMargin;
        addView(titleView, textParam);
    }

    public void setCaptionStyle() {
        this.setBackgroundResource(R.color.image_file_item_caption_view_end_color);
        titleView.setTextColor(getResources().getColor(R.color.image_file_item_file_name_text_color));
    }

}

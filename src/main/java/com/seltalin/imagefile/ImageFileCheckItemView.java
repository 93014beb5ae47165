/*
 * Caption bar for a grid image that adds a check box on top of the title laid out by
 * ImageFileItem. The box sits at the right, centered vertically, and the binder sets its checked
 * state and listener for each path.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.libs.meterialDesign.views.CheckBoxL;

class ImageFileCheckItemView extends ImageFileItem {

    final AbstractImageFilePage page;
    public CheckBoxL checkBox = null;

    public ImageFileCheckItemView(AbstractImageFilePage page, Context context) {
        super(context);
        this.page = page;
        // The first color is used for the checked state and the second for the unchecked
        // background.
        checkBox = new CheckBoxL(getContext(), getResources().getColor(R.color.app_theme_color), getResources().getColor(R.color.image_file_item_file_check_box_un_checked_bkg));
        checkBox.setChecked(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        addView(checkBox, lp);
    }

    @Override
    public void setCaptionStyle() {
        super.setCaptionStyle();
    }
}

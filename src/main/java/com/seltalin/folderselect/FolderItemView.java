/*
 * Builds one list row in code: an optional icon on the left, a name label to its right, and a
 * one-pixel divider below the icon. The background switches between the normal and pressed item
 * colours. setData fills a bound row and cuts the text down to its last path segment.
 */
package com.seltalin.folderselect;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.seltalin.utils.ViewUtils;

import java.io.File;

/**
 * 文件夹选择列表的item，用于显示单个文件夹
 */
public class FolderItemView extends RelativeLayout {

    private ImageView icon = null;
    private TypefaceTextView nameText = null;
    private View divider = null;

    public FolderItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The init steps must run in this order, because the label and the divider are placed relative
     * to the icon's view id.
     */
    private void initViews() {
        setBackgroundDrawable(ViewUtils.createStateDrawable(
                new ColorDrawable(getResources().getColor(R.color.select_folder_item_bkg)),
                new ColorDrawable(getResources().getColor(R.color.select_folder_item_bkg_pressed))
        ));
        initIcon();
        initNameText();
        initDivider();
    }

    private void initIcon() {
        icon = new ImageView(getContext());
        // A fixed id so that the RIGHT_OF and BELOW rules in the other init methods can refer to
        // the icon.
        icon.setId(1);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams llp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The same margin is used on the left, top and bottom; together with the icon's size and
        // the divider below it, these margins set the row's height.
        llp.leftMargin = getResources().getDimensionPixelSize(
                R.dimen.select_folder_item_view_image_y_margin);
        llp.topMargin = getResources().getDimensionPixelSize(
                R.dimen.select_folder_item_view_image_y_margin);
        llp.bottomMargin = getResources().getDimensionPixelSize(
                R.dimen.select_folder_item_view_image_y_margin);
        addView(icon, llp);
    }

    private void initNameText() {
        nameText = new TypefaceTextView(getContext());
        nameText.setGravity(Gravity.LEFT);
        nameText.setTextColor(getResources().getColor(R.color.select_folder_item_text_color));
        // The size is set in raw pixels because getDimensionPixelSize has already converted it, so
        // it is not scaled a second time.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.select_folder_item_view_text_size));
        LayoutParams llp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llp.leftMargin = getResources().getDimensionPixelSize(
                R.dimen.select_folder_item_view_text_left_margin);
        llp.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.select_folder_item_view_x_padding);
        llp.addRule(RelativeLayout.CENTER_VERTICAL);
        llp.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        addView(nameText, llp);
    }

    private void initDivider() {
        divider = new View(getContext());
        divider.setBackgroundResource(R.color.select_folder_item_line_bkg);
        LayoutParams llp = new LayoutParams(
                LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.line_1px));
        // The divider is anchored below the icon rather than the label, so its position follows
        // the icon's bottom margin.
        llp.addRule(RelativeLayout.BELOW, icon.getId());
        addView(divider, llp);
    }

    public void setData(int icon, String text) {
        // An icon value of -1 hides the icon view; any other value is used as a drawable resource
        // id.
        if (icon == -1) {
            this.icon.setVisibility(View.GONE);
        } else {
            this.icon.setVisibility(View.VISIBLE);
            this.icon.setImageResource(icon);
        }
        // Only the last path segment is shown, so "/s/A/x" displays as "x". A label with no
        // separators, such as the back text, passes through unchanged.
        nameText.setText(new File(text).getName());
    }

    public void setTextTypeface(Typeface type) {
        nameText.setTypeface(type);
    }

}

/*
 * Title bar built in code as a relative layout that holds a title of up to two lines, a checkbox
 * and a more button. The children are placed through fixed ids: the more button (id 1) sits at the
 * right edge, and the checkbox (id 2) sits to its left. The title runs from the parent's left edge
 * up to the checkbox. Public setters pass title text, checked state, checkbox visibility and the
 * listeners through to these children.
 */
package com.seltalin.imagefile;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.libs.meterialDesign.views.ButtonIcon;
import com.libs.meterialDesign.views.CheckBoxL;

public class TitleBarView extends RelativeLayout {
    public TitleBarView(Context context) {
        super(context);
        setBackgroundResource(R.color.title_bar_bkg);
        // Relative rules resolve by id at layout time, so the title can refer to id 2 before the
        // checkbox has been added.
        initTitle();
        initMoreButton();
        initCheckBox();
    }
    public void setCheckBoxVisibility(int visibility) {
        checkBox.setVisibility(visibility);
    }
    private TypefaceTextView titleText = null;
    private CheckBoxL checkBox = null;
    private ButtonIcon moreButton = null;

    private void initTitle() {
        titleText = new TypefaceTextView(getContext(), 0);
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // Long names wrap to a second line and are then cut with an ending ellipsis.
        titleText.setMaxLines(2);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_text_size));
        titleText.setTextColor(getResources().getColor(R.color.app_btn_text_color));
        titleText.setPadding(getResources().getDimensionPixelSize(R.dimen.title_bar_view_middle_title_horizontal_padding), 0,
                getResources().getDimensionPixelSize(R.dimen.title_bar_view_middle_title_horizontal_padding), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // LEFT_OF 2 binds the title's right edge to the checkbox; together with ALIGN_PARENT_LEFT,
        // the title is bounded on both sides.
        params.addRule(LEFT_OF, 2);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(titleText, params);
    }

    private void initCheckBox() {
        checkBox = new CheckBoxL(getContext(), getResources().getColor(R.color.app_theme_color), getResources().getColor(R.color.image_file_item_file_check_box_un_checked_bkg));
        checkBox.setChecked(false);
        // This id must match the LEFT_OF 2 rule in initTitle, or the title loses its right-hand
        // anchor.
        checkBox.setId(2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        // Anchors to the more button through its id 1, which initMoreButton assigns.
        params.addRule(LEFT_OF, 1);
        addView(checkBox, params);
    }

    private void initMoreButton() {
        moreButton = new ButtonIcon(getContext(), null);
        moreButton.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.image_viewer_title_bar_more_icon_min_width));
        // Id 1 is the anchor that the checkbox's LEFT_OF rule refers to; changing it breaks that
        // placement.
        moreButton.setId(1);
        moreButton.setDrawableIcon(getResources().getDrawable(R.drawable.title_bar_more));
        moreButton.setBackgroundColor(getResources().getColor(R.color.app_icon_btn_click_bkg));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(moreButton, params);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setCheckBox(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }
    public void setOnCheckListener(CheckBoxL.OnCheckListener listener) {
        checkBox.setOncheckListener(listener);
    }
}

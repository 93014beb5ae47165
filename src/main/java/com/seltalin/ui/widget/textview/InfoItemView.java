/*
 * Builds a single-line list row in code: a title on the left, a gray arrow pinned right and
 * centered vertically, and a one-pixel line under the title. The children are tied together by the
 * fixed ids 1 (title) and 2 (arrow) named in the RelativeLayout rules, so those ids must stay
 * unique among the row's children. Setters change the text and the visibility of arrow and line,
 * and setTitleStyle turns a row into a section heading with other text styling, no background, no
 * arrow and a hidden line.
 */
package com.seltalin.ui.widget.textview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltalin.R;

public class InfoItemView extends RelativeLayout {

    private ImageView arrowView;
    private TypefaceTextView titleText;
    private View bottomLine;

    public InfoItemView(Context context) {
        super(context);

        arrowView = null;
        titleText = null;
        bottomLine = null;

        initViews();
    }

    private void initViews() {
        initArrow();
        initTitle();
        initBottomLine();
    }

    private void initArrow() {
        arrowView = new ImageView(getContext());
        // Id 2 is the anchor that the title's LEFT_OF rule refers to.
        arrowView.setId(2);
        arrowView.setImageResource(R.drawable.gray_arrow);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        arrowParams.rightMargin = getResources()
                .getDimensionPixelSize(R.dimen.info_item_view_arrow_right_margin);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(arrowView, arrowParams);
    }

    private void initTitle() {
        titleText = new TypefaceTextView(getContext());
        // Id 1 is the anchor for the bottom line's BELOW and ALIGN_LEFT rules.
        titleText.setId(1);
        titleText.setGravity(Gravity.LEFT);
        titleText.setSingleLine();
        titleText.setTextColor(getResources().getColor(R.color.info_item_view_text_color));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.info_item_view_text_size));
        RelativeLayout.LayoutParams titleParams;
        titleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = getResources()
                .getDimensionPixelSize(R.dimen.info_item_view_text_x_margin);
        titleParams.rightMargin = getResources()
                .getDimensionPixelSize(R.dimen.info_item_view_text_x_margin);
        titleParams.topMargin = getResources()
                .getDimensionPixelSize(R.dimen.info_item_view_text_y_margin);
        titleParams.bottomMargin = getResources()
                .getDimensionPixelSize(R.dimen.info_item_view_text_y_margin);
        // Keeps the title from running under the arrow; with MATCH_PARENT width it fills the space
        // to the arrow's left.
        titleParams.addRule(RelativeLayout.LEFT_OF, 2);
        addView(titleText, titleParams);
    }

    private void initBottomLine() {
        bottomLine = new View(getContext());
        bottomLine.setBackgroundResource(R.color.info_item_view_bottom_line_bkg);
        RelativeLayout.LayoutParams lineParams;
        lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.line_1px));
        lineParams.addRule(RelativeLayout.BELOW, 1);
        // Aligning left with the title starts the line at the title's left margin instead of the
        // row's edge, while MATCH_PARENT carries it to the right edge.
        lineParams.addRule(RelativeLayout.ALIGN_LEFT, 1);
        addView(bottomLine, lineParams);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setArrowVisibility(int visible) {
        arrowView.setVisibility(visible);
    }

    public void setText(String title) {
        titleText.setText(title);
    }

    public void setText(int resId) {
        titleText.setText(resId);
    }

    /**
     * Hiding uses INVISIBLE, so the line keeps its one-pixel height and the row's height does not
     * change.
     */
    public void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    // 设置成分类标题的样式
    public static void setTitleStyle(InfoItemView infoItemView) {
        // Static but reads private fields, so it works on any row this class built; the margins
        // below are changed on the title's existing params object.
        infoItemView.titleText.setTextColor(infoItemView.getResources()
                .getColor(R.color.info_item_view_title_type_text_color));
        infoItemView.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                infoItemView.getResources().getDimensionPixelSize(
                        R.dimen.info_item_view_title_type_text_size));
        // Drops any background the row had, so whatever lies behind the row shows through.
        infoItemView.setBackgroundDrawable(null);
        ((MarginLayoutParams) infoItemView.titleText.getLayoutParams()).topMargin = infoItemView
                .getResources().getDimensionPixelSize(
                        R.dimen.info_item_view_title_type_text_top_margin);
        ((MarginLayoutParams) infoItemView.titleText.getLayoutParams()).bottomMargin = infoItemView
                .getResources().getDimensionPixelSize(
                        R.dimen.info_item_view_title_type_text_bottom_margin);
        // The arrow leaves layout entirely, while the line stays INVISIBLE and still takes its
        // pixel of height.
        infoItemView.setArrowVisibility(View.GONE);
        infoItemView.bottomLine.setVisibility(View.INVISIBLE);
    }

}

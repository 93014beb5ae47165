/*
 * Builds the last guide slide, a full-size center-cropped background image with a padded, styled
 * enter text placed over it. The text field is package-visible so GuidePage can attach the click
 * listener to it. GuidePageChangeListener calls playFadeIn the first time this slide is selected.
 */
package com.seltalin.guide;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.seltalin.R;
import com.seltalin.ui.widget.textview.TypefaceTextView;
import com.seltalin.utils.ViewUtils;
import com.nineoldandroids.animation.ObjectAnimator;

class GuideEnterView extends FrameLayout
{
    public GuideEnterView(GuidePage guidePage, Context context)
    {
        super(context);
        
        this.guidePage = guidePage;
        
        backgroundImage = new ImageView(context);
        backgroundImage.setImageResource(R.drawable.guide_page_5);
        backgroundImage.setScaleType(ScaleType.CENTER_CROP);
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        
        enterText = new TypefaceTextView(context);
        enterText.setText(R.string.guide_page_enter_btn);
        // The dimension is already read in pixels, so COMPLEX_UNIT_PX stops the size from being
        // scaled a second time as sp would be.
        enterText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.guide_page_enter_btn_text_size));
        
        enterText.setTextColor(ViewUtils.createTextColorList(context,
                R.color.guide_page_enter_btn_normal_text_color,
                R.color.guide_page_enter_btn_press_text_color));
        
        enterText.setBackgroundResource(R.drawable.guide_page_enter_btn_bkg);
        
        enterText.setPadding(getResources().getDimensionPixelSize(R.dimen.guide_page_enter_btn_x_padding),
                getResources().getDimensionPixelSize(R.dimen.guide_page_enter_btn_y_padding),
                getResources().getDimensionPixelSize(R.dimen.guide_page_enter_btn_x_padding),
                getResources().getDimensionPixelSize(R.dimen.guide_page_enter_btn_y_padding));
        
        // With Gravity.CENTER the frame centers the text, and the top margin then pushes it below
        // the exact center.
        LayoutParams enterTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        enterTextParams.topMargin = getResources().getDimensionPixelSize(R.dimen.guide_page_enter_btn_top_margin);
        addView(enterText, enterTextParams);
    }
    
    public void playFadeIn()
    {
        // Each call animates alpha from 0 to 1 over 1600 ms, so the text drops to fully
        // transparent at the start; the enterAnimationPlayed flag in GuidePageChangeListener keeps
        // this to a single run.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(enterText, "alpha",
                0, 1);
        fadeIn.setDuration(1600);
        fadeIn.start();
    }
    
    final GuidePage guidePage;
    
    private ImageView backgroundImage = null;
    TypefaceTextView enterText = null;
}

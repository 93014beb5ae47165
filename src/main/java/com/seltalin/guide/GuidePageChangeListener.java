/*
 * Keeps the guide's indicator radio buttons matched to the selected slide, and plays the enter
 * slide's fade-in the first time that slide is selected.
 */
package com.seltalin.guide;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    @Override
    public void onPageScrollStateChanged(int state)
    {
        // No operation.
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // No operation.
    }
    
    @Override
    public void onPageSelected(int position)
    {
        ((RadioButton) guidePage.radioGroup.getChildAt(position)).setChecked(true);
        
        // Index 4 is the GuideEnterView, the fifth view added in GuidePage; the flag stops a
        // repeat fade when the user swipes back and forth.
        if (position == 4 && !guidePage.enterAnimationPlayed)
        {
            guidePage.enterAnimationPlayed = true;
            guidePage.enterView.playFadeIn();
        }
    }
    
    GuidePageChangeListener(GuidePage guidePage)
    {
        this.guidePage = guidePage;
    }
    
    final GuidePage guidePage;
}

/*
 * Shows a swipeable guide of five full-screen slides: four center-cropped images, then a
 * GuideEnterView whose enter text closes the guide or hands over to the splash page. The page
 * inflates its layout, fills a ViewPager through GuidePagerAdapter, and uses
 * GuidePageChangeListener to keep a RadioGroup of indicators in step. Its package-visible fields
 * are the state those helpers share: the indicator group, the enter view, the splashOnEnter choice
 * and the fade-once flag.
 */
package com.seltalin.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.seltalin.R;
import com.seltalin.main.page.PageBase;
import com.seltalin.main.page.PageParam;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GuidePage extends PageBase
{
    public GuidePage(Context context,
                     boolean splashOnEnter)
    {
        super(context);
        
        this.splashOnEnter = splashOnEnter;
        // Both the page parameters and the page id depend on splashOnEnter, so the two guide modes
        // are set up as distinct pages.
        pageParam = PageParam.create(this,
                splashOnEnter ? -1 : 4,
                5);
        
        pageParam.pageId = splashOnEnter ? 16 : 17;
        
        titleBar.setVisibility(View.GONE);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.guide_page, null);
        setContentView(contentView);
        
        viewPager = (ViewPager) findViewById(R.id.guide_page_view_pager);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        
        List<View> pages = new ArrayList<View>();
        
        ImageView page1 = new ImageView(context);
        page1.setScaleType(ScaleType.CENTER_CROP);
        page1.setImageResource(R.drawable.guide_page_1);
        pages.add(page1);
        
        ImageView page2 = new ImageView(context);
        page2.setScaleType(ScaleType.CENTER_CROP);
        page2.setImageResource(R.drawable.guide_page_2);
        pages.add(page2);
        
        ImageView page3 = new ImageView(context);
        page3.setScaleType(ScaleType.CENTER_CROP);
        page3.setImageResource(R.drawable.guide_page_3);
        pages.add(page3);
        
        ImageView page4 = new ImageView(context);
        page4.setScaleType(ScaleType.CENTER_CROP);
        page4.setImageResource(R.drawable.guide_page_4);
        pages.add(page4);
        
        enterView = new GuideEnterView(this, context);
        // Only the text gets the listener, so taps on the background image of the last slide do
        // nothing.
        enterView.enterText.setOnClickListener(new GuideEnterClickListener(this));
        pages.add(enterView);
        
        viewPager.setAdapter(new GuidePagerAdapter(this, pages));
        
        radioGroup = (RadioGroup) findViewById(R.id.guide_page_view_pager_radio_group);
    }
    
    /**
     * Checks the first indicator each time the page is shown, which needs the group to have a
     * RadioButton as its first child.
     */
    @Override
    public void onPageShown()
    {
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        super.onPageShown();
    }
    
    private ViewPager viewPager = null;
    RadioGroup radioGroup = null;
    boolean splashOnEnter = false;
    /**
     * Set by GuidePageChangeListener the first time the last slide is selected, so the enter fade
     * plays once per page instance.
     */
    boolean enterAnimationPlayed = false;
    GuideEnterView enterView = null;
}

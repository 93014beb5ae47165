/*
 * Serves a fixed list of prebuilt views to a ViewPager and uses each view itself as the key for
 * its page.
 */
package com.seltalin.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter
{
    public GuidePagerAdapter(GuidePage guidePage, List<View> pages)
    {
        this.guidePage = guidePage;
        this.pages = pages;
    }
    
    @Override
    public int getCount()
    {
        return pages.size();
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Views are only detached, so instantiateItem can add the same object again when the pager
        // comes back to that position.
        container.removeView((View) object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View page = pages.get(position);
        // Layout params are set to fill the container on every add, because the slide views are
        // built without any.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(page);
        
        return page;
    }
    
    final GuidePage guidePage;
    
    private List<View> pages = new ArrayList<View>();
}

/*
 * Handles a tap on the guide's enter text: with splashOnEnter set it starts a new SplashPage with
 * no start path, otherwise the guide page dismisses itself.
 */
package com.seltalin.guide;

import android.view.View;

class GuideEnterClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        if (guidePage.splashOnEnter)
        {
            SplashPage page = new SplashPage(guidePage.getContext(), null);
            guidePage.startPage(page, null);
        }
        else
        {
            guidePage.dismissPage(guidePage);
        }
    }
    
    GuideEnterClickListener(GuidePage guidePage)
    {
        this.guidePage = guidePage;
    }
    
    final GuidePage guidePage;
}

package com.seltalin.guide;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SplashAnimationListener extends AnimatorListenerAdapter
{
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Schedules resumeBoot 800 ms after the animation ends, but only while the splash is the
        // top page. Otherwise animating stays set until onResume.
        if (splashPage.pageNavigator.isTopPage(splashPage))
        {
            splashPage.pageContainer.postDelayed(new SplashResumeRunnable(this),
                    800);
        }
    }
    
    SplashAnimationListener(SplashPage splashPage)
    {
        this.splashPage = splashPage;
    }
    
    final SplashPage splashPage;
}

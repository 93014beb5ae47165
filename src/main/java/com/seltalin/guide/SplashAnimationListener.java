package com.seltalin.guide;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SplashAnimationListener extends AnimatorListenerAdapter
{
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Schedules resumeBoot 800 ms after the animation ends, but only when isTopPage() is
        // false. Otherwise animating stays set until onResume.
        if (!splashPage.pageNavigator.isTopPage())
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

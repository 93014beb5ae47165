/*
 * SplashAnimationListener posts this 800 ms after the logo animation ends so that it calls the
 * splash page's resumeBoot.
 */
package com.seltalin.guide;

class SplashResumeRunnable implements Runnable
{
    SplashResumeRunnable(SplashAnimationListener animationListener)
    {
        this.animationListener = animationListener;
    }
    
    @Override
    public void run()
    {
        animationListener.splashPage.resumeBoot();
    }
    
    final SplashAnimationListener animationListener;
}

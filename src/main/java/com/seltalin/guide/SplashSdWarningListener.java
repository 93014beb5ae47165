/*
 * Handles the storage-not-mounted warning: pressing its button exits the app through the splash
 * page's navigator.
 */
package com.seltalin.guide;

import android.content.DialogInterface;

class SplashSdWarningListener implements DialogInterface.OnClickListener
{
    SplashSdWarningListener(SplashPage splashPage)
    {
        this.splashPage = splashPage;
    }
    
    @Override
    public void onClick(DialogInterface dialog,
                        int which)
    {
        splashPage.pageNavigator.exitApp();
    }
    
    final SplashPage splashPage;
}

/*
 * Any button on the boot-failure dialog asks the app context to retry the boot, whichever button
 * was pressed.
 */
package com.seltalin.guide;

import android.content.DialogInterface;

import com.seltalin.main.AppContext;

class SplashBootFailListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog,
                        int which)
    {
        AppContext.getInstance().retryBoot();
    }
    
    SplashBootFailListener(SplashPage splashPage)
    {
        this.splashPage = splashPage;
    }
    
    final SplashPage splashPage;
}

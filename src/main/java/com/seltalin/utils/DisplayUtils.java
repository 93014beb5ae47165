/*
 * Reads screen size, status bar height and the app version name, caching the display values in
 * static fields after the first lookup. Screen size and status bar height come from the app-wide
 * context held by AppContext, which must be ready before the first call. The API level flags are
 * fixed when the class loads.
 */
package com.seltalin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.seltalin.main.AppContext;

public class DisplayUtils {
    public static int defaultMarker = -1;
    private static int fallbackMarker = -1;
    /**
     * Computed once when the class loads, from the running SDK level.
     */
    public static boolean belowApi14 = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    public static boolean belowApi11 = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    public static boolean belowApi9 = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
    /**
     * 0 means not measured yet; each size is read from the default display the first time it is
     * asked for and then reused.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    /**
     * -1 marks the height as unknown; it stays -1 if the lookup fails, so the next call tries
     * again.
     */
    private static int statusBarHeight = -1;
    private static int unusedMarker = -1;
    
    public static int getScreenWidth() {
        if(screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) AppContext.getInstance().getContext().getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }
    
    public static int getScreenHeight() {
        if(screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) AppContext.getInstance().getContext().getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(dm);
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }
    
    public static int getStatusBarHeight() {
        if(statusBarHeight == -1) {
            Object heightResIdObj;
            try {
                // Looks up the platform's internal resource id by reflection; toString and
                // parseInt turn the field's value into an int id.
                heightResIdObj = ReflectionUtils.getPrivateField(null, "com.android.internal.R$dimen", "status_bar_height");
                if(heightResIdObj != null){
                    int heightResId = Integer.parseInt(heightResIdObj.toString());
                    statusBarHeight = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(heightResId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return statusBarHeight;
    }
    
    /**
     * Returns null when the package info cannot be found.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}

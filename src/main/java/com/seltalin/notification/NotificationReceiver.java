/*
 * Broadcast receiver that reads each incoming intent's action and compares it with a notification
 * action string.
 */
package com.seltalin.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        "com.info.ACTION_NOTIFICATION".equals(action);
    }

}

/*
 * Receives push broadcasts and readdresses each one to GCMNotificationIntentService in this
 * package. It starts that service through startWakefulService, so a wake lock keeps the device
 * awake until the service calls completeWakefulIntent.
 */
package com.gartaren.x_your_ex.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.gartaren.x_your_ex.push.utilities.GCMNotificationIntentService;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GCMNotificationIntentService will handle the intent.

        startWakefulService(context, (intent.setComponent(new ComponentName(context.getPackageName(),
                GCMNotificationIntentService.class.getName()))));

        setResultCode(Activity.RESULT_OK);
    }
}

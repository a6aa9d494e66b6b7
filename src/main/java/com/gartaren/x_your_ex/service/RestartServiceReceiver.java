/*
 * Starts AlarmService on any broadcast it receives; the service begins polling only if its static
 * started flag is clear.
 */
package com.gartaren.x_your_ex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RestartServiceReceiver extends BroadcastReceiver {
    private static final String TAG = "Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive");
        context.startService(new Intent(context, AlarmService.class));
    }
}

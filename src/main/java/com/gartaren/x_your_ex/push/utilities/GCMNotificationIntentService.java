package com.gartaren.x_your_ex.push.utilities;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;
import com.gartaren.x_your_ex.push.GcmBroadcastReceiver;
import com.gartaren.x_your_ex.push.statics.StaticsPushConfig;

import java.util.Random;

/**
 * This service is started from GcmBroadcastReceiver
 */
public class GCMNotificationIntentService extends IntentService {

    public static final String TAG = "GCM";
    private NotificationManager mNotificationManager;

    public GCMNotificationIntentService() {
        // IntentService runs onHandleIntent on a worker thread with this name.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        Log.i("checkIntent","power on");
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);
        if (!extras.isEmpty()) {
            // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Since it is likely that
             * GCM will be extended in the future with new message types, just
             * ignore any message types you're not interested in, or that you
             * don't recognize.
             **/
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                // send errors are ignored

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                // deleted-message notices are ignored

            } else {

                if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                        .equals(messageType)) {
                    Log.i("extras", extras.toString());
                    // A message push without this key posts no notification.
                    if (extras.get(StaticsPushConfig.MESSAGE_KEY) != null) {
                        String message = extras.get(StaticsPushConfig.MESSAGE_KEY).toString();
                        // show notification
                        sendNotification(message, "", "");


                        Intent out = new Intent();
                        out.setAction(StaticsPushConfig.pushFilterString);
                        out.putExtra(StaticsPushConfig.MESSAGE_KEY, message);

                    }
                }
            }
        }
        // Releases the wake lock taken by GcmBroadcastReceiver.startWakefulService for every
        // push, shown or not; it needs the same intent that was received here.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Returns a value in [min, max], both inclusive; (0, 1000000) gives 1,000,001 possible values.
     * max - min + 1 must be positive.
     */
    private int randomInt(int min, int max) {

        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Put the message into a notification and post it. This is just one
     * simple example of what you might choose to do with a GCM message.
     */
    private void sendNotification(final String msg, final String action, final String sound) {
        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity through onNewIntent. NEW_TASK is
        // set because the launch comes from outside an activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra(StaticsPushConfig.MESSAGE_KEY, msg);
        // Each notification gets its own action, so no two are equal intents. Otherwise request
        // code 0 with FLAG_UPDATE_CURRENT would share one PendingIntent and overwrite the message
        // extra of older notifications.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder;
        final String notificationTitle = "Winnerim";
        mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationTitle)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg))
                .setContentText(msg).setAutoCancel(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setContentIntent(contentIntent);

        // A random ID keeps each notification separate; an equal ID would replace the earlier one.
        int notificationIntID = randomInt(0, 1000000);
        mNotificationManager.notify(notificationIntID, mBuilder.build());
    }

}

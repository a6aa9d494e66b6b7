package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's app events logger: instead of sending, it keeps the name of each
 * logged event in loggedEvents (where tests read them) and writes it to the log when debug and
 * APP_EVENTS logging are on.
 */
public class AppEventsLogger {

    private static final String TAG = "AppEvents";
    public static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());

    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        loggedEvents.add(eventName);
        if (FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)) {
            Log.d(TAG, eventName + " " + valueToSum + " " + parameters);
        }
    }
}

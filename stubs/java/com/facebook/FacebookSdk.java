package com.facebook;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's entry point (app events only): keeps the debug flag and the
 * logging behaviours that AppEventsLogger reads. Nothing is sent anywhere.
 */
public final class FacebookSdk {

    private static boolean debugEnabled;
    private static final Set<LoggingBehavior> loggingBehaviors = new HashSet<LoggingBehavior>();

    public static void sdkInitialize(Context context) {
    }

    public static synchronized void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    public static synchronized boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        return debugEnabled && loggingBehaviors.contains(behavior);
    }
}

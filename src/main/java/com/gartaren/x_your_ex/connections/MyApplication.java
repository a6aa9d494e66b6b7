package com.gartaren.x_your_ex.connections;

import android.app.Application;

/**
 * The app's Application (named in the manifest), reachable from code that has no Context.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}

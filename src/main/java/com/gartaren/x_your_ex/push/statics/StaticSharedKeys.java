/*
 * Preferences file name, its registration-id and app-version keys, and a log tag.
 */
package com.gartaren.x_your_ex.push.statics;

public class StaticSharedKeys {
	public final static String SHARED_PREFERENCES_NAME = "securePushSharedPreferences";
	public final static String REG_ID = "regId";
	public final static String APP_VERSION = "appVersion";
	public final static String TAG = "Push Register";
}

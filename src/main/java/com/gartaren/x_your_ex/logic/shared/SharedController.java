/*
 * Thin wrapper over the app's default SharedPreferences that reads and writes booleans, ints and
 * strings by key. Each save opens its own editor and calls apply(), which updates memory at once
 * and writes to disk in the background. A read right after a save therefore sees the new value,
 * but a save gives no sign of whether the write to disk succeeded.
 */
package com.gartaren.x_your_ex.logic.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedController {

    private SharedPreferences sharedPreferences;

    public SharedController(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean boolValueByKey(String key, boolean valueDefault){
        return sharedPreferences.getBoolean(key, valueDefault);
    }

    public void saveBoolValue(String key, boolean value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveIntValue(String key, int value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int intValueByKey(String key, int valueDefault){
        return sharedPreferences.getInt(key, valueDefault);
    }

    public String stringValueByKey(String key){
        // A missing string key yields a single space, not null, so callers get a non-null value
        // but must treat " " as "unset".
        return sharedPreferences.getString(key, " ");
    }

    public void saveStringValue(String key, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}

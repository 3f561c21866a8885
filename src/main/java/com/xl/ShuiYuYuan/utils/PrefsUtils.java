/*
 * Thin wrapper over one private SharedPreferences file that holds boolean settings;
 * SplashActivityTest reads one of its keys after the agreement is accepted.
 */
package com.xl.ShuiYuYuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences.
 */
public class PrefsUtils {
    private final SharedPreferences sp;

    private PrefsUtils(Context context) {
        sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static PrefsUtils create(Context context) {
        return new PrefsUtils(context);
    }

    public void write(String key, boolean value) {
        // apply writes to disk asynchronously, but a read on the same file sees the new value at
        // once.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean read(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}

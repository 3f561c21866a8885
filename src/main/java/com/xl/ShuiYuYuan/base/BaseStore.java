/*
 * Keeps the login state in a private SharedPreferences file. saveLogin writes the flag and the
 * user name in one edit, getIsLogin and getUser read them back, and exitLogin empties the file.
 */
package com.xl.ShuiYuYuan.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.xl.ShuiYuYuan.dao.User;

/**
 * The login flag and the logged-in user, kept in SharedPreferences.
 */
public class BaseStore {
    private static final String SP_NAME = "base_store";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_USER_NAME = "user_name";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getIsLogin(Context context) {
        return sp(context).getBoolean(KEY_IS_LOGIN, false);
    }

    public static User getUser(Context context) {
        // With no stored name, this returns a User whose name is the empty default.
        return new User(sp(context).getString(KEY_USER_NAME, ""));
    }

    public static void saveLogin(Context context, User user) {
        sp(context).edit().putBoolean(KEY_IS_LOGIN, true).putString(KEY_USER_NAME, user.getName()).apply();
    }

    public static void exitLogin(Context context) {
        // Clears every key in this file, not only the two that saveLogin writes.
        sp(context).edit().clear().apply();
    }
}

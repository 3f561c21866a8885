/*
 * Stand-in for the toast utility com.hjq.toast.ToastUtils, which no registry here serves:
 * the calls the app makes, each putting up a plain Android toast.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
    }
}

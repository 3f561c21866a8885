/*
 * Initialises the libraries that the rest of the app calls statically, before any activity starts.
 */
package com.xl.ShuiYuYuan;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.DialogX;

import cn.leancloud.AVOSCloud;

/**
 * Sets up the libraries: utilcode, toasts, DialogX and the LeanCloud back end.
 */
public class App extends Application {
    private static final String LC_APP_ID = "ShuiYuYuanAppId-gzGzoHsz";
    private static final String LC_APP_KEY = "ShuiYuYuanAppKey";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ToastUtils.init(this);
        DialogX.init(this);
        // The server address is a string resource, and AppTest reads the same resource to start
        // its back end on that port.
        AVOSCloud.initialize(this, LC_APP_ID, LC_APP_KEY, getString(R.string.leancloud_server));
    }
}

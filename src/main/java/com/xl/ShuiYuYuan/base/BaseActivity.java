/*
 * Base for the app's activities: it registers annotated subclasses with the default EventBus for
 * the activity's life, and it offers a login check that BaseFragment shares.
 */
package com.xl.ShuiYuYuan.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract Context getContext();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only classes marked @BindEventBus register, and the isRegistered check in onDestroy
        // unregisters whichever ones did.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * True when a user is logged in; otherwise asks the user to log in first.
     */
    public boolean isLogin() {
        return isLogin(getContext());
    }

    /**
     * Package-private so that BaseFragment can reuse it with its own context; it reads the stored
     * flag and shows the toast only when the flag is false.
     */
    static boolean isLogin(Context context) {
        if (BaseStore.getIsLogin(context)) {
            return true;
        }
        ToastUtils.show("请先登录");
        return false;
    }
}

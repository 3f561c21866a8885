/*
 * Reads the two fields and logs in through AVUser. On success it stores the user, posts the login
 * event on EventBus and pops itself off the back stack; on failure it shows the error message as a
 * toast. The annotation pads it below the status bar.
 */
package com.xl.ShuiYuYuan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.activity.MainActivity;
import com.xl.ShuiYuYuan.base.BaseFragment;
import com.xl.ShuiYuYuan.base.BaseStore;
import com.xl.ShuiYuYuan.base.PaddingStatusBar;
import com.xl.ShuiYuYuan.dao.Event;
import com.xl.ShuiYuYuan.dao.User;

import org.greenrobot.eventbus.EventBus;

import cn.leancloud.AVUser;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The login page: logs the user in on the back end, stores the user and posts the login event.
 */
@PaddingStatusBar
public class LoginFragment extends BaseFragment {
    private EditText etUsername;
    private EditText etPassword;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    protected void initAllView(View view) {
        etUsername = view.findViewById(R.id.et_username);
        etPassword = view.findViewById(R.id.et_password);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the name is trimmed; the password is sent exactly as typed.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Empty input stops here with a toast and sends no request.
        if (username.isEmpty() || password.isEmpty()) {
            ToastUtils.show("请输入用户名和密码");
            return;
        }
        AVUser.logIn(username, password).subscribe(new Observer<AVUser>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(AVUser user) {
                // The stored name is the one the back end returns, not the typed text.
                BaseStore.saveLogin(mContext, new User(user.getUsername()));
                EventBus.getDefault().post(new Event<>(MainActivity.EVENT_CODE_LOGIN_SUC));
                // Popping the back stack closes this page, and MainActivityTest waits for the
                // fragment to be gone as its sign of success.
                getParentFragmentManager().popBackStack();
            }

            public void onError(Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }

            public void onComplete() {
            }
        });
    }
}

/*
 * Builds the profile tab. It shows either a logged-in panel with the user name and a logout row,
 * or a not-logged-in panel with a login button, plus rows for feedback, terms, privacy, app
 * version, cache and exiting the app. Login state is read from BaseStore when the view is built,
 * and updated when a login-success event calls loginSuccess. Logging out resets the panels, clears
 * BaseStore and opens the login page. Pages open either by adding LoginFragment to the activity's
 * fl_top container or by starting WebActivity with title, url and optional js extras.
 */
package com.xl.ShuiYuYuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.ToastUtils;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.activity.MainActivity;
import com.xl.ShuiYuYuan.activity.WebActivity;
import com.xl.ShuiYuYuan.base.BaseFragment;
import com.xl.ShuiYuYuan.base.BaseStore;
import com.xl.ShuiYuYuan.base.BindEventBus;
import com.xl.ShuiYuYuan.dao.Event;
import com.xl.ShuiYuYuan.utils.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class Tab4Fragment extends BaseFragment {
    private static final String TAG = Tab4Fragment.class.getName();
    private TextView tvUsername;
    private LinearLayout llUserInfo;
    private LinearLayout llNoLogin;
    private Button btnLogin;
    private RelativeLayout rlExit;
    private RelativeLayout rlYhXy;
    private RelativeLayout rlYsXy;
    private RelativeLayout rlAbout;
    private RelativeLayout rlExitAPP;
    private RelativeLayout rlClear;
    /**
     * Same value as the activity's code; onEventReceived matches it to switch to the logged-in
     * panel.
     */
    public static final int EVENT_CODE_LOGIN_SUC = MainActivity.EVENT_CODE_LOGIN_SUC;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    protected void initAllView(View view) {
        StatusBarUtil.setPaddingSmart(mContext, view.findViewById(R.id.rl_title));
        llUserInfo = view.findViewById(R.id.ll_user_info);
        rlYhXy = view.findViewById(R.id.rl_yhxy);
        rlYsXy = view.findViewById(R.id.rl_ysxy);
        llNoLogin = view.findViewById(R.id.ll_no_login);
        btnLogin = view.findViewById(R.id.btn_login);
        rlExit = view.findViewById(R.id.rl_exit);
        rlAbout = view.findViewById(R.id.rl_about);
        rlExitAPP = view.findViewById(R.id.rl_exit_app);
        rlClear = view.findViewById(R.id.rl_clear);
        tvUsername = view.findViewById(R.id.tv_username);
        // Shows the logged-in panel for a user already stored as logged in; otherwise the panels
        // keep the layout's initial visibility.
        if (BaseStore.getIsLogin(mContext)) {
            loginSuccess();
        }
        view.findViewById(R.id.rl_yjfk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), WebActivity.class);
                i.putExtra("title", "意见反馈");
                i.putExtra("url", "https://wj.qq.com/s2/9267882/519a/");
                // The first statement is wrapped in try, so a page without the not-logged-in
                // banner still has its footer hidden.
                String str = "try {document.getElementsByClassName(\"answer-mobile-nologin\")[0].style.display = \"none\";} catch (e) {}" + "document.getElementsByClassName(\"page-footer\")[0].style.display = \"none\"";
                i.putExtra("js", str);
                startActivity(i);
            }
        });
        rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the app_name string, a V and the version name from AppUtils into one
                // toast.
                ToastUtils.show(getResources().getString(R.string.app_name) + "V" + AppUtils.getAppVersionName());
            }
        });
        rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("清理缓存成功");
            }
        });
        rlExitAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity rather than this fragment, closing the whole screen
                // that holds the tabs.
                getMActivity().finish();
            }
        });
        rlYhXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), WebActivity.class);
                i.putExtra("title", "服务条款");
                // The asset URL loads HTML bundled with the app, so this page needs no network.
                i.putExtra("url", "file:///android_asset/user_agreement.html");
                startActivity(i);
            }
        });
        rlYsXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), WebActivity.class);
                i.putExtra("title", "隐私协议");
                i.putExtra("url", "file:///android_asset/privacy_policy.html");
                startActivity(i);
            }
        });
        rlExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitLogin();
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogin();
            }
        });
    }

    /**
     * getActivity() returns null once the fragment is detached. The LoginFragment is added over
     * fl_top with the login animations for both push and pop, and Back removes it.
     */
    private void showLogin() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.login_fragment_enter,
                        R.anim.login_fragment_exit,
                        R.anim.login_fragment_enter,
                        R.anim.login_fragment_exit)
                .add(R.id.fl_top, new LoginFragment(),
                        "login")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Delivered on the main thread, so loginSuccess can change views directly; the braces only
     * scope the case, and break ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        switch (event.getCode()) {
            case EVENT_CODE_LOGIN_SUC: {
                loginSuccess();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Reads the name from BaseStore.getUser, so a user must already be stored when this runs. It
     * is called when the view is built, only after getIsLogin returns true, and on the
     * login-success event.
     */
    private void loginSuccess() {
        rlExit.setVisibility(View.VISIBLE);
        llNoLogin.setVisibility(View.GONE);
        llUserInfo.setVisibility(View.VISIBLE);
        tvUsername.setText(BaseStore.getUser(mContext).getName());
    }

    /**
     * Views are reset before BaseStore.exitLogin clears the stored login, and the login page opens
     * at once so the user can sign in again.
     */
    private void exitLogin() {
        llNoLogin.setVisibility(View.VISIBLE);
        llUserInfo.setVisibility(View.GONE);
        rlExit.setVisibility(View.GONE);
        BaseStore.exitLogin(mContext);
        showLogin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}

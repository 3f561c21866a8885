/*
 * Base for the app's fragments: onCreateView inflates the layout a subclass names, pads it below
 * the status bar when the class is annotated, then calls the subclass's two init hooks in order.
 * Annotated subclasses are registered with EventBus from onCreate to onDestroy, and the login
 * check delegates to BaseActivity with the attached context.
 */
package com.xl.ShuiYuYuan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.xl.ShuiYuYuan.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is non-null from attachment on, including inside onCreateView and the
     * init hooks.
     */
    protected Context mContext;

    public abstract int getContentViewId();

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    /**
     * Finds and binds the views of the inflated layout; subclasses write their own.
     */
    protected void initAllView(View view) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        // The status bar height is added to the inflated view's own top padding, so each freshly
        // inflated view gets it once.
        if (getClass().isAnnotationPresent(PaddingStatusBar.class)) {
            StatusBarUtil.setPaddingSmart(mContext, view);
        }
        // initAllMembersView runs before initAllView, so members set up there are ready when the
        // views are bound.
        initAllMembersView(savedInstanceState);
        initAllView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public AppCompatActivity getMActivity() {
        return (AppCompatActivity) getActivity();
    }

    public boolean isLogin() {
        return BaseActivity.isLogin(mContext);
    }
}

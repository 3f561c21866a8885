/*
 * Builds the home tab: a banner of sample slides sized to the screen width, a pull-to-refresh
 * layout with a classic header, four shortcut buttons and an embedded news list. Two shortcuts
 * start WebActivity with a title, a page address and a script that hides page elements by class
 * name. The other two add a TitleFragment over the host's fl_top container and put it on the
 * activity back stack; the third does so only after isLogin() returns true. The banner's autoplay
 * follows the fragment lifecycle through its observer, and hide and show changes through
 * onHiddenChanged.
 */
package com.xl.ShuiYuYuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.activity.MainActivity;
import com.xl.ShuiYuYuan.activity.WebActivity;
import com.xl.ShuiYuYuan.base.BaseFragment;
import com.xl.ShuiYuYuan.base.BindEventBus;
import com.xl.ShuiYuYuan.dao.BannerData;
import com.xl.ShuiYuYuan.dao.Event;
import com.xl.ShuiYuYuan.other.BannerSimpleAdapter;
import com.xl.ShuiYuYuan.utils.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class Tab1Fragment extends BaseFragment {
    /**
     * Mirrors the activity's login-success code, so events here can be matched against the same
     * value.
     */
    public static final int EVENT_CODE_LOGIN_SUC = MainActivity.EVENT_CODE_LOGIN_SUC;

    private BannerSimpleAdapter adapter;

    private Banner banner;
    private RefreshLayout refreshLayout;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tab1;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    protected void initAllView(View view) {
        banner = view.findViewById(R.id.banner);
        // The adapter is filled from BannerData.getTestData() once, when the view is built;
        // nothing in this class replaces its data later.
        adapter = new BannerSimpleAdapter(BannerData.getTestData());

        refreshLayout = view.findViewById(R.id.srl_home);
        // Only the header is set; this method attaches no refresh listener.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Registering the fragment as lifecycle owner lets the banner pause and resume its looping
        // with the fragment; the adapter is then set on the same chained call.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(adapter);
        View icBsView = view.findViewById(R.id.ic_bs);
        icBsView.findViewById(R.id.ll_home_btn1)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", "垃圾分类");
                        // The helper yc hides the first element of a class and swallows the error
                        // when none exists, so a missing element does not stop the later calls.
                        // WebActivity receives the script under the key js.
                        String js = "function yc(className) {try {" + "document.getElementsByClassName(className)[0].style.display = \"none\"" + "} catch (e) {}}" + "yc(\"green-bottom-box\");yc(\"search-outer-box\");yc(\"top-search-area\");";
                        intent.putExtra("js", js);
                        intent.putExtra("url", "http://garbage.huanbb.com/");
                        startActivity(intent);
                    }
                });
        icBsView.findViewById(R.id.ll_home_btn2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("title", "空气质量");
                        // Unlike the yc calls, the bar-nav line is not wrapped in try. If that
                        // class is absent, the script throws there and the two yc calls after it
                        // do not run.
                        String js = "function yc(className) {try {" + "document.getElementsByClassName(className)[0].style.display = \"none\"" + "} catch (e) {}}" + "document.getElementsByClassName(\"bar-nav\")[0].innerHTML=\"\";" + "yc(\"erweima\");" + "yc(\"logo-footer\");";
                        intent.putExtra("js", js);
                        intent.putExtra("url", "http://203.0.113.10:3362/template/huanjingbaohu.html");
                        startActivity(intent);
                    }
                });
        icBsView.findViewById(R.id.ll_home_btn3)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when isLogin() is false, so the Tab3Fragment page is only
                        // pushed for a logged-in user.
                        if (!isLogin()) {
                            return;
                        }
                        // add, not replace, layers the TitleFragment over whatever fl_top holds,
                        // and addToBackStack(null) lets Back pop it. The same enter and exit
                        // animations serve both the push and the pop.
                        getMActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.v_fragment_enter,
                                        R.anim.v_fragment_exit,
                                        R.anim.v_fragment_enter,
                                        R.anim.v_fragment_exit)
                                .add(R.id.fl_top, new TitleFragment(new Tab3Fragment(), "水质数据"),
                                        "login")
                                .addToBackStack(null)
                                .commit();
                    }
                });
        icBsView.findViewById(R.id.ll_home_btn4)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same transaction as the third button, with no login check, wrapping
                        // SzNewFragment instead.
                        getMActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.v_fragment_enter,
                                        R.anim.v_fragment_exit,
                                        R.anim.v_fragment_enter,
                                        R.anim.v_fragment_exit)
                                .add(R.id.fl_top, new TitleFragment(new SzNewFragment(), "水质月报"),
                                        "login")
                                .addToBackStack(null)
                                .commit();
                    }
                });

        // BannerUtils.dp2px converts the indicator width to pixels, so it scales with screen
        // density.
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));
        banner.setIndicatorSelectedColorRes(R.color.primary);

        int screenWidth = ScreenUtils.getScreenWidth();
        // The cast requires the banner's parent in fragment_tab1 to be a LinearLayout; any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams linearParams =
                (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Height keeps a 790:490 ratio to the screen width. For example, a width of 1080 px gives
        // 1080 / 790 * 490 ≈ 669.9, truncated to 669 px. The float cast matters: integer 1080 /
        // 790 would be 1, giving 490.
        linearParams.height = (int) ((float) screenWidth / 790 * 490);
        banner.setLayoutParams(linearParams);

        StatusBarUtil.setPaddingSmart(mContext, view.findViewById(R.id.rl_title));

        // replace, not add, clears fl_home_news first, so rebuilding the view does not stack a
        // second MmNewFragment in the child manager.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_home_news, new MmNewFragment(), "news")
                .commit();
    }

    /**
     * Runs on the main thread; the switch has only a default branch, so every code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        switch (event.getCode()) {
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when the host hides this tab. Stopping the banner halts its looping while
        // it is off screen, and start resumes it when the tab is shown again.
        if (hidden) {
            banner.stop();
        } else {
            banner.start();
        }
    }
}

/*
 * Runs a bottom bar of four tabs that switch fragments inside one container. Each tab's fragment
 * is made only when that tab is first picked, added under a tag, and after that it is hidden or
 * shown rather than replaced, so it keeps its state. Every switch first greys all four icons and
 * labels, then tints the chosen one. The third tab opens only while isLogin() returns true. An
 * EventBus event carrying the login-success code sends the user back to the first tab.
 */
package com.xl.ShuiYuYuan.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.base.BaseActivity;
import com.xl.ShuiYuYuan.base.BindEventBus;
import com.xl.ShuiYuYuan.dao.Event;
import com.xl.ShuiYuYuan.fragment.JieShuiFragment;
import com.xl.ShuiYuYuan.fragment.Tab1Fragment;
import com.xl.ShuiYuYuan.fragment.Tab2Fragment;
import com.xl.ShuiYuYuan.fragment.Tab4Fragment;
import com.xl.ShuiYuYuan.utils.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onEventReceived compares Event.getCode() with this value, so a poster must use this same
     * constant for the jump back to the first tab to happen.
     */
    public static final int EVENT_CODE_LOGIN_SUC = 0x111111;
    //定义按钮
    private RelativeLayout mRlBtnTab1;
    private RelativeLayout mRlBtnTab2;
    private RelativeLayout mRlBtnTab3;
    private RelativeLayout  mRlBtnTab4;
    //定义ImageView
    private ImageView mImgTab1;
    private ImageView mImgTab2;
    private ImageView mImgTab3;
    private  ImageView mImgTab4;
    //定义TextView
    private TextView mTvTab1;
    private TextView mTvTab2;
    private TextView mTvTab3;
    private TextView mTvTab4;

    @Override
    public void onClick(View v) {
        // Dispatch uses the clicked view's id; any other view falls through to default and changes
        // nothing.
        switch (v.getId()) {

            case R.id.rl_btn_tab1:
                selectTab(0);
                break;
            case R.id.rl_btn_tab2:
                selectTab(1);
                break;
            case R.id.rl_btn_tab3:
                // When isLogin() returns false this case does nothing, so the bar colours and the
                // visible fragment stay as they were.
                if (isLogin()){
                    selectTab(2);
                }
                break;
            case R.id.rl_btn_tab4:
                selectTab(3);
                break;
            default:
                break;
        }
    }
    //定义Fragment
    private Fragment mFrag1;
    /**
     * Each of these stays null until its tab is first chosen or is found by tag in onCreate; a
     * non-null value means the fragment is already in fl_main, and selectTab relies on that to
     * choose show over add.
     */
    private Fragment mFrag2;
    private Fragment mFrag3;
    private Fragment mFrag4;

    private FrameLayout flMain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        setContentView(R.layout.activity_main);
        StatusBarUtil.darkMode(this, true);
        flMain = findViewById(R.id.fl_main);

        mRlBtnTab1=findViewById(R.id.rl_btn_tab1);
        mImgTab1=findViewById(R.id.img_tab1);
        mTvTab1=findViewById(R.id.tv_tab1);

        mRlBtnTab2=findViewById(R.id.rl_btn_tab2);
        mImgTab2=findViewById(R.id.img_tab2);
        mTvTab2=findViewById(R.id.tv_tab2);

        mRlBtnTab3=findViewById(R.id.rl_btn_tab3);
        mImgTab3=findViewById(R.id.img_tab3);
        mTvTab3=findViewById(R.id.tv_tab3);

        mRlBtnTab4=findViewById(R.id.rl_btn_tab4);
        mImgTab4=findViewById(R.id.img_tab4);
        mTvTab4=findViewById(R.id.tv_tab4);

        // All four rows share this activity as listener, and onClick tells them apart by id.
        mRlBtnTab1.setOnClickListener(this);
        mRlBtnTab2.setOnClickListener(this);
        mRlBtnTab3.setOnClickListener(this);
        mRlBtnTab4.setOnClickListener(this);
        // After a restore the fragment manager already holds the tabs; take them back by tag.
        mFrag1 = getSupportFragmentManager().findFragmentByTag("tab1");
        mFrag2 = getSupportFragmentManager().findFragmentByTag("tab2");
        mFrag3 = getSupportFragmentManager().findFragmentByTag("tab3");
        mFrag4 = getSupportFragmentManager().findFragmentByTag("tab4");

        // On a fresh start mFrag1 is null, so Tab1Fragment is created and added. After a restore
        // it was found by tag, so it is only shown and no second copy is stacked.
        selectTab(0);

    }
    /**
     * Builds one transaction that hides every created fragment, then adds or shows the chosen one,
     * and commits it. For example, with only tab 1 created, selectTab(1) hides mFrag1, greys all
     * tabs, tints tab 2, creates Tab2Fragment and adds it as "tab2". An index outside 0 to 3
     * reaches default, which leaves every tab grey and every fragment hidden.
     */
    private void selectTab(int index){
        //首先开启一个事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //隐藏所有Fragment
        hideFragments(transaction);
        //然后把四个按钮的图片和文字设为非选中状态
        resetImg();
        switch (index){
            case 0:
                mImgTab1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.primary)));
                mTvTab1.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

                // The tag given to add must match the findFragmentByTag lookups in onCreate, or a
                // restored activity would not find this fragment and would create a duplicate.
                if (mFrag1 == null) {
                    mFrag1 = new Tab1Fragment();
                    transaction.add(R.id.fl_main, mFrag1, "tab1");
                }else {
                    transaction.show(mFrag1);
                }
                break;
            case 1:
                mImgTab2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.primary)));
                mTvTab2.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

                if (mFrag2 == null) {
                    mFrag2 = new Tab2Fragment();
                    transaction.add(R.id.fl_main, mFrag2, "tab2");
                }else {
                    transaction.show(mFrag2);
                }
                break;
            case 2:
                mImgTab3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.primary)));
                mTvTab3.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

                if (mFrag3 == null) {
                    // Index 2 holds a JieShuiFragment, still stored under the "tab3" tag.
                    mFrag3 = new JieShuiFragment();
                    transaction.add(R.id.fl_main, mFrag3, "tab3");
                }else {
                    transaction.show(mFrag3);
                }
                break;
            case 3:
                mImgTab4.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.primary)));
                mTvTab4.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

                if (mFrag4 == null) {
                    mFrag4 = new Tab4Fragment();
                    transaction.add(R.id.fl_main, mFrag4, "tab4");
                }else {
                    transaction.show(mFrag4);
                }
                break;
            default:
                break;
        }
        //别忘了提交事务
        transaction.commit();
    }
    /**
     * Only fragments already created are hidden; a null one has never been added, so there is
     * nothing to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        //如果此Fragment不为空，就将它隐藏起来
        if (mFrag1 != null) {
            transaction.hide(mFrag1);
        }
        //如果此Fragment不为空，就将它隐藏起来
        if (mFrag2 != null) {
            transaction.hide(mFrag2);
        }
        //如果此Fragment不为空，就将它隐藏起来
        if (mFrag3 != null) {
            transaction.hide(mFrag3);
        }
        //如果此Fragment不为空，就将它隐藏起来
        if (mFrag4 != null) {
            transaction.hide(mFrag4);
        }

    }
    /**
     * Greys all four tabs no matter which one was selected; selectTab then tints just the chosen
     * one back.
     */
    private void resetImg() {
        //把图片设置为暗色
        mImgTab1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.tab_no_select)));
        //把图片设置为暗色
        mImgTab2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.tab_no_select)));
        //把图片设置为暗色
        mImgTab3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.tab_no_select)));
        //把图片设置为暗色
        mImgTab4.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.tab_no_select)));

        //把文字设置为暗色
        mTvTab1.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_no_select));
        //把文字设置为暗色
        mTvTab2.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_no_select));
        //把文字设置为暗色
        mTvTab3.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_no_select));
        //把文字设置为暗色
        mTvTab4.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_no_select));

    }

    /**
     * Delivered on the main thread because it commits a fragment transaction and recolours views;
     * events with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        if (event.getCode()== EVENT_CODE_LOGIN_SUC){
            selectTab(0);
        }
    }

    /**
     * Returns the activity itself, which selectTab and resetImg use to resolve colour resources.
     */
    @Override
    protected Context getContext() {
        return MainActivity.this;
    }
}

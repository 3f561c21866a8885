/*
 * Builds the news tab as a scrolling tab strip bound to a ViewPager2 whose pages are MmNewFragment
 * instances. One title list feeds both the page adapter and the tab adapter through
 * TabMediatorVp2, so tab count and page count match. The list holds a single entry, which gives
 * one tab and one page. While the view is built, two skeleton screens and a loading layout are
 * shown, then hidden once the adapters are filled. The static changeViewPager2 raises the pager's
 * drag threshold by reflection before the tabs are wired.
 */
package com.xl.ShuiYuYuan.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cy.tablayoutniubility.FragPageAdapterVp2;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabMediatorVp2;
import com.cy.tablayoutniubility.TabViewHolder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.base.BaseFragment;
import com.xl.ShuiYuYuan.base.PaddingStatusBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@PaddingStatusBar
public class Tab2Fragment extends BaseFragment {
    private ViewPager2 vp2;
    private FragPageAdapterVp2<String> fragmentPageAdapter;
    private TabLayoutScroll tabLayoutLine;
    private TabAdapter<String> tabAdapter;
    private List<String> list;
    private TabLayoutMediator mediator;

    private ArrayList<String> list1;
    private SkeletonScreen skeletonScreen;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    protected void initAllView(View view) {
        list = new ArrayList<>();
        list.add("环保资讯");

        vp2 = view.findViewById(R.id.vp_2);
        // Call this once per new pager: each call multiplies the current slop again, so a second
        // call would make it sixteen times the default.
        changeViewPager2(vp2);
        // ViewPager2's first child is its internal RecyclerView. The instanceof check guards the
        // cast, and OVER_SCROLL_NEVER removes the edge glow at the first and last page.
        View childAt = vp2.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        tabLayoutLine = view.findViewById(R.id.tab2);

        // Each Skeleton.bind covers the view with a placeholder built from the given layout until
        // hide() is called on it.
        SkeletonScreen tabsSkeletonScreen = Skeleton.bind(view).
                load(R.layout.fragment_tab2)//骨架，必须
                .color(R.color.hui3)
                .show();
        RelativeLayout aivLoading = view.findViewById(R.id.aiv_loading);
        skeletonScreen = Skeleton
                .bind(view)
                .load(R.layout.sk_tab2)
                .show();

        // createFragment ignores data and position, so every page is a new MmNewFragment.
        fragmentPageAdapter = new FragPageAdapterVp2<String>(this) {
            @Override
            public Fragment createFragment(String data, int position) {
                return new MmNewFragment();
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, String data, boolean selected) {
                // The selected branch sets primary colour, bold type and the larger title size.
                // The other branch resets all three, so a tab that loses selection gets its normal
                // look back.
                TextView textView = (TextView) holder.getView(R.id.tv);
                if (selected) {
                    textView.setTextColor(getResources().getColor(R.color.primary));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX; passing the value as sp
                    // would scale it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_title_selected));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.hui));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_title));
                }
                textView.setText(data);
            }

            @Override
            public int getTabLayoutID(int position, String data) {
                return R.layout.tab_item;
            }

        };
        // setAdapter returns the tab adapter used below. Pages and tabs are each given the same
        // list, so pager position i matches tab i.
        tabAdapter = new TabMediatorVp2<>(tabLayoutLine, vp2).setAdapter(fragmentPageAdapter);
        fragmentPageAdapter.add(list);
        tabAdapter.add(list);

        // Tabs and pages are filled synchronously above, so both placeholders are hidden straight
        // away.
        skeletonScreen.hide();
        tabsSkeletonScreen.hide();
        aivLoading.setVisibility(View.GONE);
    }

    /**
     * Reads ViewPager2's private mRecyclerView and multiplies that RecyclerView's private
     * mTouchSlop by four; for example, 8 px becomes 32 px, so a horizontal drag must travel
     * farther before the pager claims it. If either field cannot be found or read, the exception
     * is caught and the pager keeps its default slop.
     */
    public static void changeViewPager2(ViewPager2 viewPager) {
        try {
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(viewPager);

            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 4);
        } catch (Exception e) {
        }
    }
}

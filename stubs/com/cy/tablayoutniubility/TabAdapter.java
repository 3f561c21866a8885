/*
 * Stand-in for the tab strip library com.cy.tablayoutniubility, which no registry here serves:
 * the tabs of a strip, kept in step with a ViewPager2: a tapped tab turns the pager to its
 * page, a turned page selects and shows its tab.
 */
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter<T> {
    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager;
    private final FragPageAdapterVp2<T> adapter;
    private final List<T> tabs = new ArrayList<>();
    private final List<TabViewHolder> holders = new ArrayList<>();

    TabAdapter(TabLayoutScroll tabLayout, ViewPager2 viewPager, FragPageAdapterVp2<T> adapter) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                bindTabs();
                if (position < holders.size()) {
                    tabLayout.smoothScrollTo(holders.get(position).itemView.getLeft(), 0);
                }
            }
        });
    }

    public void add(List<T> data) {
        for (T item : data) {
            int position = tabs.size();
            View view = LayoutInflater.from(tabLayout.getContext())
                    .inflate(adapter.getTabLayoutID(position, item), tabLayout.tabContainer, false);
            view.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabLayout.tabContainer.addView(view);
            tabs.add(item);
            holders.add(new TabViewHolder(view));
        }
        bindTabs();
    }

    private void bindTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            adapter.bindDataToTab(holders.get(i), i, tabs.get(i), i == viewPager.getCurrentItem());
        }
    }
}

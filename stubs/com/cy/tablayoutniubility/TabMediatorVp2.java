/*
 * Stand-in for the tab strip library com.cy.tablayoutniubility, which no registry here serves:
 * joins a TabLayoutScroll to a ViewPager2 through the pages' adapter.
 */
package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

public class TabMediatorVp2<T> {
    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager;

    public TabMediatorVp2(TabLayoutScroll tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public <D> TabAdapter<D> setAdapter(FragPageAdapterVp2<D> adapter) {
        viewPager.setAdapter(adapter);
        return new TabAdapter<>(tabLayout, viewPager, adapter);
    }
}

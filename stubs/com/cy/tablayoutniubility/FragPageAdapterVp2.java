/*
 * Stand-in for the tab strip library com.cy.tablayoutniubility, which no registry here serves:
 * the pages of a ViewPager2, one fragment for each item, and how each item's tab looks.
 */
package com.cy.tablayoutniubility;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FragPageAdapterVp2<T> extends FragmentStateAdapter {
    private final List<T> items = new ArrayList<>();

    public FragPageAdapterVp2(Fragment fragment) {
        super(fragment);
    }

    public abstract Fragment createFragment(T data, int position);

    public abstract void bindDataToTab(TabViewHolder holder, int position, T data, boolean selected);

    public abstract int getTabLayoutID(int position, T data);

    public void add(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return createFragment(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

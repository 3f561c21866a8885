/*
 * Wraps another fragment in a page with a title bar. The child is placed into the content frame
 * through the child fragment manager, and back pops this page from its parent's back stack.
 */
package com.xl.ShuiYuYuan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.base.BaseFragment;
import com.xl.ShuiYuYuan.base.PaddingStatusBar;

/**
 * A page with a title bar (back and the title) above the given fragment.
 */
@PaddingStatusBar
public class TitleFragment extends BaseFragment {
    private final Fragment content;
    private final String title;

    public TitleFragment(Fragment content, String title) {
        this.content = content;
        this.title = title;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_title;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    protected void initAllView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // The child manager ties the content's lifecycle to this page, so the content goes away
        // when the page is popped.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_title_content, content).commit();
    }
}

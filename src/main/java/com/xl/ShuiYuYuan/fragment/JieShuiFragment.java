package com.xl.ShuiYuYuan.fragment;

import com.xl.ShuiYuYuan.base.PaddingStatusBar;

/**
 * The water saving tips; a main tab, so padded below the status bar.
 */
@PaddingStatusBar
public class JieShuiFragment extends MmNewFragment {

    @Override
    protected String getClassName() {
        return "JieShui";
    }
}

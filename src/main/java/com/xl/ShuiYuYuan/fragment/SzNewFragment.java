package com.xl.ShuiYuYuan.fragment;

/**
 * The monthly water quality reports.
 */
public class SzNewFragment extends MmNewFragment {

    @Override
    protected String getClassName() {
        return "SzNews";
    }
}

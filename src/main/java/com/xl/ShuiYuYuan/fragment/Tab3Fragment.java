package com.xl.ShuiYuYuan.fragment;

/**
 * The water quality data.
 */
public class Tab3Fragment extends MmNewFragment {

    @Override
    protected String getClassName() {
        return "WaterQuality";
    }
}

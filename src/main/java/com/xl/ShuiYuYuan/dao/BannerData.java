/*
 * Immutable pairs of a drawable and a caption for the home banner, with a fixed list of three
 * returned by getTestData.
 */
package com.xl.ShuiYuYuan.dao;

import com.xl.ShuiYuYuan.R;

import java.util.Arrays;
import java.util.List;

/**
 * One picture of the home banner.
 */
public class BannerData {
    private final int imageRes;
    private final String title;

    public BannerData(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public static List<BannerData> getTestData() {
        // Arrays.asList gives a fixed-size list: set works on it, but add and remove throw.
        return Arrays.asList(new BannerData(R.drawable.banner1, "保护水资源"),
                new BannerData(R.drawable.banner2, "垃圾分类从我做起"),
                new BannerData(R.drawable.banner3, "节约用水"));
    }
}

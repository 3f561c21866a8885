/*
 * Fills the banner library's image holder from BannerData, showing the drawable and using the
 * caption as its content description.
 */
package com.xl.ShuiYuYuan.other;

import com.xl.ShuiYuYuan.dao.BannerData;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The home banner's adapter: one picture a page.
 */
public class BannerSimpleAdapter extends BannerImageAdapter<BannerData> {

    public BannerSimpleAdapter(List<BannerData> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
        holder.imageView.setImageResource(data.getImageRes());
        // The title is never drawn; only accessibility services read it out.
        holder.imageView.setContentDescription(data.getTitle());
    }
}

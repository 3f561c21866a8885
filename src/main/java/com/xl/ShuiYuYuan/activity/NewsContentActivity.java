/*
 * Shows one News item that the caller passes as the serializable extra "news": its picture, its
 * title and its HTML body. The enter transition is held back until Glide has either delivered the
 * picture or failed, so a shared-element animation runs with the image already in place. darkMode
 * is set to false in onStart and back to true in onPause.
 */
package com.xl.ShuiYuYuan.activity;

import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.base.BaseActivity;
import com.xl.ShuiYuYuan.dao.News;
import com.xl.ShuiYuYuan.utils.StatusBarUtil;

import java.util.List;
import java.util.Map;

public class NewsContentActivity extends BaseActivity {
    private ImageView imageView;
    private TextView tvSrc;
    private TextView tvTitle;
    private ImageView back;
    private TextView tvContent;

    /**
     * Runs on every return to the screen, so the false setting is applied again after onPause has
     * set it to true.
     */
    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtil.darkMode(NewsContentActivity.this,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(NewsContentActivity.this);
        setContentView(R.layout.activity_news_content);
        imageView = findViewById(R.id.img_news);
        tvSrc = findViewById(R.id.tv_src);
        tvTitle = findViewById(R.id.tv_title);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        tvContent = findViewById(R.id.tv_content);
        StatusBarUtil.setPaddingSmart(NewsContentActivity.this,findViewById(R.id.rl_title));
        // Must be called before the load starts. Both onResourceReady and onLoadFailed release the
        // transition, so a failed picture still lets the screen appear.
        postponeEnterTransition();
        Intent intent = getIntent();
        // The caller must supply a News under "news"; it is cast and used with no null check.
        News news = (News) intent.getSerializableExtra("news");
        intent.getIntExtra("index",0);
        // Loads the picture as a Bitmap into a custom target, so the code itself sets the bitmap
        // and then releases the transition.
        Glide.with(imageView)
                .asBitmap().load(news.getPic())
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        startPostponedEnterTransition();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        startPostponedEnterTransition();

                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {

                    }
                });
        // From API 24 the compact flag is passed; older versions have only the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(news.getContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvContent.setText(Html.fromHtml(news.getContent()));
        }
        // The source label is a fixed string and does not come from the news item.
        tvSrc.setText("最新资讯");
        tvTitle.setText(news.getTitle());
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {

            }
        });
    }

    /**
     * Sets dark mode back to true when leaving, undoing the false set in onStart.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatusBarUtil.darkMode(NewsContentActivity.this,true);
    }

    @Override
    protected Context getContext() {
        return NewsContentActivity.this;
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();

    }
}

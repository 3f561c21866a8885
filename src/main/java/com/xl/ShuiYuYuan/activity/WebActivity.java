/*
 * Shows a web page full-screen under a padded title bar, with JavaScript turned on. The optional
 * script from the intent runs after each page finishes loading, and back steps through the page
 * history before it leaves the activity.
 */
package com.xl.ShuiYuYuan.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.base.BaseActivity;
import com.xl.ShuiYuYuan.utils.StatusBarUtil;

/**
 * Shows the page at the extra "url" under the title "title", and runs the extra "js" on it once it
 * has loaded.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        setContentView(R.layout.activity_web);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // Read once here and captured by the client below, so the script runs on every page
        // finish, including pages reached through links.
        String js = getIntent().getStringExtra("js");
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (js != null) {
                    view.evaluateJavascript(js, null);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, and only at its first page does it close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected Context getContext() {
        return WebActivity.this;
    }
}

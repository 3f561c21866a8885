/*
 * Checks the home screen: the banner, and the four shortcut buttons. The first two start web pages
 * with a title and URL. The last two need a saved login: without one they only toast. With one,
 * each puts a data page under the fragment tag "login", and the page must go away on back press or
 * on its back button. Last, the web page is built from the first shortcut's intent, and its script
 * runs only after page load.
 */
package com.xl.ShuiYuYuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.xl.ShuiYuYuan.AppTest;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.activity.MainActivity;
import com.xl.ShuiYuYuan.activity.WebActivity;
import com.xl.ShuiYuYuan.base.BaseStore;
import com.xl.ShuiYuYuan.dao.User;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Tab1FragmentTest extends AppTest {

    @Test
    public void homeShowsTheBannerAndItsShortcutsOpenTheirPages() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // getRealCount counts the banner's own items, without the copies it adds for looping.
        assertEquals(3, ((Banner) root.findViewById(R.id.banner)).getRealCount());
        click(root, R.id.ll_home_btn1);
        // This intent is kept; the web page at the end is built from it.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("垃圾分类", web.getStringExtra("title"));
        assertEquals("http://garbage.huanbb.com/", web.getStringExtra("url"));
        click(root, R.id.ll_home_btn2);
        assertEquals("空气质量", shadowOf(main).getNextStartedActivity().getStringExtra("title"));

        click(root, R.id.ll_home_btn3);
        // Without a saved login the button only toasts and adds no fragment.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("login"));
        BaseStore.saveLogin(main, new User("test"));
        String[][] pages = {{"水质数据", "东湖监测点：二类水质"}, {"水质月报", "三月水质月报"}};
        for (int i = 0; i < 2; i++) {
            click(root, i == 0 ? R.id.ll_home_btn3 : R.id.ll_home_btn4);
            // Both data pages are added under the tag "login", so the same lookup finds each one.
            // The check on the first row of each list shows which page is open.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("login");
            assertEquals(pages[i][0], ((TextView) page.getView().findViewById(R.id.tv_title)).getText());
            RecyclerView list = page.getView().findViewById(R.id.rv_news);
            // Rows arrive after the page is shown, so the test waits for at least one.
            waitUntil(() -> list.getChildCount() > 0);
            assertEquals(pages[i][1], ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText());
            // The first page is closed with the system back press and the second with its own back
            // button. Either way, no fragment tagged "login" may remain.
            if (i == 0) {
                main.onBackPressed();
            } else {
                click(page.getView(), R.id.back);
            }
            assertNull(main.getSupportFragmentManager().findFragmentByTag("login"));
        }

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("http://garbage.huanbb.com/", shadowOf(webView).getLastLoadedUrl());
        // No script runs before the page has finished loading.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        // The shadow WebView loads nothing, so the finished-load callback is called by hand. That
        // lets the test check that the intent's "js" extra is evaluated then.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://garbage.huanbb.com/");
        assertEquals(web.getStringExtra("js"), shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals("垃圾分类", ((TextView) page.findViewById(R.id.tv_title)).getText());
        click(page.getWindow().getDecorView(), R.id.back);
        assertTrue(page.isFinishing());
    }
}

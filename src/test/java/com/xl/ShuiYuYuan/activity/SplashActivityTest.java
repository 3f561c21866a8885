package com.xl.ShuiYuYuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.xl.ShuiYuYuan.AppTest;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.LeanCloudServer;

public class SplashActivityTest extends AppTest {

    private View start(ActivityController<SplashActivity> controller) {
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getWindow().getDecorView();
    }

    @Test
    public void agreementLinksOpenThePagesAndNotCloses() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        View decor = start(controller);
        TextView content = decor.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("欢迎来到水立方"));
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(content);
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url"));
        click(decor, R.id.tv_not);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void yesStoresTheAgreementAndRoutesByTheBackEndsType() throws Exception {
        String[][] routes = {{"0", MainActivity.class.getName()}, {"1", WebActivity.class.getName()}, {"2", null}};
        for (String[] route : routes) {
            LeanCloudServer.data.getJSONArray("splash").getJSONObject(0).put("tzType", route[0]);
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
            click(start(controller), R.id.tv_yes);
            waitUntil(() -> controller.get().isFinishing());
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (route[1] == null) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals("https://www.baidu.com", next.getDataString());
            } else {
                assertEquals(route[1], next.getComponent().getClassName());
            }
            if (route[0].equals("1")) {
                assertEquals("https://www.baidu.com", next.getStringExtra("url"));
            }
        }
        LeanCloudServer.data.getJSONArray("splash").getJSONObject(0).put("tzType", "0");
        assertFalse(PrefsUtils.create(app).read("SP_IS_FIST", true));
    }
}

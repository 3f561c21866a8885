/*
 * Checks the splash screen's agreement text and its two buttons. The first two clickable spans
 * open the user agreement and privacy pages, "not" finishes the activity, and "yes" stores the
 * agreement and routes by the back end's splash type.
 */
package com.xl.ShuiYuYuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.xl.ShuiYuYuan.AppTest;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.LeanCloudServer;

public class SplashActivityTest extends AppTest {

    @Test
    public void agreementLinksOpenThePagesAndNotCloses() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView content = splash.getWindow().getDecorView().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("欢迎来到水立方"));
        // The test relies on the agreement link being at index 0 and the privacy link at index 1.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(content);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        click(splash.getWindow().getDecorView(), R.id.tv_not);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void yesStoresTheAgreementAndRoutesByTheBackEndsType() throws Exception {
        // Expected target for each tzType: 0 opens MainActivity, 1 opens WebActivity, and 2 starts
        // an intent with no component, which is checked below to carry the URL as its data.
        String[] routes = {MainActivity.class.getName(), WebActivity.class.getName(), null};
        for (int type = 0; type < 3; type++) {
            // The first splash record's tzType is rewritten before each launch, so each run sees
            // exactly one type.
            LeanCloudServer.data.getJSONArray("splash").getJSONObject(0).put("tzType", String.valueOf(type));
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            click(splash.getWindow().getDecorView(), R.id.tv_yes);
            waitUntil(splash::isFinishing);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(routes[type], next.getComponent() == null ? null : next.getComponent().getClassName());
            if (type > 0) {
                // Type 1 passes the URL as the "url" extra, and type 2 passes it as the intent's
                // data.
                assertEquals("https://www.baidu.com", type == 1 ? next.getStringExtra("url") : next.getDataString());
            }
            // With true as the default, reading false shows that "yes" wrote the flag.
            assertFalse(PrefsUtils.create(app).read("SP_IS_FIST", true));
        }
        // With the splash data removed, "yes" still finishes and falls back to MainActivity.
        LeanCloudServer.data.remove("splash");
        SplashActivity offline = Robolectric.setupActivity(SplashActivity.class);
        click(offline.getWindow().getDecorView(), R.id.tv_yes);
        waitUntil(offline::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * A single static helper that opens a URL through an ACTION_VIEW intent.
 */
package com.xl.ShuiYuYuan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenUrlUtils {

    /**
     * Opens the url in the browser.
     */
    public static void openURL(String url, Context context) {
        // The system chooses the handling app from the URI, for example its scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

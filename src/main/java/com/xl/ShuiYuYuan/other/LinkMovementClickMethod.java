package com.xl.ShuiYuYuan.other;

import android.text.method.LinkMovementMethod;

/**
 * Lets the clickable spans of a TextView take taps; one instance is shared.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    private static LinkMovementClickMethod sInstance;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }
}

package com.xl.ShuiYuYuan;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.xl.shuilifang";
    public static final String VERSION_NAME = "1.0.0.1";
    public static final int VERSION_CODE = 1001;
}

/*
 * Holds constants shared across the SDK. They are grouped into nested classes for the app strategy
 * API, SharedPreferences key names and built-in defaults, plus top-level values for resource
 * naming, version, logging, network types and debugging. JSON_DATA and SOURCR_DATA are not final,
 * so code can reassign them at run time and every later reader sees the new value.
 */
package com.jc.common;

public class Const
{

    public static class API
    {
        /**
         * 30 * 6 = 180; the top-level SDK_DEF_INTERVAL further down holds the same 180, but as a
         * long.
         */
        public static final  int    SDK_DEF_INTERVAL                      = 30 * 6;
        public static final String  JSON_STATUS                           = "code";
        public static       String  JSON_DATA                             = "data";
        public static final int     JSON_RESPONSE_STATUS_SUCCESS          = 0;
        public static final String  URL_APP_STRATEGY                      = "http://api.strategy.example/v2/scheme/app";
        public static final String  APPSTR_APIVERSION                     = "1.0";

    }


    public static class SPUKEY {
        public final static String SPU_APP_STRATEGY_TYPE = "SPU_APP_STRATEGY";
        public final static String SPU_NEXT_SHOW_BANNERTIME = "SPU_LAST_SHOW_BANNERTIME";
        public final static String SPU_NEXT_SHOW_INTERTIME = "SPU_LAST_SHOW_INTERTIME";
        public final static String SPU_NEXT_SHOW_VIDEOTIME = "SPU_LAST_SHOW_VIDEOTIME";
        public final static String SPU_ADCONFIG = "SPU_APP_ADCONFIG";

    }

    public static class DEFAULT_SDK_KEY
    {
        /**
         * 60 * 60 * 1000 * 2 = 7,200,000, which is two hours when read as milliseconds; the
         * product fits in an int before it is widened to long.
         */
        public static final long    APPSTRATEGY_DEFAULT_OUTTIME           = 60 * 60 * 1000 * 2;
        public static final String  AES_KEY                               = "YOUR_AES_KEY_16B";
    }


    /**
     * JCSDK.onProxyAttachBaseContext passes this to SharedPreferencesUtil.getString together with
     * SPUKEY.SPU_APP_STRATEGY_TYPE when it reads the stored strategy.
     */
    public static final String RESOURCE_HEAD                          = "mpext";

    public static       String SOURCR_DATA                      = "mpexternal.dat";
    /**
     * sdk版本号
     */
    public static final String SDK_VERSION_NAME                   = "1.3";

    public static final int    DELAY_TO_SHOW                      = 5000;
    /**
     * 打印日志
     */
    public static final String LOGGER_TAG                         = "jcExtlog>";

    public static final int NET_TYPE_UNKNOW                       = -1;

    public static final int NET_TYPE_WIFI                         = -2;

    public static final int NET_TYPE_2G                           = -2222222;

    public static final int NET_TYPE_3G                           = -3333333;

    public static final int NET_TYPE_4G                           = -4444444;
    /**
     * app策略默认间隔时间
     */
    public static final long  SDK_DEF_INTERVAL                    = 60 * 3;

    public static final boolean DEBUG                             = true;
}

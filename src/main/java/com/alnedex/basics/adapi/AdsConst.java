/*
 * Declares integer codes grouped into families by name prefix, plus a replaceable endpoint string
 * and two coordinate strings. Values never repeat within a family but do repeat across families,
 * so a code only means something alongside its family. Most families count up by one from 0 or 1.
 */
package com.alnedex.basics.adapi;

/**
 * 广告常量数据
 **/
public class AdsConst {

    public static final int OPEN_TYPE_ALL = 0;

    public static final int OPEN_TYPE_INNER = 1;

    public static final int OPEN_TYPE_OUTER = 2;

    /**
     * Position codes run 0 to 2.
     */
    public static final int ADSPACE_POSITION_NONE = 0;
    public static final int ADSPACE_POSITION_FIRST_POS = 1;
    public static final int ADSPACE_POSITION_OTHERS = 2;

    public static final int DEVICE_TYPE_UNKNOWN = 0;
    public static final int DEVICE_TYPE_TABLET = 1;
    public static final int DEVICE_TYPE_PHONE = 2;

    public static final int NETWORK_TYPE_NET_UNKNOWN = 0;
    public static final int NETWORK_TYPE_NET_WIFI = 1;
    public static final int NETWORK_TYPE_NET_2G = 2;
    public static final int NETWORK_TYPE_NET_3G = 3;
    public static final int NETWORK_TYPE_NET_4G = 4;

    /**
     * The nonzero carrier codes are not consecutive and jump from 70121 to 70123, so they can't be
     * computed from each other and must be kept exactly as written.
     */
    public static final int CARRIER_ID_UNKNOWN = 0;
    public static final int CARRIER_ID_CHINA_MOBILE = 70120;
    public static final int CARRIER_ID_CHINA_TELECOM = 70121;
    public static final int CARRIER_ID_UNICOM = 70123;

    /**
     * GPS type codes start at 1, so none of them equals 0.
     */
    public static final int GPS_TYPE_WGS84 = 1;
    public static final int GPS_TYPE_GCJ02 = 2;
    public static final int GPS_TYPE_BD09 = 3;

    /**
     * Device id type codes run 0 to 8, with 0 the unknown case.
     */
    public static final int DEVICE_ID_TYPE_UNKNOWN = 0;
    public static final int DEVICE_ID_TYPE_IMEI = 1;
    public static final int DEVICE_ID_TYPE_IDFA = 2;
    public static final int DEVICE_ID_TYPE_AAID = 3;
    public static final int DEVICE_ID_TYPE_MAC = 4;
    public static final int DEVICE_ID_TYPE_IDFV = 5;
    public static final int DEVICE_ID_TYPE_M2ID = 6;
    public static final int DEVICE_ID_TYPE_SERIALID = 7;
    public static final int DEVICE_ID_TYPE_IMSI = 8;

    public static final int DEVICE_HASH_TYPE_NONE = 0;
    public static final int DEVICE_HASH_TYPE_MD5 = 1;
    public static final int DEVICE_HASH_TYPE_SH1 = 2;
    public static final int DEVICE_HASH_TYPE_OTHER = 3;

    /**
     * Adspace type codes start at 1, unlike the position codes above, which start at 0.
     */
    public static final int ADSPACE_TYPE_BANNER = 1;
    public static final int ADSPACE_TYPE_OPENING = 2;
    public static final int ADSPACE_TYPE_INTERSTITIAL = 3;
    public static final int ADSPACE_TYPE_NATIVE = 4;
    public static final int ADSPACE_TYPE_TEXT = 5;

    public static final int INTERACTION_TYPE_ANY = 0;
    public static final int INTERACTION_TYPE_NO_INTERACTION = 1;
    public static final int INTERACTION_TYPE_BROWSE = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 3;
    public static final int INTERACTION_TYPE_DIALING = 4;
    public static final int INTERACTION_TYPE_MESSAGE = 5;
    public static final int INTERACTION_TYPE_MAIL = 6;

    public static final int ASSET_TITLE = 1;
    public static final int ASSET_TEXT = 2;
    public static final int ASSET_ICON_IMAGE = 3;
    public static final int ASSET_MAIN_IMAGE = 4;

    /**
     * Event codes start at 0 while asset codes start at 1, so 0 is a valid event type but not a
     * valid asset type.
     */
    public static final int EVENT_TYPE_SHOW = 0;
    public static final int EVENT_TYPE_CLICK = 1;
    public static final int EVENT_TYPE_OPEN = 2;
    public static final int EVENT_TYPE_DOWNLOAD = 3;
    public static final int EVENT_TYPE_INSTALL = 4;
    public static final int EVENT_TYPE_ACTIVE = 5;

    /**
     * Not final, so any code can replace the endpoint at runtime and every later reader sees the
     * new value.
     */
    public static String ALNEDEX_AD_API_URL = "https://ads.example/api/sdkPullAds.do";



    //经纬度
    public static String lat;
    /**
     * Both stay null until something assigns them, and every reader shares the same two values.
     */
    public static String lon;

}

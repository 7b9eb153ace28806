package com.alvelix.plugin;

public class PluginCode {

    public static final int INIT = 0;

    //超链接
    public static final int OP_FB_FOLLOW = 512;
    public static final int OP_TW_FOLLOW = 513;
    public static final int OP_FB_SHARE = 514;
    public static final int OP_TW_SHARE = 515;
    public static final int OP_SHARE = 516;
    public static final int OP_RATE = 517;
    public static final int OP_RATE_IN_GAME = 518;
    public static final int OP_MAIL = 519;
    public static final int OP_OPEN_URL = 520;
    public static final int OP_OPEN_URL_IN_GAME = 521;
    public static final int OP_OPEN_PRIVACY = 528;
    public static final int OP_OPEN_TERMS = 529;

    //广告
    public static final int AD_B_SHOW = 1280;
    public static final int AD_B_HAS = 1297;
    public static final int AD_B_GET_HEIGHT = 1298;

    public static final int AD_N_HAS = 1281;
    public static final int AD_N_SHOW = 1282;
    public static final int AD_V_HAS = 1283;
    public static final int AD_V_SHOW = 1284;
    public static final int AD_SPLASH_SHOW = 1285;
    public static final int AD_EXIT_SHOW = 1286;

    public static final int AD_NATIVE_HAS = 1287;
    public static final int AD_NATIVE_SHOW = 1288;
    public static final int AD_REMOVE_ADS = 1289;
    public static final int AD_IS_LOAD = 1296;
    public static final int AD_GET_VIDEO_ECPM = 1299;
    public static final int AD_GET_NGS_ECPM = 1300;
    public static final int AD_START_LOAD = 1312;

    //事件
    public static final int EV_KEY_HOME = 256;
    public static final int EV_KEY_HOME_RESUME = 257;
    public static final int EV_IAP_DONE = 258;
    public static final int EV_STORAGE_CONFLICT = 259;
    public static final int EV_OFFLINE_TIME = 260;
    public static final int EV_NETWORK_TIME = 261;
    public static final int EV_SPEECH_REC_DONE = 262;
    public static final int EV_FB_GET_USER_INFO_DONE = 263;
    public static final int EV_FB_GET_FRIEND_INFO_DONE = 264;
    public static final int EV_SOCIAL_BIND_DONE = 265;
    public static final int EV_AUTO_STORAGE_CONFLICT = 272;
    public static final int EV_VIDEO_START = 273;
    public static final int EV_VIDEO_COMPLTE = 274;
    public static final int EV_CATCH_MISSING_ORDER = 275;
    public static final int EV_CATCH_SUBSCRIPED = 276;
    public static final int EV_RESUME_SPLASH = 277;
    public static final int EV_ANTI = 278;
    public static final int EV_IAP_SUCCESS = 279;
    public static final int EV_AD_REVENUE = 280;
    public static final int EV_AD_REVENUE_EVENT = 281;
    public static final int EV_AD_IAP_VALUE = 289;
    public static final int EV_GDPR_UMP = 288;
    public static final int EV_AD_SHOW = 1313;

    public static final int EV_DL_CODE_LISTENER = 5632;
    /**
     * 获取版本号 String类型
     */
    public static final int UT_GET_VERSION_NAME = 803;
    public static final int UT_SCREEN_TOAST = 785;
    public static final int UT_VIBRATE = 784;
    public static final int UT_GET_PACKAGE_NAME = 816;
    /**
     * 获取语言码 String类型
     */
    public static final int UT_GET_LANGUAGE_CODE = 817;
    /**
     * 获取国家码 String类型
     */
    public static final int UT_GET_COUNTRY_CODE = 818;
    /**
     * 客服对话框
     */
    public static final int CUS_SERVICE_DIALOG = 5120;
    /**
     * 问答页刷新
     */
    public static final int CUS_SERVICE_QA = 5121;
    public static final int IAP_BUY = 1537;
    public static final int IAP_RESTORE = 1538;
    public static final int IAP_GET_PRICE = 1539;
    public static final int IAP_GET_VALID_SUB = 1540;
    public static final int FB_LOGIN = 4352;
    public static final int FB_LOGOUT = 4353;
    public static final int FB_IS_LOGGED_IN = 4354;
    public static final int FB_GET_USER_INFO = 4355;
    public static final int FB_GET_FRIEND_INFO = 4356;
    public static final int FB_GET_TOKEN = 4357;
    public static final int SPEECH_REC_START = 4864;
    public static final int SPEECH_REC_STOP = 4865;
    public static final int USER_GET_IAP_AMOUNT = 6144;
    public static final int APPLE_LOGIN = 4096;
    public static final int APPLE_LOGIN_IS_CAN_USE = 4097;
    public static final int RANK_CHECK_ACTIVE = 4608;
    public static final int RANK_UPLOAD_USER_BOARD_DATA = 4609;
    public static final int RANK_GET_USER_BORAD_DATA = 4610;
    public static final int RANK_GET_RANGE_BOARD_DATA = 4611;
    public static final int RANK_GET_OFFSET_BOARD_DATA = 4612;
    public static final int RANK_FETCH_HISTORICAL_INDEX = 4613;
    public static final int PUSH_CHECK_NOTIFIC = 2048;
    public static final int PUSH_REQUEST_PERMISSION = 2049;
    public static final int PUSH_ADD_NOTICE = 2050;
    public static final int PUSH_REMOVE_ONE_NOTICE = 2051;
    public static final int PUSH_REMOVE_ALL_NOTICE = 2052;
    public static final int PUSH_GOTO_SETTING = 2053;
    public static final int YUNBU_GET_IS_LEISURE_GAME = 8448;
    public static final int YUNBU_LEISURE_GAME_SUBJECT = 8449;
    public static final int YUNBU_GET_IS_MARKET = 8450;
    public static final int YUNBU_GOTO_MARKET = 8451;
    public static final int YUNBU_GET_IS_PAY = 8452;
    public static final int YUNBU_PAY = 8453;
    public static final int YUNBU_EV_PAY = 8454;
    public static final int YUNBU_GET_IS_CUSTOMER_SERVICE = 8455;
    public static final int YUNBU_GET_REMOVE_AD_PRICE = 8456;
    public static final int RANK_COMMIT = 4626;
    public static final int RANK_FETCH = 4625;
    public static final int RANK_GET_USER_ID = 4624;
    public static final int ANTI_IS_REGISTERED = 8704;
    public static final int ANTI_REGISTER = 8705;
    public static final int ANTI_GET_USER_TYPE = 8706;
    public static final int ANTI_GET_LEFT_TIME = 8707;
    public static final int ANTI_CAN_PAY = 8708;
    public static final int ANTI_PAY = 8709;
    public static final int ANTI_MAX_AMOUNT = 8710;
    public static final int ANTI_LEFT_AMOUNT = 8711;
    public static final int ANTI_LOGIN_OUT = 8712;
    public static final int UT_GET_NOTCH = 800;
    public static final int UT_GET_APP_INSTALL = 801;
    public static final int UT_GET_MULTI_WINDOW_STYLE = 805;
    public static final int UT_GET_IS_PAD = 806;
    public static final int UT_GET_IS_SHAKE = 807;
    public static final int UT_GET_STATUS_BAR_HEIGHT = 804;
    public static final int UT_GET_SCREEN_HEIGHT = 808;
    public static final int UT_GET_SCREEN_DENSITY = 809;
    public static final int UT_COPY_TO_CLIP = 786;
    public static final int UT_GET_SYSTEM_VERTSION = 787;
    public static final int UT_TAKE_PHOTO = 788;
    public static final int UT_OPEN_PHOTO_ALBUM = 789;
    public static final int UT_GET_LANGUAGE = 771;
    public static final int UT_GET_IS_CTL = 770;

    public static final int UT_GET_SERVER_DATA = 769;
    public static final int UT_GET_ONLINE_CONFIG = 768;
    public static final int UT_GET_IS_DARK_MODE = 777;

    public static final int UT_GET_CLIP_TEXT = 773;

    public static final int UT_GET_VERSION_CODE = 775;

    public static final int UT_GET_APP_URL = 772;

    public static final int UT_GET_GAME_DEBUG = 792;
    public static final int UT_GET_SDK_PLATFORM = 793;
    public static final int UT_GET_PLATFORM_INFO = 774;
    public static final int UT_UPDATE_CD_KEY_STATUS = 5638;
    public static final int UT_GET_LOCAL_TIME = 791;

    public static final int UT_GET_UTC_TIME = 790;

    public static final int DL_SHARE_SESSION = 5633;

    public static final int FIR_INIT_REMOTE_CONFIG = 6400;
    public static final int FIR_GET_REMOTE_CONFIG = 6401;

    public static final int GA_EVENT = 1024;
    public static final int GA_USER = 1025;
    public static final int GA_ADJUST_EVENT = 1026;
    public static final int GA_FIREBASE_EVENT = 1027;
    public static final int GA_ADJUST_GET_ATTRI = 1028;
    public static final int GA_FIREBASE_IAP_REVENUE = 1029;
    public static final int GA_ADJUST_GET_ID = 1030;
    public static final int GA_ADJUST_IAP_EVENT = 1031;
    public static final int GA_ADJUST_CUSTOM = 1032;
    public static final int EV_GA_ADJUST_DEEPLINK = 1040;

    public static final int WORD_DIC_QUERY = 5376;

    public static final int AB_GET_NODE = 8192;
    public static final int AB_REMOVE_NODE = 8193;

    public static final int CLOUD_ARCHIVE_SET_DATA = 9489;
    public static final int CLOUD_ARCHIVE_GET_DATA = 9488;
    public static final int CLOUD_ARCHIVE_CHOOSE_STORAGE = 9490;
    public static final int CLOUD_ARCHIVE_Get_LocalData = 9491;
    public static final int CLOUD_ARCHIVE_Get_CloudData = 9492;
    public static final int CLOUD_ARCHIVE_UPLOAD = 9493;
    public static final int CLOUD_ARCHIVE_DELETE = 9494;
    public static final int CLOUD_ARCHIVE_GET_USER_ID = 9495;
    public static final int CLOUD_ARCHIVE_QUERY_USERID = 9527;
    public static final int CLOUD_ARCHIVE_SAVE_CLOUD = 9524;
    public static final int CLOUD_ARCHIVE_GET_STATUS = 9528;
    public static final int CLOUD_ARCHIVE_SET_STATUS = 9525;
    public static final int CLOUD_ARCHIVE_SAVE_LOCAL = 9520;
    public static final int CLOUD_ARCHIVE_QUERY_CLOUD = 9521;
    public static final int CLOUD_ARCHIVE_GET_GAME_STORAGE = 9522;

    public static final int EV_CLOUD_ARCHIVE_QUERY_SUCCESS = 9523;
    public static final int EV_CLOUD_ARCHIVE_LOGIN_SUCCESS = 9526;
    public static final int EV_CLOUD_ARCHIVE_STATUS = 9504;

    public static final int UT_GET_PLUGIN_DATA = 12288;
    public static final int UT_GET_COCOS_DATA = 12289;

    public static final int DL_SHARE = 5634;
    public static final int DL_SENDER_GET_TASK_STATUS = 5635;
    public static final int DL_RECIPIENT_GET_TASK_INFO = 5636;
    public static final int DL_RECIPIENT_UPDATE_TASK = 5637;

    public static final int AILV_ENABLE = 5888;
    public static final int AILV_EVENT = 5889;
    public static final int AILV_GET_DIF = 5890;
    public static final int AILV_GA_EVENT = 5891;

    public static final int ACCOUNT_AGENT_REGIST = 9745;
    public static final int ACCOUNT_AGENT_SET_USERID = 9747;
    public static final int ACCOUNT_AGENT_QUERY = 9744;
    public static final int ACCOUNT_AGENT_VERIFY = 9746;

    public static final int AB_GET_REMOTE_VALUE = 8208;
    public static final int AB_TEST_EVEN = 8210;
    public static final int EV_AB_REMOTE = 8209;

    public static final int AIHELP_LANGUAGE = 9219;
    public static final int AIHELP_OPEN_RPA = 9216;
    public static final int AIHELP_TAGS = 9217;
    public static final int AIHELP_CUSTOM_DATA = 9218;
    public static final int EV_AIHELP_MSGCOUNT = 9220;

    public static final int GAMECODE_QUERY = 8960;
    public static final int GAMECODE_ACTIVATE = 8961;

    public static final int FIR_EVENT_SUB_RENEWAL = 6402;
}

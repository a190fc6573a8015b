/*
 * Holds shared string and number constants: Intent extra keys, stored-preference names and keys,
 * request signing and app identifiers, page URLs built on HttpUrl.ROOT, and a request code.
 */
package com.jalnorel.sbr.utils;

import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * 常量工具类
 */
public class Constants {
    public static final String USER_KEY = "user";

    /**
     * An inner class holding only compile-time constants, read as Constants.User.USER_CODE_0 and
     * so on without creating an instance; its eleven codes cover 0 through 10.
     */
    public class User {

        public static final int USER_CODE_0 = 0;
        public static final int USER_CODE_1 = 1;
        public static final int USER_CODE_8 = 8;
        public static final int USER_CODE_2 = 2;
        public static final int USER_CODE_3 = 3;
        public static final int USER_CODE_4 = 4;
        public static final int USER_CODE_5 = 5;
        public static final int USER_CODE_6 = 6;
        public static final int USER_CODE_7 = 7;
        public static final int USER_CODE_9 = 9;
        public static final int USER_CODE_10 = 10;
    }

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * The type codes are strings, so compare them with equals rather than ==.
     */
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";
    public static final String TYPE_6 = "6";

    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_QUESTION_TYPE = "INTENT_QUESTION_TYPE";
    /**
     * TextCompletionAnswerFragment both writes and reads its question list under this key.
     */
    public static final String INTENT_DATA = "intent_data";
    public static final String INTENT_DATA_LIST = "intent_data_list";
    public static final String INTENT_TEST = "intent_TEST";
    public static final String INTENT_TITLE = "intent_TITLE";
    public static final String INTENT_BOOLEAN = "intent_boolean";
    public static final String INTENT_NUM = "intent_num";
    public static final String INTENT_TOTAL = "intent_total";
    public static final String INTENT_TIME = "intent_time";
    public static final String INTENT_ACTIVITY = "intent_activity";
    public static final String WEB_URL = "web_url";
    /**
     * Changing one of these strings changes where values are written and read, so the writer and
     * the reader must use the same constant.
     */
    public static final String SP_USER_PREF = "SP_USER";
    public static final String SP_USER_COMMON_PREF = "SP_USER_COMMON";
    public static final String SP_TOKEN_KEY = "SP_USER_TOKEN";
    public static final String SP_COUNT_DOWN_KEY = "SP_COUNT_DOWN";
    public static final String SP_IS_FIRST_LOGIN_KEY = "SP_USER_IS_FIRST_LOGIN";
    public static final String SP_IS_TOKEN_LOGIN_KEY = "SP_USER_IS_TOKEN_LOGIN";
    public static final String SP_DEVICE_ID_KEY = "SP_DEVICE_ID";
    public static final String ROOT_URL_KEY = "ROOT_URL";
    public static final String SP_CURRENT_VERSION_FIRST_KEY = "SP_CURRENT_VERSION_FIRST";
    public static final String SP_SHOW_ARGENT_KEY = "SP_SHOW_ARGENT";
    public static final String SP_SHOW_GUIDE1_KEY = "SP_SHOW_GUIDE1";
    public static final String SP_SHOW_GUIDE2_KEY = "SP_SHOW_GUIDE2";

    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String DATA_KEY = "data";

    /**
     * HttpUrl.ROOT is joined directly to the path, with no slash added.
     */
    public static final String HTML_APP_URL = HttpUrl.ROOT + "api/publics/Html/app.html";
    /**
     * A String.format pattern: formatting it with "12" ends the URL in "paper/id/12.html".
     */
    public static final String PAPER_HTML_URL_FORMAT = HttpUrl.ROOT + "api/publics/Html/paper/id/%s.html";

    /**
     * At 10001 it stays below 65536, the limit FragmentActivity puts on request codes.
     */
    public static final int REQUEST_CODE = 10001;
}

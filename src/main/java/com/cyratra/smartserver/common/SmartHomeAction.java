/*
 * Integer codes that label smart-home outcomes and SDK operations; every value is distinct, so one
 * switch on an int can tell them all apart.
 */
package com.cyratra.smartserver.common;

public class SmartHomeAction {
    public static final int ADD_SUCCESS = 1;
    public static final int ADD_ERROR = 2;
    public static final int SEARCH_SUCCESS = 2000;
    public static final int SEARCH_FAIL = 2001;
    public static final int REFRESH_APPLIANCE = 100;
    public static final int REFRESH_LIST_SUCCESS = 3;
    public static final int REFRESH_LIST_FAIL = 4;

    // 控制外围设备
    public static final int CONTROLLER_SUCCESS = 3001;
    public static final int CONTROLLER_FAIL = 3002;
    public static final int QUERY_SMART_SCENE_SUCCESS = 1000;

    /**
     * SDK operation codes span 4000 to 4007, with SDK_INIT_IOT_SERVER holding 4000 though it is
     * declared last; a new code needs a value not yet taken.
     */
    public static final int SDK_GET_IOT_CONFIG = 4001;
    public static final int SDK_LOGIN = 4002;
    public static final int SDK_LOGOUT = 4003;
    public static final int SDK_GET_LOGIN_STATE = 4004;
    public static final int SDK_GET_DEVICES = 4005;
    public static final int SDK_CONTROL = 4006;
    public static final int SDK_NOTIFY_APPLIANCE_CHANGE = 4007;
    public static final int SDK_INIT_IOT_SERVER = 4000;
}

/*
 * Holds the app-wide server addresses and timing values. BaseUrl is the only mutable field, and it
 * starts at the test server address, so code that reads it before any reassignment talks to that
 * server.
 */
package com.cyratra.hotelpad.constant;

public class BaseConstance {

    /**
     * 应用正式地址
     */
    public static final String APP_URL = "https://prod.server.example:12010/";

    /**
     * 检测地址
     */
    public static final String CHECK_URL = "https://update.server.example:12010/";

    /**
     * 测试服务器地址
     */
    public static final String TEST_URL = "https://staging.server.example:12010/";

    /**
     * 第三方服务器地址
     */
    public static final String THRD_URL = "https://third.server.example:12010/";

    /**
     * 服务器地址
     */
    public static String BaseUrl = TEST_URL;

    /**
     * 默认验证码的重新获取时长限制
     */
    public static final int DEFAULT_GET_CODE_DELAY = 60;

    /**
     * socket 重连延迟时间
     */
    public static final int SOCKET_RECON_DELAY = 3000;

    /**
     * 等待超时时间
     */
    public static final Long WAITING_TIMEOUT = 8000L;
}

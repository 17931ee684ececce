/*
 * Carries a login outcome code, plus an optional message and user id. Negative codes mark login
 * states (logging in, success, logged out, kicked out). Small positive codes mark failures and
 * host lookup steps. Three six-digit codes mark token and password errors.
 */
package com.cyratra.hotelpad.entry;

public class LoginEvent {
    // 登录中
    public static final int LOGINING = -1;
    // 登录成功
    public static final int SUCCESS = -2;
    // 已登出(未登录)
    public static final int LOGOUT = -3;
    // 被踢出
    public static final int KITOUT = -4;
    // 登录超时
    public static final int FAIL_TIMEOUT = 2;
    // 数据库操作失败
    public static final int FAIL_DATABASE = 3;
    // 数据库操作错误
    public static final int FAIL_ERROR = 5;

    public static final int GET_TOKEN_SUCCESS = 6;

    //token错误
    public static final int FAIL_TOKEN_ERROR = 600200;
    //用户或密码错误
    public static final int FAIL_PASS = 600201;
    //token过期
    public static final int FAIL_TOKEN = 600203;

    //获取地址失败
    public static final int GET_HOST_FAIL = 7;
    //获取地址中
    public static final int GET_HOST_ING = 8;

    private int code = LOGOUT;
    private String message;

    private String userId;

    public LoginEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns this, so the message can be chained onto the constructor. setUserId returns void and
     * cannot be chained.
     */
    public LoginEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

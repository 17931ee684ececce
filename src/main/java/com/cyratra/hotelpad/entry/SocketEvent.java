/*
 * Wraps one socket status change as an integer type plus an optional Message and a login flag,
 * with chainable setters for that flag and for a test string.
 */
package com.cyratra.hotelpad.entry;

import com.cyratra.hotelpad.net.socket.entity.Message;

public class SocketEvent {
    public static final int SOCKET_TYPE_CONNECTING = -1;
    public static final int SOCKET_TYPE_CONNECT = 0;
    public static final int SOCKET_TYPE_DISCONNECT = 1;
    public static final int SOCKET_TYPE_LOGIN = 2;
    public static final int SOCKET_TYPE_LOGIN_OUT = 3;
    public static final int SOCKET_TYPE_PUSH = 4;
    public static final int SOCKET_TYPE_PULES_SEND = 5;
    public static final int SOCKET_TYPE_PULES_FEED = 6;
    public static final int SOCKET_TYPE_LOGIN_TIME_OUT = 7;
    /**
     * No constant takes the value 8 or 9, so the numbering jumps from 7 to 10.
     */
    public static final int SOCKET_TYPE_CLIENT_LIST = 10;
    public static final int SOCKET_LINK_SHUT = 11;
    public static final int SOCKET_IO_SHUTDOWN = 12;
    private int socketType = SOCKET_TYPE_DISCONNECT;
    private boolean loginResult = false;
    private Message data;
    private String test;

    /**
     * Leaves data null, so receivers must check getData before using it; both constructors replace
     * the SOCKET_TYPE_DISCONNECT default.
     */
    public SocketEvent(int socketType) {
        this.socketType = socketType;
    }

    public SocketEvent(int socketType, Message message) {
        this.socketType = socketType;
        this.data = message;
    }

    public Message getData() {
        return data;
    }

    public String getTest() {
        return test;
    }

    public SocketEvent setTest(String test) {
        this.test = test;
        return this;
    }

    public SocketEvent setLoginResult(boolean loginResult) {
        this.loginResult = loginResult;
        return this;
    }

    public boolean isLoginResult() {
        return loginResult;
    }

    /**
     * Returns socketType under the name getCode, the same accessor name ShareEvent uses for its
     * own code.
     */
    public int getCode() {
        return socketType;
    }
}

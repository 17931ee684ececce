/*
 * Fixed header values for the socket protocol: version 6, flag 31, reserved 0, and a header length
 * of 15.
 */
package com.cyratra.hotelpad.constant;

public class SocketConstance {
    /**
     * 协议版本
     */
    public static final short PROTOCOL_VERSION = 6;

    /**
     * 协议标志
     */
    public static final byte PROTOCOL_FLAG = 31;

    /**
     * 协议头部长度
     */
    public static final int PROTOCOL_HEADER_LENGTH = 15;

    /**
     * 协议Reserved(预留信息)
     */
    public static final short PROTOCOL_RESERVED = 0;
}

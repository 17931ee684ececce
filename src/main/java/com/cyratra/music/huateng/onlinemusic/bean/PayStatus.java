/*
 * The pay server's answer about an order ({"resultMsg":"SUCCES"|"NOTPAY"|..,"t":<text to show>}).
 */
package com.cyratra.music.huateng.onlinemusic.bean;

public class PayStatus {
    private String resultMsg;
    private String t;

    public String getResultMsg() {
        return resultMsg;
    }

    public String getT() {
        return t;
    }
}

/*
 * The pay server's order for a plan ({"t":{"code_url":..,"out_trade_no":..}}): the QR code's payment URL
 * and the order number its status is later asked by.
 */
package com.cyratra.music.huateng.onlinemusic.bean;

public class PayInfo {
    private T t;

    public T getT() {
        return t;
    }

    public static class T {
        private String code_url;
        private String out_trade_no;

        public String getCode_url() {
            return code_url;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}

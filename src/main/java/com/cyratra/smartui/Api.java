/*
 * Holds the endpoint constant used to request the smart-home vendor list.
 */
package com.cyratra.smartui;

public class Api {

    // 请求厂商列表
    public final static String VENDOR_LIST = "https://api.smarthome.example/smarthome/v1/vendor/list/";

}

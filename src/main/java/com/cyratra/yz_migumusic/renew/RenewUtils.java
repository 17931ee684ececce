/*
 * Request addresses of the renew service (the older copy used by MemberSnUtils and the older
 * payment dialog): the serial request by the device's MAC, the WeChat pay order by serial and
 * meal duration, and the pay confirmation by trade number. The service's address is the setting
 * "migu.renew.base" (a system property), as in view.renew.RenewUtils.
 */
package com.cyratra.yz_migumusic.renew;

import com.cyratra.yz_migumusic.miguSDK.MemberSnUtils;

public class RenewUtils {
    private static RenewUtils instance;
    private final String REQUEST_RENEW_WXPAY = "/api/pay/wxPay?sn=%s&duration=%s";
    private final String REQUEST_RENEW_WXPAY_OK = "/api/pay/payConfirm?out_trade_no=%s";
    private final String REQUEST_WXPAY_SN = "/api/device/get/";

    private RenewUtils() {
    }

    public static RenewUtils getInstance() {
        if (instance == null) {
            synchronized (RenewUtils.class) {
                if (instance == null) {
                    instance = new RenewUtils();
                }
            }
        }
        return instance;
    }

    public String getRequestRenewWxpay(String yz150sSn, String setMeal) {
        return com.cyratra.yz_migumusic.view.renew.RenewUtils.getBaseUrl() + String.format(REQUEST_RENEW_WXPAY, yz150sSn, setMeal);
    }

    public String getREQUEST_RENEW_WXPAY_OK(String stradeNo) {
        return com.cyratra.yz_migumusic.view.renew.RenewUtils.getBaseUrl() + String.format(REQUEST_RENEW_WXPAY_OK, stradeNo);
    }

    public String getREQUEST_WXPAY_SN() {
        return com.cyratra.yz_migumusic.view.renew.RenewUtils.getBaseUrl() + REQUEST_WXPAY_SN + MemberSnUtils.getBluetoothAddress();
    }
}

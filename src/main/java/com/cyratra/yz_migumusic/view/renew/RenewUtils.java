/*
 * Holds the renew service's request addresses and builds the per-call ones by filling in the
 * device serial, meal duration or trade number, or by appending the device's Bluetooth address. A
 * single lazily created instance is shared, so the start time, end time and meal bean stored on it
 * are seen by every caller that fetches it. formatTimeToShow turns a compact 14-character
 * timestamp into a readable one.
 */
package com.cyratra.yz_migumusic.view.renew;

import com.cyratra.yz_migumusic.miguSDK.MemberSnUtils;
import com.cyratra.yz_migumusic.view.renew.bean.SetMealBean;

public class RenewUtils {
    private static final String TAG = "com.cyratra.yz_migumusic.view.renew.RenewUtils";
    private static RenewUtils instance;
    /** The renew service's address: the setting "migu.renew.base" (a system property). */
    public static final String BASE_URL_PROPERTY = "migu.renew.base";
    private final String REQUEST_RENEW_SET_MEAL = getBaseUrl() + "/api/pay/getMeal";
    private final String REQUEST_RENEW_WXPAY = getBaseUrl() + "/api/pay/wxPay?sn=%s&duration=%s";
    private final String REQUEST_RENEW_WXPAY_OK = getBaseUrl() + "/api/pay/payConfirm?out_trade_no=%s";
    private final String REQUEST_WXPAY_SN = getBaseUrl() + "/api/device/get/";
    private final String REQUEST_SN = getBaseUrl() + "/api/device/select/";
    private String startTime;   //该设备的开始时间
    private String endTime;     //该设备结束时间
    private SetMealBean setMealBean;

    private RenewUtils() {
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "https://renew-service.example");
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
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

    /**
     * 根据后台返回时间格式化该时间点
     *
     * @param time    yyyyMMddHHmmss
     * @return yyyy-MM-dd与HH:mm:ss之间以制表符分隔；长度不为14时原样返回
     */
    public String formatTimeToShow(String time) {
        // Any other length, including empty, comes back unchanged, and a null argument throws
        // here. For example, "12345678901234" becomes "1234-56-78\t90:12:34".
        if (time.length() == 14) {
            return time.substring(0, 4) + "-" + time.substring(4, 6) + "-"
                    + time.substring(6, 8) + "\t" + time.substring(8, 10) + ":"
                    + time.substring(10, 12) + ":" + time.substring(12, 14);
        }
        return time;
    }


    /**
     * yz150sSn fills the sn placeholder and setMeal fills the duration placeholder, in that order.
     */
    public String getRequestRenewWxpay(String yz150sSn,String setMeal) {
        return String.format(REQUEST_RENEW_WXPAY, yz150sSn, setMeal);
    }

    public String getREQUEST_RENEW_WXPAY_OK(String stradeNo) {
        return String.format(REQUEST_RENEW_WXPAY_OK, stradeNo);
    }

    public String getREQUEST_WXPAY_SN() {
        // The Bluetooth address is read again on each call rather than stored.
        return REQUEST_WXPAY_SN + MemberSnUtils.getBluetoothAddress();
    }

    public String getREQUEST_SN() {
        return REQUEST_SN+MemberSnUtils.getBluetoothAddress();
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public SetMealBean getSetMealBean() {
        return setMealBean;
    }

    public void setSetMealBean(SetMealBean setMealBean) {
        this.setMealBean = setMealBean;
    }

    public String getREQUEST_RENEW_SET_MEAL() {
        return REQUEST_RENEW_SET_MEAL;
    }
}

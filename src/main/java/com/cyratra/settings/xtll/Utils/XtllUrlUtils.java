/*
 * Builds the QR-code login URL by formatting three fixed values into a constant template.
 */
package com.cyratra.settings.xtll.Utils;

import android.util.Log;

import com.cyratra.settings.utils.CommonUtil;

/**
 * 小天琉琉URL处理
 * 目前已知参数：deviceId(设备序列号)
 *                  productId
 *                  clientId
 */

public class XtllUrlUtils {
    private static final String TAG=XtllUrlUtils.class.getName();
    //固定
    private static final String xtllQrUrl="https://pdca.duiopen.com/mobile-app/api/app/account/scan?deviceId=\"%s\"&productId=\"%s\"&clientId=\"%s\"";
    /**
     * Read once at class initialisation from CommonUtil.getDeviceSN, and also sent by
     * RequestXtllState as its device_id.
     */
    public static final String deviceId= CommonUtil.getDeviceSN();
    public static final String productId="279594425";
    public static final String clientId="YOUR_CLIENT_ID";

    public static String getXtllQrUrl() {
        Log.d(TAG, "getXtllQrUrl: xtllQrUrl = "+String.format(xtllQrUrl,deviceId,productId,clientId));
        return String.format(xtllQrUrl,deviceId,productId,clientId);
    }

}

/*
 * Stand-in for the Migu SDK's DeviceUtils (com.rich.czlylibary; no registry serves the SDK): the
 * device's IMEI, SIM operator and network kind for the request headers, empty when not known.
 */
package com.rich.czlylibary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) ContextUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getSim() {
        try {
            TelephonyManager tm = (TelephonyManager) ContextUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm != null ? tm.getSimOperator() : null;
            return op == null ? "" : op;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** "WIFI", "MOBILE" or another connection kind's name; empty when offline. */
    public static String getNetMode() {
        if (ContextUtils.getContext() == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) ContextUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }
}

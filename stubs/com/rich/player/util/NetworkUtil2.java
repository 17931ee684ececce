/*
 * Stand-in for the Migu SDK's NetworkUtil2 (com.rich.player; no registry serves the SDK): whether
 * the device has a connected network, asked through the SDK's context.
 */
package com.rich.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rich.czlylibary.utils.ContextUtils;

public class NetworkUtil2 {
    public static boolean isNetworkAvailable() {
        Context c = ContextUtils.getContext();
        if (c == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}

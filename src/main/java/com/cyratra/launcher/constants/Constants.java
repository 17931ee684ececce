/*
 * Holds one network status listener in a static field shared by the whole process; it is null
 * until setNetWorkStatusListener is called.
 */
package com.cyratra.launcher.constants;

import com.cyratra.launcher.NetWorkStatusListener;

public class Constants {

    private static NetWorkStatusListener netWorkStatusListener;

    public static NetWorkStatusListener getNetWorkStatusListener() {
        return netWorkStatusListener;
    }

    public static void setNetWorkStatusListener(NetWorkStatusListener listener) {
        netWorkStatusListener = listener;
    }
}

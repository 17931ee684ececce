/*
 * Lets a WebView be made in this app when it runs as the system user: Android refuses WebViews in
 * system-uid processes, so the WebView provider is made here and set as WebViewFactory's instance
 * before the first WebView. In any other process nothing is done.
 */
package com.cyratra.smartui.utils;

import android.os.Process;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewHookUtils {
    private static final String TAG = "WebViewHookUtils";

    public static void hookWebView() {
        if (Process.myUid() != Process.SYSTEM_UID) {
            return;
        }
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field instanceField = factoryClass.getDeclaredField("sProviderInstance");
            instanceField.setAccessible(true);
            if (instanceField.get(null) != null) {
                return;
            }
            Method getProviderClass = factoryClass.getDeclaredMethod("getProviderClass");
            getProviderClass.setAccessible(true);
            Class<?> providerClass = (Class<?>) getProviderClass.invoke(null);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            Method create = providerClass.getMethod("create", delegateClass);
            instanceField.set(null, create.invoke(null, delegateConstructor.newInstance()));
        } catch (Throwable e) {
            Log.e(TAG, "hookWebView", e);
        }
    }
}

/*
 * Stand-in for the Ximalaya open SDK's BaseCall (no registry serves the SDK): holds the OkHttp
 * clients every CommonRequest call goes through, one direct and one built from a Config (which may
 * name a proxy), so that cancelling their dispatchers stops the SDK's requests in flight.
 */
package com.ximalaya.ting.android.opensdk.httputil;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseCall {
    private static final BaseCall INSTANCE = new BaseCall();
    private final OkHttpClient notProxy = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private OkHttpClient configured;
    private Config config;

    public static BaseCall getInstanse() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClientNotProxy() {
        return notProxy;
    }

    /** Null, or the same Config as before, gives the client built last (the direct one at first). */
    public synchronized OkHttpClient getOkHttpClient(Config c) {
        if (c == null || c == config) {
            return configured != null ? configured : notProxy;
        }
        OkHttpClient.Builder b = notProxy.newBuilder()
                .connectTimeout(c.connectionTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(c.readTimeOut, TimeUnit.MILLISECONDS);
        if (c.useProxy && c.proxyHost != null) {
            b.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(c.proxyHost, c.proxyPort)));
        }
        config = c;
        configured = b.build();
        return configured;
    }
}

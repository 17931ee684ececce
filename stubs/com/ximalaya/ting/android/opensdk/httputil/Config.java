/*
 * Stand-in for the Ximalaya open SDK's httputil Config (no registry serves the SDK): proxy and
 * timeout settings for BaseCall.getOkHttpClient.
 */
package com.ximalaya.ting.android.opensdk.httputil;

public class Config {
    public boolean useProxy;
    public String proxyHost;
    public int proxyPort;
    public int connectionTimeOut = 15000;
    public int readTimeOut = 15000;
}

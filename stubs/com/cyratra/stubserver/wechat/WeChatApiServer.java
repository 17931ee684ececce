/*
 * Stand-in for the WeChat public API (api.weixin.qq.com), which WXService asks on its first run for
 * an access token (GET /cgi-bin/token?appid=..&secret=..) and then for the device's id, QR ticket
 * and licence (GET /device/getqrcode?access_token=..&product_id=..). A loopback HTTP server
 * (NanoHTTPD) that knows no app and no product: it answers each request with the API's error JSON,
 * an unknown appid for the token and an invalid credential for the device, so no device licence is
 * ever handed out.
 * Start: java ... com.cyratra.stubserver.wechat.WeChatApiServer <port>, or listen(0) from a test;
 * then point the setting cyratra.wechat.api.base at http://127.0.0.1:<port>.
 */
package com.cyratra.stubserver.wechat;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

public class WeChatApiServer extends NanoHTTPD {
    private int requests;

    public WeChatApiServer(int port) {
        super("127.0.0.1", port);
    }

    public static WeChatApiServer listen(int port) throws IOException {
        WeChatApiServer s = new WeChatApiServer(port);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    /** How many API requests were asked. */
    public synchronized int requests() {
        return requests;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String body;
        if ("/cgi-bin/token".equals(session.getUri())) {
            body = "{\"errcode\":40013,\"errmsg\":\"invalid appid " + session.getParms().get("appid") + "\"}";
        } else if ("/device/getqrcode".equals(session.getUri())) {
            body = "{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token "
                    + session.getParms().get("access_token") + "\"}";
        } else {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
        synchronized (this) {
            requests++;
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", body);
    }

    public static void main(String[] args) throws IOException {
        WeChatApiServer s = listen(Integer.parseInt(args[0]));
        System.out.println("WeChat API server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}

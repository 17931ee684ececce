/*
 * Stand-in for the Migu membership renew service (a payment cloud server no run can reach): a
 * loopback HTTP server (NanoHTTPD). /api/pay/getMeal lists the meals of data/meals.json beside
 * this file (the yearly list price and each meal's duration and price in fen); /api/pay/wxPay?sn=
 * &duration= opens a WeChat pay order for a listed duration and answers its QR payload
 * (code_url) and trade number; /api/pay/payConfirm?out_trade_no= answers "NOTPAY" for every order
 * it opened (this stand-in takes no payment, so nothing is ever paid) and "ERR" for any other;
 * /api/device/get/<mac> and /api/device/select/<mac> refuse (resultCode "01"): no device is
 * registered here. Start: RenewServer.start(0, dataDir) from a test, or main(port, dataDir); then
 * point the setting migu.renew.base at baseUrl().
 */
package com.cyratra.stubserver.renew;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

public class RenewServer extends NanoHTTPD {
    private final File data;
    private final Set<String> orders = new HashSet<String>();

    public RenewServer(int port, File dataDir) {
        super("127.0.0.1", port);
        this.data = dataDir;
    }

    public static RenewServer start(int port, File dataDir) throws IOException {
        RenewServer s = new RenewServer(port, dataDir);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    public static void main(String[] args) throws IOException {
        RenewServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("renew server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String uri = session.getUri();
            if (uri.equals("/api/pay/getMeal")) {
                return reply("00", "请求成功", meals());
            }
            if (uri.equals("/api/pay/wxPay")) {
                String duration = session.getParms().get("duration");
                for (com.google.gson.JsonElement m : meals().getAsJsonArray("meals")) {
                    if (m.getAsJsonObject().get("duration").getAsString().equals(duration)) {
                        String trade = UUID.randomUUID().toString().replace("-", "");
                        synchronized (orders) {
                            orders.add(trade);
                        }
                        JsonObject t = new JsonObject();
                        t.addProperty("code_url", "weixin://wxpay/bizpayurl?pr=" + trade);
                        t.addProperty("out_trade_no", trade);
                        return reply("00", "请求成功", t);
                    }
                }
                return reply("01", "no such meal", null);
            }
            if (uri.equals("/api/pay/payConfirm")) {
                synchronized (orders) {
                    return reply("00", orders.contains(session.getParms().get("out_trade_no")) ? "NOTPAY" : "ERR", null);
                }
            }
            if (uri.startsWith("/api/device/")) {
                return reply("01", "设备未登记", null);
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    private JsonObject meals() throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(new File(data, "meals.json")), "UTF-8");
        try {
            return new JsonParser().parse(r).getAsJsonObject();
        } finally {
            r.close();
        }
    }

    private static Response reply(String code, String msg, JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        if (t != null) {
            o.add("t", t);
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", o.toString());
    }
}

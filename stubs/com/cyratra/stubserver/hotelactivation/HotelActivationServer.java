/*
 * Stand-in for the hotel activation server (a cloud server no run can reach) to which
 * music.huateng.utils.HotelActivationManager POSTs {"hotelkey":..[,"roomkey":..]} at <base>/<device serial>.
 * A loopback HTTP server (NanoHTTPD) that knows no hotel key: it refuses every request with
 * {"resultCode":"-1"}, so no device becomes activated.
 * Start: java ... com.cyratra.stubserver.hotelactivation.HotelActivationServer <port>, or listen(0) from a
 * test; then point the setting cyratra.hotel.api.base at http://127.0.0.1:<port>/device/hotel/.
 */
package com.cyratra.stubserver.hotelactivation;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

public class HotelActivationServer extends NanoHTTPD {
    private int requests;

    public HotelActivationServer(int port) {
        super("127.0.0.1", port);
    }

    public static HotelActivationServer listen(int port) throws IOException {
        HotelActivationServer s = new HotelActivationServer(port);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/device/hotel/";
    }

    /** How many requests were asked. */
    public synchronized int requests() {
        return requests;
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!session.getUri().startsWith("/device/hotel/")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
        synchronized (this) {
            requests++;
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"resultCode\":\"-1\"}");
    }

    public static void main(String[] args) throws IOException {
        HotelActivationServer s = listen(Integer.parseInt(args[0]));
        System.out.println("hotel activation server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}

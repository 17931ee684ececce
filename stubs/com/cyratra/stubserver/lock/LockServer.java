/*
 * Stand-in for the device-lock server (a cloud server no run can reach) that DeviceLockManager asks
 * GET /api/device/verify?version=<software version>&sn=<serial> whether the device may be used.
 * A loopback HTTP server (NanoHTTPD) that holds no licensed device: it answers every request
 * {"data":false}, that is, locked.
 * Start: java ... com.cyratra.stubserver.lock.LockServer <port>, or listen(0) from a test; then point
 * the setting cyratra.lock.api.base at http://127.0.0.1:<port>.
 */
package com.cyratra.stubserver.lock;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

public class LockServer extends NanoHTTPD {
    private int requests;

    public LockServer(int port) {
        super("127.0.0.1", port);
    }

    public static LockServer listen(int port) throws IOException {
        LockServer s = new LockServer(port);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    /** How many checks were asked. */
    public synchronized int requests() {
        return requests;
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!session.getUri().startsWith("/api/device/verify")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
        synchronized (this) {
            requests++;
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"data\":false}");
    }

    public static void main(String[] args) throws IOException {
        LockServer s = listen(Integer.parseInt(args[0]));
        System.out.println("lock server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}

/*
 * Stand-in for the update (OTA) server, a cloud server no run can reach. The app reads its address
 * from the system property ro.yz.ota (CommonUtil.getDescriptionFile asks
 * GET <ro.yz.ota><hardware version>.log for the update notes); the update app's stand-in
 * (UpdateApp) asks the same base for update.json (the UpdateConfig of the newest package) and
 * downloads the package it names. A loopback HTTP server (NanoHTTPD) serving one package given to it:
 *   GET /*.log        the notes, lines joined by CRLF
 *   GET /update.json  {"model":..,"software_Version":..,"md5sum":..,"packageName":..,"packageSize":..}
 *   GET /<packageName> the package bytes
 * Start: java ... com.cyratra.stubserver.update.UpdateServer <port> <version> <zip file>, or
 * listen(0, ...) from a test; then set ro.yz.ota to baseUrl().
 */
package com.cyratra.stubserver.update;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

import fi.iki.elonen.NanoHTTPD;

public class UpdateServer extends NanoHTTPD {
    private final String version;
    private final String notes;
    private final byte[] pkg;
    private final String packageName = "update.zip";
    private int requests;

    public UpdateServer(int port, String version, String notes, byte[] pkg) {
        super("127.0.0.1", port);
        this.version = version;
        this.notes = notes;
        this.pkg = pkg;
    }

    public static UpdateServer listen(int port, String version, String notes, byte[] pkg) throws IOException {
        UpdateServer s = new UpdateServer(port, version, notes, pkg);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    /** The base the app reads from ro.yz.ota; ends with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    public synchronized int requests() {
        return requests;
    }

    public static String md5(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        synchronized (this) {
            requests++;
        }
        String uri = session.getUri();
        if (uri.endsWith(".log")) {
            return newFixedLengthResponse(Response.Status.OK, "text/plain; charset=utf-8", notes.replace("\n", "\r\n"));
        }
        if (uri.equals("/update.json")) {
            String json = "{\"model\":\"stub\",\"software_Version\":\"" + version + "\",\"md5sum\":\"" + md5(pkg)
                    + "\",\"packageName\":\"" + packageName + "\",\"packageSize\":\"" + pkg.length + "\"}";
            return newFixedLengthResponse(Response.Status.OK, "application/json", json);
        }
        if (uri.equals("/" + packageName)) {
            return newFixedLengthResponse(Response.Status.OK, "application/zip", new ByteArrayInputStream(pkg), pkg.length);
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    public static void main(String[] args) throws IOException {
        UpdateServer s = listen(Integer.parseInt(args[0]), args[1], "新版本 " + args[1], Files.readAllBytes(Paths.get(args[2])));
        System.out.println("update server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}

/*
 * Stand-in for the update (OTA) server, a cloud server no run can reach. The app reads its address
 * from the system property ro.yz.ota (CommonUtil.getDescriptionFile asks
 * GET <ro.yz.ota><hardware version>.log for the update notes); the update app's stand-in
 * (UpdateApp) asks the same base for update.json (the UpdateConfig of the newest package), for
 * <software version>.log and for the package it names. A loopback HTTP server (NanoHTTPD) over a
 * data folder (DEFAULT_DATA unless given): packages.json lists the packages, oldest first, each
 * {"model","software_Version","packageName","notes":[lines]}, and the package files lie beside it.
 *   GET /<version>.log   the notes of the package of that software version
 *   GET /<hardware version>.log  (model-custom-hardware-mcu-firmware-app-logo+language) the notes of
 *                        the newest package for that model
 *   GET /update.json     {"model":..,"software_Version":..,"md5sum":..,"packageName":..,"packageSize":..}
 *                        of the newest package, md5 and size computed from its file
 *   GET /<packageName>   the package bytes
 * Notes lines are joined by CRLF; anything else answers 404.
 * Start: java ... com.cyratra.stubserver.update.UpdateServer <port> [data folder], or
 * listen(0, dataDir) from a test; then set ro.yz.ota to baseUrl().
 */
package com.cyratra.stubserver.update;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import fi.iki.elonen.NanoHTTPD;

public class UpdateServer extends NanoHTTPD {
    /** The data folder that comes with the project. */
    public static final String DEFAULT_DATA = "stubs/com/cyratra/stubserver/update/data";

    private final File dir;
    private int requests;

    public UpdateServer(int port, File dataDir) {
        super("127.0.0.1", port);
        this.dir = dataDir;
    }

    public static UpdateServer listen(int port, File dataDir) throws IOException {
        UpdateServer s = new UpdateServer(port, dataDir);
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
        try {
            JsonArray packages = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "packages.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonArray();
            if (uri.endsWith(".log")) {
                String name = uri.substring(1, uri.length() - 4);
                JsonObject found = null;
                for (JsonElement e : packages) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("software_Version").getAsString().equals(name)
                            || name.contains("-") && p.get("model").getAsString().equals(name.substring(0, name.indexOf('-')))) {
                        found = p;
                    }
                }
                if (found != null) {
                    StringBuilder notes = new StringBuilder();
                    for (JsonElement line : found.getAsJsonArray("notes")) {
                        notes.append(notes.length() == 0 ? "" : "\r\n").append(line.getAsString());
                    }
                    return newFixedLengthResponse(Response.Status.OK, "text/plain; charset=utf-8", notes.toString());
                }
            } else if (uri.equals("/update.json") && packages.size() > 0) {
                JsonObject newest = packages.get(packages.size() - 1).getAsJsonObject().deepCopy();
                byte[] pkg = Files.readAllBytes(new File(dir, newest.get("packageName").getAsString()).toPath());
                newest.remove("notes");
                newest.addProperty("md5sum", md5(pkg));
                newest.addProperty("packageSize", String.valueOf(pkg.length));
                return newFixedLengthResponse(Response.Status.OK, "application/json", newest.toString());
            } else {
                for (JsonElement e : packages) {
                    if (uri.equals("/" + e.getAsJsonObject().get("packageName").getAsString())) {
                        byte[] pkg = Files.readAllBytes(new File(dir, uri.substring(1)).toPath());
                        return newFixedLengthResponse(Response.Status.OK, "application/zip", new ByteArrayInputStream(pkg), pkg.length);
                    }
                }
            }
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    public static void main(String[] args) throws IOException {
        UpdateServer s = listen(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("update server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}

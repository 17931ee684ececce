/*
 * Stand-in for the information servers the home screen reads (cloud servers no run can reach): the
 * calendar server (calendar, almanac, today in history, news, IP city, city weather:
 * /api/wannianli/...) and the weather servers (forecast and current weather /svc/weather/...,
 * air quality /air/now/). A loopback HTTP server (NanoHTTPD) answering each GET from JSON files in
 * a data folder (this folder's data/ in the tree): the path's file <path>.json, or, when the request
 * names one of the keys id, type, uniquekey, city, location, data (first found), the file
 * <path>/<value>.json if it exists. A city the request names (key city or location, or a value in
 * the path such as /svc/weather/newWeather/<city>) with no file of its own is answered as a server
 * with no data for it: 404, as are unknown paths. A request naming no city (key city or location)
 * gets, as the server answers by the caller's IP, the file <path>/<city>.json of the city that
 * api/wannianli/ip.json gives, if there is one.
 * Start: java ... com.cyratra.stubserver.info.InfoServer <port> <data folder>, or start(...) from a
 * test; then point the settings cyratra.calendar.api.base / cyratra.weather.api.base /
 * cyratra.air.api.base at http://127.0.0.1:<port>.
 */
package com.cyratra.stubserver.info;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

public class InfoServer extends NanoHTTPD {
    private static final String[] KEYS = {"id", "type", "uniquekey", "city", "location", "data"};
    private final File data;

    public InfoServer(int port, File dataDir) {
        super("127.0.0.1", port);
        this.data = dataDir;
    }

    /** Starts a server on a free loopback port when port is 0; getListeningPort() tells which. */
    public static InfoServer start(int port, File dataDir) throws IOException {
        InfoServer s = new InfoServer(port, dataDir);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri().replaceAll("/+$", "");
        Map<String, List<String>> params = session.getParameters();
        File file = null;
        boolean city = false;
        for (String key : KEYS) {
            List<String> v = params.get(key);
            if (v != null && !v.isEmpty()) {
                File f = new File(data, path + "/" + v.get(0) + ".json");
                if (f.isFile()) {
                    file = f;
                    break;
                }
                city |= key.equals("city") || key.equals("location");
            }
        }
        if (file == null && !city) {
            File f = new File(data, path + "/" + ipCity() + ".json");
            file = f.isFile() ? f : null;
        }
        if (file == null) {
            // a city with no file of its own gets no data, not the default city's
            file = new File(data, city ? path + "/" : path + ".json");
        }
        try {
            if (!file.isFile() || !file.getCanonicalPath().startsWith(data.getCanonicalPath())) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{\"error_code\":404,\"reason\":\"not found\"}");
            }
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return newFixedLengthResponse(Response.Status.OK, "application/json", body);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
    }

    /** The city the IP lookup (api/wannianli/ip.json) gives, or "" without one. */
    private String ipCity() {
        try {
            Matcher m = Pattern.compile("\"city\"\\s*:\\s*\"([^\"]+)\"").matcher(new String(
                    Files.readAllBytes(new File(data, "api/wannianli/ip.json").toPath()), StandardCharsets.UTF_8));
            return m.find() ? m.group(1) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static void main(String[] args) throws IOException {
        InfoServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("info server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}

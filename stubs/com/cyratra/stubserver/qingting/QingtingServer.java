/*
 * Stand-in for the Qingting FM open API server (a cloud server no run can reach): a loopback HTTP
 * server (NanoHTTPD) answering from data/catalogue.json beside this file (categories with their
 * attributes and attribute values, radio-station groups, channels tagged with a category and the
 * attribute values they carry). /access hands out an access token for a client-credentials
 * request; every /v6/media/... request must carry an issued token as access_token, or gets
 * {"errorno":401}. Answers: /v6/media/categories (the categories), /v6/media/categories/5/<id>
 * (the radio-station groups), /v6/media/categories/<id> (that category's attributes),
 * /v6/media/categories/<id>/channels/order/0[/attr/<value>]/curpage/<n>/pagesize/<size> (one page
 * of its channels), /media/<file> (a file of data/media/: the thumbnails and the channels' streams).
 * A thumbnail or stream address starting with "/" is made absolute on this server.
 * Start: QingtingServer.start(0, dataDir) (or shared(dataDir), one server for the whole run, as the
 * Qingting addresses are read once) from a test, or main(port, dataDir); then point the setting
 * qingting.api.base at baseUrl().
 */
package com.cyratra.stubserver.qingting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

public class QingtingServer extends NanoHTTPD {
    private final File data;
    private final Set<String> tokens = new HashSet<String>();

    public QingtingServer(int port, File dataDir) {
        super("127.0.0.1", port);
        this.data = dataDir;
    }

    public static QingtingServer start(int port, File dataDir) throws IOException {
        QingtingServer s = new QingtingServer(port, dataDir);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    private static QingtingServer shared;

    /** One server on a free loopback port for the whole run, started on first use. */
    public static synchronized QingtingServer shared(File dataDir) throws IOException {
        if (shared == null) {
            shared = start(0, dataDir);
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    public static void main(String[] args) throws IOException {
        QingtingServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("qingting server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(new java.util.HashMap<String, String>());
            }
            String uri = session.getUri();
            if (uri.equals("/access")) {
                if (!"client_credentials".equals(session.getParms().get("grant_type"))) {
                    return json(Response.Status.BAD_REQUEST, error(400, "unsupported grant_type"));
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                synchronized (tokens) {
                    tokens.add(token);
                }
                JsonObject o = new JsonObject();
                o.addProperty("access_token", token);
                o.addProperty("expires_in", 7200);
                return json(Response.Status.OK, o);
            }
            if (uri.startsWith("/media/")) {
                File f = new File(data, "media/" + new File(uri.substring(7)).getName());
                if (f.isFile()) {
                    return newFixedLengthResponse(Response.Status.OK, uri.endsWith(".wav") ? "audio/wav" : "image/png",
                            new FileInputStream(f), f.length());
                }
                return json(Response.Status.NOT_FOUND, error(404, "not found"));
            }
            if (!uri.startsWith("/v6/media/categories")) {
                return json(Response.Status.NOT_FOUND, error(404, "not found"));
            }
            String token = session.getParms().get("access_token");
            synchronized (tokens) {
                if (token == null || !tokens.contains(token)) {
                    return json(Response.Status.UNAUTHORIZED, error(401, "invalid access_token"));
                }
            }
            JsonObject cat = read();
            String[] p = uri.substring("/v6/media/categories".length()).split("/");
            if (p.length <= 1) {
                JsonArray list = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray("categories")) {
                    JsonObject c = new JsonObject();
                    c.add("id", e.getAsJsonObject().get("id"));
                    c.add("name", e.getAsJsonObject().get("name"));
                    list.add(c);
                }
                return json(Response.Status.OK, ok(list));
            }
            if (p.length == 3 && p[1].equals("5")) {
                return json(Response.Status.OK, ok(cat.getAsJsonArray("radio_categories")));
            }
            JsonObject category = null;
            for (JsonElement e : cat.getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p[1])) {
                    category = e.getAsJsonObject();
                }
            }
            if (category == null) {
                return json(Response.Status.NOT_FOUND, error(404, "no such category"));
            }
            if (p.length == 2) {
                return json(Response.Status.OK, ok(category.getAsJsonArray("attributes")));
            }
            String attr = value(p, "attr");
            int page = Integer.parseInt(value(p, "curpage") == null ? "1" : value(p, "curpage"));
            int size = Integer.parseInt(value(p, "pagesize") == null ? "30" : value(p, "pagesize"));
            JsonArray all = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject();
                if (!ch.get("category_id").getAsString().equals(p[1])) continue;
                if (attr != null && !ch.getAsJsonArray("values").toString().matches(".*\\b" + attr + "\\b.*")) continue;
                JsonObject c = ch.deepCopy();
                JsonObject thumbs = c.getAsJsonObject("thumbs");
                for (String k : new String[]{"200_thumb", "400_thumb"}) {
                    if (thumbs.has(k) && thumbs.get(k).getAsString().startsWith("/")) {
                        thumbs.addProperty(k, baseUrl() + thumbs.get(k).getAsString());
                    }
                }
                if (c.has("stream") && c.get("stream").getAsString().startsWith("/")) {
                    c.addProperty("stream", baseUrl() + c.get("stream").getAsString());
                }
                all.add(c);
            }
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                pageList.add(all.get(i));
            }
            JsonObject o = ok(pageList);
            o.addProperty("total", all.size());
            return json(Response.Status.OK, o);
        } catch (Exception e) {
            return json(Response.Status.INTERNAL_ERROR, error(500, String.valueOf(e)));
        }
    }

    private static String value(String[] p, String key) {
        for (int i = 0; i + 1 < p.length; i++) {
            if (p[i].equals(key)) return p[i + 1];
        }
        return null;
    }

    private JsonObject read() throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(new File(data, "catalogue.json")), "UTF-8");
        try {
            return new JsonParser().parse(r).getAsJsonObject();
        } finally {
            r.close();
        }
    }

    private static JsonObject ok(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("errorno", 0);
        o.addProperty("errormsg", "success");
        o.add("data", list);
        return o;
    }

    private static JsonObject error(int no, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorno", no);
        o.addProperty("errormsg", msg);
        return o;
    }

    private static Response json(Response.Status status, JsonObject body) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", body.toString());
    }
}

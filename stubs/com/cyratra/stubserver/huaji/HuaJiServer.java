/*
 * Stand-in for the HuaJi smart-home cloud (a server no run can reach) that huaji.http.HuaJiHttp
 * posts its forms to under <cyratra.huaji.api.base>/smarthome/api/. A loopback HTTP server
 * (NanoHTTPD) over the account, scenes, devices and sensor readings of its data file (home.json):
 *   user/userlogin        username/password checked against "accounts"; a new operatorToken
 *   scene/housescene      the "scenes" list
 *   scene/executeScene    carries out the scene of that sceneId
 *   device/executedevice  sets attribute "type" of the device named "device" to "instruction"
 * What it carries out is kept in order (executed).
 *   device/sensordata     act=humiture: temperature and humidity; act=pm: the PM2.5 value
 * Every request but the login needs a token the login gave (retCode 0 = done, else retMsg says why).
 * Start: HuaJiServer.start(0, dataDir) from a run, or main(port, dataDir); then set
 * cyratra.huaji.api.base to baseUrl().
 */
package com.cyratra.stubserver.huaji;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;

public class HuaJiServer extends NanoHTTPD {
    private final JsonObject home;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** What every HuaJi server here carried out, in order: scene names and "<device> <attribute> <value>". */
    public static final List<String> executed = new CopyOnWriteArrayList<>();

    public HuaJiServer(int port, File dataDir) throws IOException {
        super("127.0.0.1", port);
        home = new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, "home.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static HuaJiServer start(int port, File dataDir) throws IOException {
        HuaJiServer s = new HuaJiServer(port, dataDir);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    private JsonObject device(String name) {
        for (JsonElement d : home.getAsJsonArray("devices")) {
            if (d.getAsJsonObject().get("name").getAsString().equals(name)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> form;
        try {
            session.parseBody(new HashMap<String, String>());
            form = session.getParms();
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", e.getMessage());
        }
        String uri = session.getUri();
        if (!uri.startsWith("/smarthome/api/")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
        String call = uri.substring("/smarthome/api/".length());
        JsonObject reply = new JsonObject();
        if (call.equals("user/userlogin")) {
            for (JsonElement a : home.getAsJsonArray("accounts")) {
                JsonObject account = a.getAsJsonObject();
                if (account.get("username").getAsString().equals(form.get("username"))
                        && account.get("password").getAsString().equals(form.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, form.get("username"));
                    reply.addProperty("operatorToken", token);
                    return ok(reply, 0, "登录成功");
                }
            }
            return ok(reply, 1, "用户名或密码错误");
        }
        if (form.get("operatorToken") == null || !tokens.containsKey(form.get("operatorToken"))) {
            return ok(reply, 2, "请先登录");
        }
        switch (call) {
            case "scene/housescene":
                reply.add("scenelist", home.getAsJsonArray("scenes"));
                return ok(reply, 0, "成功");
            case "scene/executeScene":
                for (JsonElement s : home.getAsJsonArray("scenes")) {
                    if (s.getAsJsonObject().get("sceneId").getAsString().equals(form.get("sceneId"))) {
                        executed.add(s.getAsJsonObject().get("sceneName").getAsString());
                        return ok(reply, 0, "成功");
                    }
                }
                return ok(reply, 3, "场景不存在");
            case "device/executedevice":
                synchronized (this) {
                    JsonObject d = device(form.get("device"));
                    if (d == null || !d.getAsJsonObject("attrs").has(form.get("type"))) {
                        return ok(reply, 4, "设备不存在");
                    }
                    d.getAsJsonObject("attrs").addProperty(form.get("type"), form.get("instruction"));
                }
                executed.add(form.get("device") + " " + form.get("type") + " " + form.get("instruction"));
                return ok(reply, 0, "成功");
            case "device/sensordata":
                JsonObject sensors = home.getAsJsonObject("sensors");
                JsonObject info = new JsonObject();
                if ("pm".equals(form.get("act"))) {
                    info.add("pm2.5", sensors.get("pm2.5"));
                } else if ("humiture".equals(form.get("act"))) {
                    info.add("temperature", sensors.get("temperature"));
                    info.add("humidity", sensors.get("humidity"));
                    info.addProperty("pm2.5", "");
                } else {
                    return ok(reply, 5, "不支持的数据类型");
                }
                reply.add("info", info);
                return ok(reply, 0, "成功");
            default:
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
    }

    private static Response ok(JsonObject reply, int code, String msg) {
        reply.addProperty("retCode", code);
        reply.addProperty("retMsg", msg);
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", reply.toString());
    }

    public static void main(String[] args) throws IOException {
        HuaJiServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("HuaJi server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}

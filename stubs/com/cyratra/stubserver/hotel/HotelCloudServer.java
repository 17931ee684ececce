/*
 * Stand-in for the hotel cloud that the hotel pad (hotelpad.data.NetDataManager, hotelpad.net.socket.SocketManager)
 * talks to: a cloud server no run can reach. Its accounts, rooms (areas), groups, modes and scenes come from
 * hotel.json in its data folder (DEFAULT_DATA unless given). Two loopback listeners:
 *  - HTTP (NanoHTTPD) for the REST calls: POST /api-user/login checks account and password against the data
 *    (a wrong pair is refused with HTTP 401, which the pad takes as a failed login) and gives that account's
 *    uid, token and share type; under /api-{user,device,control}/users/{uid}/ (an unknown uid is refused with
 *    401): socket_configs (answers "127.0.0.1:<socket port>"), share/groups?shareType=2|6 (the account's room
 *    with its groups, for 6 also its scenes), areas/groups/{groupId}, areas/{areaId}/group/{groupId} (the
 *    group's modes), areas/{areaId}/scenes/{sceneId}; the control calls switch a group (groupStatus), run a group mode, set or
 *    execute a scene and keep that state, answering {"code":0}, or {"code":404} for an id the room lacks.
 *  - the long socket (plain TCP; stop() also ends the pads' open connections) with the frames the pad builds: a 15-byte header (flag 1, total length 4,
 *    version 2, service 2, command 2, seq 2, reserved 2, big-endian) and a UTF-8 JSON body. Login (1,1) with a
 *    token this server issued is answered (1,2) {"result":0}, another token {"result":1}; a heartbeat (1,3) is
 *    answered (1,3); push(...) sends a (2,1) push message to the connected pads.
 * Start: java ... com.cyratra.stubserver.hotel.HotelCloudServer <httpPort> <socketPort> [data folder], or
 * listen(0, 0, dataDir) from a test; then point the setting cyratra.hotelpad.api.base at baseUrl().
 */
package com.cyratra.stubserver.hotel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

public class HotelCloudServer extends NanoHTTPD {
    /** The data folder that comes with the project. */
    public static final String DEFAULT_DATA = "stubs/com/cyratra/stubserver/hotel/data";

    private final ServerSocket socketServer;
    private final List<OutputStream> pads = new CopyOnWriteArrayList<>();
    public final List<String> socketLog = new CopyOnWriteArrayList<>();
    /** hotel.json, whose group, mode and scene states the control calls change. */
    private final JsonObject data;

    public HotelCloudServer(int httpPort, int socketPort, File dataDir) throws IOException {
        super("127.0.0.1", httpPort);
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "hotel.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        socketServer = new ServerSocket(socketPort, 10, InetAddress.getLoopbackAddress());
    }

    public static HotelCloudServer listen(int httpPort, int socketPort, File dataDir) throws IOException {
        HotelCloudServer s = new HotelCloudServer(httpPort, socketPort, dataDir);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        Thread t = new Thread(s::acceptLoop, "hotel-socket");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    public int socketPort() {
        return socketServer.getLocalPort();
    }

    @Override
    public void stop() {
        super.stop();
        try {
            socketServer.close();
        } catch (IOException ignored) {
        }
        for (OutputStream out : pads) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        JsonObject body = new JsonObject();
        if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
            try {
                Map<String, String> files = new HashMap<>();
                session.parseBody(files);
                String text = session.getMethod() == Method.PUT && files.get("content") != null
                        ? new String(Files.readAllBytes(new File(files.get("content")).toPath()), StandardCharsets.UTF_8)
                        : files.get("postData");
                if (text != null && text.trim().startsWith("{")) {
                    body = JsonParser.parseString(text).getAsJsonObject();
                }
            } catch (Exception ignored) {
            }
        }
        String uri = session.getUri();
        if (uri.equals("/api-user/login")) {
            JsonObject account = find(data.getAsJsonArray("accounts"), "account", str(body, "account"));
            if (account == null || !str(account, "password").equals(str(body, "password"))) {
                return reply(Response.Status.UNAUTHORIZED, "{\"code\":401,\"msg\":\"账号或密码错误\"}");
            }
            JsonObject login = new JsonObject();
            for (String key : new String[]{"useId", "token", "shareType"}) {
                login.add(key, account.get(key));
            }
            return ok(login);
        }
        Matcher m = Pattern.compile("/api-(user|device|control)/users/([^/]+)/(.+)").matcher(uri);
        if (!m.matches()) {
            return reply(Response.Status.NOT_FOUND, "{\"code\":404}");
        }
        JsonObject account = find(data.getAsJsonArray("accounts"), "useId", m.group(2));
        if (account == null) {
            return reply(Response.Status.UNAUTHORIZED, "{\"code\":401,\"msg\":\"未登录\"}");
        }
        JsonObject area = find(data.getAsJsonArray("areas"), "areaId", str(account, "areaId"));
        String[] p = m.group(3).split("/");
        String call = m.group(1) + " " + m.group(3).replaceAll("^areas/[^/]+/(group|scenes)/", "areas/*/$1/")
                .replaceAll("/(groups|group|scenes|group_mode)/[^/]+", "/$1/*");
        boolean inArea = p.length > 3 && p[0].equals("areas") && p[1].equals(str(area, "areaId"));
        JsonObject group = p.length == 3 && p[1].equals("groups") ? find(area.getAsJsonArray("groups"), "groupId", p[2])
                : inArea && p[2].equals("group") ? find(area.getAsJsonArray("groups"), "groupId", p[3]) : null;
        JsonObject scene = inArea && p[2].equals("scenes") ? find(area.getAsJsonArray("scenes"), "sceneId", p[3]) : null;
        switch (call) {
            case "user socket_configs":
                return reply(Response.Status.OK, "{\"code\":0,\"data\":\"127.0.0.1:" + socketPort() + "\"}");
            case "device share/groups":
                return ok(room(area, session.getParms().get("shareType")));
            case "device areas/groups/*":
                return group == null ? notFound() : ok(group(area, group));
            case "device areas/*/group/*":
                if (group == null) {
                    return notFound();
                }
                JsonArray records = new JsonArray();
                for (JsonElement e : group.getAsJsonArray("modes")) {
                    records.add(mode(group, e.getAsJsonObject(), records.size() + 1));
                }
                JsonObject page = new JsonObject();
                page.add("records", records);
                return ok(page);
            case "device areas/*/scenes/*":
                return scene == null ? notFound() : ok(scene(area, scene));
            case "control areas/*/group/*":
                if (group == null) {
                    return notFound();
                }
                group.addProperty("switchStatus", body.has("groupStatus") ? body.get("groupStatus").getAsInt() : 0);
                return ok(null);
            case "control areas/*/group/*/group_mode/*":
                JsonObject mode = group == null ? null : find(group.getAsJsonArray("modes"), "groupModeId", p[5]);
                if (mode == null) {
                    return notFound();
                }
                for (JsonElement e : group.getAsJsonArray("modes")) {
                    e.getAsJsonObject().addProperty("executeStatus", e == mode ? 1 : 0);
                }
                group.addProperty("lastRunGroupModeId", p[5]);
                return ok(null);
            case "control areas/*/scenes/*":
            case "control areas/*/scenes/*/execute":
                if (scene == null) {
                    return notFound();
                }
                String status = p.length > 4 ? session.getParms().get("status") : str(body, "executeStatus");
                scene.addProperty("executeStatus", status == null || status.isEmpty() ? 0 : Integer.parseInt(status));
                return ok(null);
            default:
                return notFound();
        }
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Response ok(JsonObject result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        if (result != null) {
            r.add("data", result);
        }
        return reply(Response.Status.OK, r.toString());
    }

    private static Response notFound() {
        return reply(Response.Status.NOT_FOUND, "{\"code\":404,\"msg\":\"not found\"}");
    }

    private static Response reply(Response.Status status, String json) {
        return newFixedLengthResponse(status, "application/json", json);
    }

    /** The account's room: its groups (share type 2), or its groups and scenes as a data list (6). */
    private static JsonObject room(JsonObject area, String shareType) {
        JsonObject r = new JsonObject();
        r.addProperty("areaId", str(area, "areaId"));
        r.addProperty("name", str(area, "name"));
        JsonArray groups = new JsonArray();
        for (JsonElement e : area.getAsJsonArray("groups")) {
            groups.add(group(area, e.getAsJsonObject()));
        }
        if ("6".equals(shareType)) {
            JsonArray scenes = new JsonArray();
            for (JsonElement e : area.getAsJsonArray("scenes")) {
                scenes.add(scene(area, e.getAsJsonObject()));
            }
            JsonArray list = new JsonArray();
            list.add(typed(2, groups));
            list.add(typed(4, scenes));
            r.add("dataList", list);
        } else {
            r.addProperty("status", area.get("status").getAsInt());
            r.addProperty("endTime", System.currentTimeMillis() / 1000 + area.get("days").getAsLong() * 86400);
            r.add("data", groups);
        }
        return r;
    }

    private static JsonObject typed(int type, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", items);
        return o;
    }

    private static JsonObject group(JsonObject area, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", str(g, "groupId"));
        o.addProperty("areaId", str(area, "areaId"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("seqNo", indexOf(area.getAsJsonArray("groups"), g) + 1);
        o.addProperty("status", 1);
        o.addProperty("switchStatus", g.has("switchStatus") ? g.get("switchStatus").getAsInt() : 0);
        o.addProperty("groupModeCount", g.getAsJsonArray("modes").size());
        o.addProperty("deviceCount", g.get("deviceCount").getAsInt());
        o.addProperty("created", 0);
        o.addProperty("updated", 0);
        o.addProperty("lastRunGroupModeId", str(g, "lastRunGroupModeId"));
        return o;
    }

    private static JsonObject mode(JsonObject g, JsonObject m, int seq) {
        JsonObject o = new JsonObject();
        o.addProperty("groupModeId", str(m, "groupModeId"));
        o.addProperty("groupId", str(g, "groupId"));
        o.addProperty("executeStatus", m.has("executeStatus") ? m.get("executeStatus").getAsInt() : 0);
        o.addProperty("groupName", str(g, "name"));
        o.addProperty("modeDesc", "");
        o.addProperty("modeName", str(m, "modeName"));
        o.addProperty("modeType", m.get("modeType").getAsInt());
        o.addProperty("seqNo", seq);
        o.addProperty("createDate", 0);
        o.addProperty("updateDate", 0);
        return o;
    }

    private static JsonObject scene(JsonObject area, JsonObject sc) {
        JsonObject o = new JsonObject();
        o.addProperty("sceneId", str(sc, "sceneId"));
        o.addProperty("areaId", str(area, "areaId"));
        o.addProperty("name", str(sc, "name"));
        o.addProperty("sceneType", sc.get("sceneType").getAsInt());
        o.addProperty("seqNo", indexOf(area.getAsJsonArray("scenes"), sc) + 1);
        o.addProperty("status", 1);
        o.addProperty("executeStatus", sc.has("executeStatus") ? sc.get("executeStatus").getAsInt() : 0);
        return o;
    }

    private static int indexOf(JsonArray list, JsonObject o) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == o) {
                return i;
            }
        }
        return -1;
    }

    /** Sends a push message (service 2, command 1) to every connected pad. */
    public void push(String json) throws IOException {
        for (OutputStream out : pads) {
            out.write(frame((short) 2, (short) 1, (short) 0, json));
            out.flush();
        }
    }

    public static byte[] frame(short service, short command, short seq, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(15 + body.length);
        b.put((byte) 0x1f).putInt(15 + body.length).putShort((short) 6).putShort(service).putShort(command)
                .putShort(seq).putShort((short) 0).put(body);
        return b.array();
    }

    private void acceptLoop() {
        while (!socketServer.isClosed()) {
            try {
                Socket s = socketServer.accept();
                Thread t = new Thread(() -> serveSocket(s), "hotel-pad");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveSocket(Socket s) {
        OutputStream out = null;
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            pads.add(out);
            byte[] head = new byte[15];
            while (true) {
                in.readFully(head);
                ByteBuffer h = ByteBuffer.wrap(head);
                h.get();
                int length = h.getInt();
                h.getShort();
                short service = h.getShort();
                short command = h.getShort();
                short seq = h.getShort();
                byte[] body = new byte[length - 15];
                in.readFully(body);
                String json = new String(body, StandardCharsets.UTF_8);
                socketLog.add(service + "," + command + ":" + json);
                if (service == 1 && command == 1) {
                    boolean ok = false;
                    for (JsonElement account : data.getAsJsonArray("accounts")) {
                        ok |= json.contains("\"token\":\"" + str(account.getAsJsonObject(), "token") + "\"");
                    }
                    out.write(frame((short) 1, (short) 2, seq, "{\"result\":" + (ok ? 0 : 1) + "}"));
                } else if (service == 1 && command == 3) {
                    out.write(frame((short) 1, (short) 3, seq, "{}"));
                }
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            pads.remove(out);
        }
    }

    public static void main(String[] args) throws Exception {
        HotelCloudServer s = listen(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                new File(args.length > 2 ? args[2] : DEFAULT_DATA));
        System.out.println("hotel cloud stand-in on " + s.baseUrl() + ", socket 127.0.0.1:" + s.socketPort());
        Thread.currentThread().join();
    }
}

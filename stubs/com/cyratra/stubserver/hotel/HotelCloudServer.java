/*
 * Stand-in for the hotel cloud that the hotel pad (hotelpad.data.NetDataManager, hotelpad.net.socket.SocketManager)
 * talks to: a cloud server no run can reach. Two loopback listeners:
 *  - HTTP (NanoHTTPD) for the REST calls: POST /api-user/login, POST /api-user/users/{uid}/socket_configs
 *    (answers "127.0.0.1:<socket port>"), GET /api-device/users/{uid}/share/groups?shareType=2|6,
 *    GET .../areas/groups/{groupId}, GET .../areas/{areaId}/group/{groupId}; every other call answers {"code":0}.
 *  - the long socket (plain TCP) with the frames the pad builds: a 15-byte header (flag 1, total length 4,
 *    version 2, service 2, command 2, seq 2, reserved 2, big-endian) and a UTF-8 JSON body. Login (1,1) with the
 *    token this server issued is answered (1,2) {"result":0}, another token {"result":1}; a heartbeat (1,3) is
 *    answered (1,3); push(...) sends a (2,1) push message to the connected pads.
 * One pad account (uid "u1", token "t1", share type 2), one area with two groups and their modes.
 * Start: java ... com.cyratra.stubserver.hotel.HotelCloudServer <httpPort> <socketPort>, or listen(0, 0) from a
 * test; then point the setting cyratra.hotelpad.api.base at http://127.0.0.1:<httpPort>.
 */
package com.cyratra.stubserver.hotel;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;

public class HotelCloudServer extends NanoHTTPD {
    public static final String UID = "u1";
    public static final String TOKEN = "t1";
    private static final String AREA = "a1";

    private final ServerSocket socketServer;
    private final List<OutputStream> pads = new CopyOnWriteArrayList<>();
    public final List<String> socketLog = new CopyOnWriteArrayList<>();

    public HotelCloudServer(int httpPort, int socketPort) throws IOException {
        super("127.0.0.1", httpPort);
        socketServer = new ServerSocket(socketPort, 10, InetAddress.getLoopbackAddress());
    }

    public static HotelCloudServer listen(int httpPort, int socketPort) throws IOException {
        HotelCloudServer s = new HotelCloudServer(httpPort, socketPort);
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
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
            try {
                session.parseBody(new HashMap<String, String>());
            } catch (Exception ignored) {
            }
        }
        String uri = session.getUri();
        String json;
        if (uri.equals("/api-user/login")) {
            json = "{\"code\":0,\"data\":{\"useId\":\"" + UID + "\",\"token\":\"" + TOKEN + "\",\"shareType\":2}}";
        } else if (uri.equals("/api-user/users/" + UID + "/socket_configs")) {
            json = "{\"code\":0,\"data\":\"127.0.0.1:" + socketPort() + "\"}";
        } else if (uri.equals("/api-device/users/" + UID + "/share/groups")) {
            String type = session.getParms().get("shareType");
            long end = System.currentTimeMillis() / 1000 + 86400;
            if ("6".equals(type)) {
                json = "{\"code\":0,\"data\":{\"areaId\":\"" + AREA + "\",\"name\":\"101\",\"dataList\":["
                        + "{\"type\":2,\"data\":[" + groupMap("g1", "客厅") + "," + groupMap("g2", "卧室") + "]},"
                        + "{\"type\":4,\"data\":[{\"sceneId\":\"s1\",\"areaId\":\"" + AREA + "\",\"name\":\"睡眠\",\"sceneType\":1,\"seqNo\":1,\"status\":1,\"executeStatus\":0}]}]}}";
            } else {
                json = "{\"code\":0,\"data\":{\"areaId\":\"" + AREA + "\",\"name\":\"101\",\"status\":1,\"endTime\":" + end + ",\"data\":["
                        + groupMap("g1", "客厅") + "," + groupMap("g2", "卧室") + "]}}";
            }
        } else if (uri.startsWith("/api-device/users/" + UID + "/areas/groups/")) {
            String g = uri.substring(uri.lastIndexOf('/') + 1);
            json = "{\"code\":0,\"data\":" + groupMap(g, "客厅") + "}";
        } else if (uri.startsWith("/api-device/users/" + UID + "/areas/" + AREA + "/group/")) {
            String g = uri.substring(uri.lastIndexOf('/') + 1);
            json = "{\"code\":0,\"data\":{\"records\":[" + mode(g, "m1", "阅读", 1) + "," + mode(g, "m2", "观影", 2) + "]}}";
        } else if (uri.startsWith("/api-device/users/" + UID + "/")) {
            json = "{\"code\":0}";
        } else {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{\"code\":404}");
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", json);
    }

    private static String groupMap(String id, String name) {
        return "{\"groupId\":\"" + id + "\",\"areaId\":\"" + AREA + "\",\"name\":\"" + name + "\",\"seqNo\":1,\"status\":1,"
                + "\"switchStatus\":0,\"groupModeCount\":2,\"deviceCount\":3,\"created\":0,\"updated\":0,\"lastRunGroupModeId\":\"\"}";
    }

    private static String mode(String group, String id, String name, int seq) {
        return "{\"groupModeId\":\"" + id + "\",\"groupId\":\"" + group + "\",\"executeStatus\":0,\"groupName\":\"客厅\","
                + "\"modeDesc\":\"\",\"modeName\":\"" + name + "\",\"modeType\":1,\"seqNo\":" + seq + ",\"createDate\":0,\"updateDate\":0}";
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
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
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
                    boolean ok = json.contains("\"token\":\"" + TOKEN + "\"");
                    out.write(frame((short) 1, (short) 2, seq, "{\"result\":" + (ok ? 0 : 1) + "}"));
                } else if (service == 1 && command == 3) {
                    out.write(frame((short) 1, (short) 3, seq, "{}"));
                }
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        HotelCloudServer s = listen(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("hotel cloud stand-in on " + s.baseUrl() + ", socket 127.0.0.1:" + s.socketPort());
        Thread.currentThread().join();
    }
}

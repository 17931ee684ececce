/*
 * Stand-in for the MQTT cloud's device registration (http://device.example/mqtt/emqx/deviceinfo/<sn>)
 * that light.mqtt.RegisterDevice asks for the panel's MQTT account. A loopback HTTP server (NanoHTTPD)
 * that answers GET /<sn>?nickname=<room> with a ConnectInfo for that serial: client id, user name and
 * password, the topic the panel listens on (device/<sn>/down) and the one it reports on (device/<sn>/up).
 * The broker itself is a served MQTT broker a run starts on this machine (setting cyratra.mqtt.broker).
 * Start: listen(0) from a test, then point the setting cyratra.mqtt.deviceinfo at baseUrl().
 */
package com.cyratra.stubserver.mqtt;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

public class DeviceInfoServer extends NanoHTTPD {

    public DeviceInfoServer(int port) {
        super("127.0.0.1", port);
    }

    public static DeviceInfoServer listen(int port) throws IOException {
        DeviceInfoServer s = new DeviceInfoServer(port);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    /** The value for the setting cyratra.mqtt.deviceinfo (the serial is appended to it). */
    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    public static String downTopic(String sn) {
        return "device/" + sn + "/down";
    }

    public static String upTopic(String sn) {
        return "device/" + sn + "/up";
    }

    @Override
    public Response serve(IHTTPSession session) {
        String sn = session.getUri().replaceAll("^/+", "");
        if (sn.isEmpty() || sn.contains("/")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{\"code\":404,\"msg\":\"no serial\"}");
        }
        String json = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"client\":\"panel-" + sn + "\",\"username\":\"" + sn
                + "\",\"password\":\"" + sn + "\",\"topic\":\"" + downTopic(sn) + "\",\"uptopic\":\"" + upTopic(sn) + "\"}}";
        return newFixedLengthResponse(Response.Status.OK, "application/json", json);
    }
}

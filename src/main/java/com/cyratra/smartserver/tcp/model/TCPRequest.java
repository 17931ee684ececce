/*
 * Builds JSON command strings sent over TCP: discovery carries only an action and is built with
 * Gson, while control adds name, appliance and value and is built with fastjson.
 */
package com.cyratra.smartserver.tcp.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

public class TCPRequest {
    private static final String TAG=TCPRequest.class.getName();

    private static final String ACTION = "action";
    private static final String NAME = "name";
    private static final String VALUE = "value";
    private static final String APPLIANCE = "appliance";

    public static String querySmartDevInfo() {
        JsonObject jsonObject = new JsonObject();
        // Same text as RequestNameSpace.Discovery.
        jsonObject.addProperty(ACTION, "ConnectedHome.Discovery");
        return GsonUtil.toJson(jsonObject);
    }

    public static String controlTcpSmartDev(Appliance tcpAppliance, String controllerType, IotValue... payloads) {

        JSONObject ctr = new JSONObject();
        ctr.put(ACTION, "ConnectedHome.Control");
        ctr.put(NAME, controllerType);
        ctr.put(APPLIANCE, tcpAppliance);


        // payloads is the varargs array, so value serializes as a JSON array; a call with no
        // payloads gives an empty array.
        ctr.put(VALUE, payloads);

        return JSON.toJSONString(ctr);
    }
}

/*
 * Builds the header and payload JSON of one cloud IoT request. create() makes a new instance
 * whose header holds a new random messageId and payloadVersion "1". The chained setters then fill
 * in the namespace, name, token, appliance and values. The getters return the live objects rather
 * than snapshots.
 */
package com.cyratra.smart.service.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotValue;

import java.util.UUID;

public class CloudIotRequest {


    private JSONObject header = new JSONObject();
    private JSONObject payload = new JSONObject();
    private String vendorId;


    private CloudIotRequest() {
    }

    public static CloudIotRequest create() {
        // Each create() gives a new instance, so two requests built at once never share objects.
        CloudIotRequest request = new CloudIotRequest();
        request.header.put("messageId", UUID.randomUUID());
        request.header.put("payloadVersion", "1");
        return request;
    }

    public CloudIotRequest setNamespace(String namespace) {
        this.header.put("namespace", namespace);
        return this;
    }

    public CloudIotRequest setName(String name) {
        header.put("name", name);
        return this;
    }

    public CloudIotRequest setAccessToken(String accessToken) {
        payload.put("accessToken", accessToken);
        return this;
    }

    public CloudIotRequest setAppliance(Appliance appliance) {
        payload.put("appliance", appliance);
        return this;
    }

    /**
     * A null iotValue leaves the payload unchanged, and a null name throws from the string switch.
     * The name picks the payload shape: mode and temperature requests get a nested object, and
     * every other name merges all of iotValue's bean properties into the payload's top level.
     */
    public CloudIotRequest setIotValue(IotValue iotValue, String name, Appliance appliance) {
        if (iotValue == null) {
            return this;
        }
        switch (name) {
            case "SetModeRequest":
                JSONObject object = new JSONObject();
                // Only the appliance's first type is sent, so the appliance must be non-null and
                // have at least one type, or this line throws.
                object.put("deviceType", appliance.getApplianceTypes()[0]);
                object.put("value", iotValue.getMode());
                payload.put("mode", object);
                break;
            case "SetTemperatureRequest":
                JSONObject object1 = new JSONObject();
                object1.put("scale", "CELSIUS");
                object1.put("value", iotValue.getTemperature());
                payload.put("targetTemperature", object1);
                break;
            default:
                JSONObject jsonObject = (JSONObject) JSON.toJSON(iotValue);
                // putAll overwrites any payload key of the same name already set, so the order of
                // the setter calls decides which value wins.
                payload.putAll(jsonObject);
                break;
        }

        return this;
    }

    public CloudIotRequest setVendorId(String vendorId) {
        this.vendorId = vendorId;
        return this;
    }


    public JSONObject getHeader() {
        return header;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public String getVendorId() {
        return vendorId;
    }


}

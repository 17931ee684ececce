/*
 * The gateway SDK's answer to a control call: which appliance and its attributes after the call.
 */
package com.cyratra.smart.service.sdk;

import com.alibaba.fastjson.JSONObject;

public class SdkControlResponseBean {
    private String applianceId;
    private JSONObject attributes;

    public String getApplianceId() { return applianceId; }
    public void setApplianceId(String applianceId) { this.applianceId = applianceId; }
    public JSONObject getAttributes() { return attributes; }
    public void setAttributes(JSONObject attributes) { this.attributes = attributes; }
}

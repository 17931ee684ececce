/*
 * The smart-home cloud's answer to a control request: its header and payload as JSON.
 */
package com.cyratra.smart.service.cloud;

import com.alibaba.fastjson.JSONObject;

public class CloudIotResponse {
    private JSONObject header;
    private JSONObject payload;

    public JSONObject getHeader() { return header; }
    public void setHeader(JSONObject header) { this.header = header; }
    public JSONObject getPayload() { return payload; }
    public void setPayload(JSONObject payload) { this.payload = payload; }
}

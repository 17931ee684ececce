/*
 * One JSON message between this host and an IoT gateway over TCP/UDP: its type
 * (e.g. "REQUEST_FIND_DEVICES", "RESPONSE_DEVICE_CONTROLLER"), the action, the outcome and the data.
 */
package com.cyratra.smartserver.tcp.netty;

public class UDPTCPIotData {
    private String type;
    private String action;
    private String voiceStr;
    private boolean success;
    private String msg;
    private Object data;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getVoiceStr() { return voiceStr; }
    public void setVoiceStr(String voiceStr) { this.voiceStr = voiceStr; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }

    @Override
    public String toString() {
        return "UDPTCPIotData{type='" + type + "', action='" + action + "', success=" + success + ", msg='" + msg + "', data=" + data + "}";
    }
}

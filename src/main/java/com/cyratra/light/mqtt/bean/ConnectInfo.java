/*
 * The registration answer of the MQTT light-device cloud: the client id, account and topics to use.
 */
package com.cyratra.light.mqtt.bean;

public class ConnectInfo {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String client;
        private String username;
        private String password;
        private String topic;
        private String uptopic;

        public String getClient() { return client; }
        public void setClient(String client) { this.client = client; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getTopic() { return topic; }
        public void setTopic(String topic) { this.topic = topic; }
        public String getUptopic() { return uptopic; }
        public void setUptopic(String uptopic) { this.uptopic = uptopic; }
    }

    @Override
    public String toString() {
        return "ConnectInfo{code=" + code + ", msg='" + msg + "'}";
    }
}

/*
 * A gateway's UDP answer telling where its TCP server is ("RESPONSE_LINK_HOST" with ip and port).
 */
package com.cyratra.smartserver.entry;

public class LinkServerEntry {
    private String type;
    public DataBean data;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String ip;
        private int port;

        public String getIp() { return ip; }
        public void setIp(String ip) { this.ip = ip; }
        public int getPort() { return port; }
        public void setPort(int port) { this.port = port; }
    }
}

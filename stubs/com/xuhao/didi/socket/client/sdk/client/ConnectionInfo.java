/* Stand-in for OkSocket (com.xuhao.didi.socket.client.sdk.client.ConnectionInfo): the server address a connection goes to. */
package com.xuhao.didi.socket.client.sdk.client;

public final class ConnectionInfo {
    private final String mIp;
    private final int mPort;

    public ConnectionInfo(String ip, int port) {
        mIp = ip;
        mPort = port;
    }

    public String getIp() {
        return mIp;
    }

    public int getPort() {
        return mPort;
    }
}

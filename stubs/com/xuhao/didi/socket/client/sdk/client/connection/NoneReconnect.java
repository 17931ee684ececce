/* Stand-in for OkSocket (com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect): never reconnect by itself (the project reconnects on its own). */
package com.xuhao.didi.socket.client.sdk.client.connection;

public class NoneReconnect extends AbsReconnectionHandler {
    @Override
    public boolean reconnects() {
        return false;
    }
}

/* Stand-in for OkSocket (com.xuhao.didi.socket.client.sdk.client.connection.AbsReconnectionHandler): the reconnection policy a connection is given. */
package com.xuhao.didi.socket.client.sdk.client.connection;

public abstract class AbsReconnectionHandler {
    /** Whether the connection manager connects again by itself after a connection is lost. */
    public abstract boolean reconnects();
}

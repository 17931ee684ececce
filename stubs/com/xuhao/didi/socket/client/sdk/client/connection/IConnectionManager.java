/* Stand-in for OkSocket (com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager): one TCP connection with its options, listeners and heartbeat. */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.impl.client.PulseManager;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;

public interface IConnectionManager {
    void connect();

    void disconnect(Exception e);

    boolean isConnect();

    OkSocketOptions getOption();

    IConnectionManager option(OkSocketOptions options);

    IConnectionManager registerReceiver(ISocketActionListener listener);

    IConnectionManager unRegisterReceiver(ISocketActionListener listener);

    IConnectionManager send(ISendable sendable);

    PulseManager getPulseManager();
}

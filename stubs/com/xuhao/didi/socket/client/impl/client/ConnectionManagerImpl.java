/*
 * Stand-in for OkSocket's connection manager (com.xuhao.didi.socket.client.impl.client), over java.net.Socket:
 * connect() opens the socket on its own thread; a reader thread reads packets (header of the reader protocol's
 * length, then the body length it computes) and a writer thread writes queued messages. Listeners are called in
 * order on one dispatch thread.
 */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

public class ConnectionManagerImpl implements IConnectionManager {
    public static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    public static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    public static final String ACTION_DISCONNECTION = "action_disconnection";
    public static final String ACTION_READ_THREAD_START = "action_read_thread_start";
    public static final String ACTION_READ_THREAD_SHUTDOWN = "action_read_thread_shutdown";
    public static final String ACTION_READ_COMPLETE = "action_read_complete";
    public static final String ACTION_WRITE_COMPLETE = "action_write_complete";

    private static final ISendable STOP = () -> new byte[0];
    private final ConnectionInfo info;
    private final List<ISocketActionListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService dispatcher = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "oksocket-dispatch");
        t.setDaemon(true);
        return t;
    });
    private final PulseManager pulseManager = new PulseManager(this);
    private volatile OkSocketOptions options = OkSocketOptions.getDefault();
    private volatile Socket socket;
    private volatile boolean connecting;
    private volatile boolean disconnecting;
    private LinkedBlockingQueue<ISendable> writeQueue;

    public ConnectionManagerImpl(ConnectionInfo info) {
        this.info = info;
    }

    private void dispatch(Consumer<ISocketActionListener> call) {
        dispatcher.execute(() -> {
            for (ISocketActionListener l : listeners) {
                call.accept(l);
            }
        });
    }

    @Override
    public synchronized void connect() {
        if (connecting || isConnect()) {
            return;
        }
        connecting = true;
        disconnecting = false;
        new Thread(() -> {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(info.getIp(), info.getPort()), options.getConnectTimeoutSecond() * 1000);
                s.setTcpNoDelay(true);
            } catch (IOException | RuntimeException e) {
                connecting = false;
                try {
                    s.close();
                } catch (IOException ignored) {
                }
                dispatch(l -> l.onSocketConnectionFailed(info, ACTION_CONNECTION_FAILED, e));
                return;
            }
            LinkedBlockingQueue<ISendable> queue = new LinkedBlockingQueue<>();
            synchronized (this) {
                socket = s;
                writeQueue = queue;
                connecting = false;
            }
            dispatch(l -> l.onSocketConnectionSuccess(info, ACTION_CONNECTION_SUCCESS));
            startIO(s, queue);
        }, "oksocket-connect").start();
    }

    private void startIO(Socket s, LinkedBlockingQueue<ISendable> queue) {
        Thread reader = new Thread(() -> {
            dispatch(l -> l.onSocketIOThreadStart(ACTION_READ_THREAD_START));
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    IReaderProtocol protocol = options.getReaderProtocol();
                    byte[] head = new byte[protocol.getHeaderLength()];
                    in.readFully(head);
                    int bodyLength = protocol.getBodyLength(head, options.getReadByteOrder());
                    byte[] body = new byte[Math.max(bodyLength, 0)];
                    in.readFully(body);
                    OriginalData data = new OriginalData();
                    data.setHeadBytes(head);
                    data.setBodyBytes(body);
                    dispatch(l -> l.onSocketReadResponse(info, ACTION_READ_COMPLETE, data));
                }
            } catch (IOException | RuntimeException e) {
                if (!disconnecting && s == socket) {
                    dispatch(l -> l.onSocketIOThreadShutdown(ACTION_READ_THREAD_SHUTDOWN, e));
                    disconnect(e);
                }
            }
        }, "oksocket-reader");
        Thread writer = new Thread(() -> {
            try {
                OutputStream out = s.getOutputStream();
                while (true) {
                    ISendable sendable = queue.take();
                    if (sendable == STOP) {
                        return;
                    }
                    out.write(sendable.parse());
                    out.flush();
                    if (sendable instanceof IPulseSendable) {
                        dispatch(l -> l.onPulseSend(info, (IPulseSendable) sendable));
                    } else {
                        dispatch(l -> l.onSocketWriteResponse(info, ACTION_WRITE_COMPLETE, sendable));
                    }
                }
            } catch (IOException | InterruptedException | RuntimeException e) {
                if (!disconnecting && s == socket) {
                    disconnect(e instanceof Exception ? e : new IOException(e));
                }
            }
        }, "oksocket-writer");
        reader.setDaemon(true);
        writer.setDaemon(true);
        reader.start();
        writer.start();
    }

    @Override
    public void disconnect(Exception e) {
        Socket s;
        synchronized (this) {
            s = socket;
            if (s == null || disconnecting) {
                return;
            }
            disconnecting = true;
            socket = null;
            if (writeQueue != null) {
                writeQueue.offer(STOP);
                writeQueue = null;
            }
        }
        pulseManager.dead();
        try {
            s.close();
        } catch (IOException ignored) {
        }
        dispatch(l -> l.onSocketDisconnection(info, ACTION_DISCONNECTION, e));
    }

    @Override
    public boolean isConnect() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed() && !disconnecting;
    }

    @Override
    public OkSocketOptions getOption() {
        return options;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        this.options = options;
        return this;
    }

    @Override
    public IConnectionManager registerReceiver(ISocketActionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(ISocketActionListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public synchronized IConnectionManager send(ISendable sendable) {
        if (writeQueue != null && isConnect()) {
            writeQueue.offer(sendable);
        }
        return this;
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }
}

package com.cyratra.music;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.cyratra.stubserver.knob.KnobBoard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The device's local sockets for every run (robolectric.properties names it): the reserved socket
 * of the knob board (KnobBoard.SOCKET) reaches its stand-in, which gets what is written when it is
 * flushed and answers on the input stream; any other address is refused, as a device without it.
 */
@Implements(LocalSocket.class)
public class HostLocalSocket {
    private boolean connected;
    private byte[] reply = new byte[0];
    private int timeout;

    private final OutputStream out = new ByteArrayOutputStream() {
        @Override
        public synchronized void flush() {
            if (size() > 0) {
                reply = KnobBoard.receive(toByteArray());
                reset();
            }
        }

        @Override
        public void close() {
            flush();
        }
    };

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        if (endpoint.getNamespace() != LocalSocketAddress.Namespace.RESERVED
                || !KnobBoard.SOCKET.equals(endpoint.getName())) {
            throw new IOException("Connection refused");
        }
        connected = true;
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        if (!connected) {
            throw new IOException("socket not connected");
        }
        return out;
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        if (!connected) {
            throw new IOException("socket not connected");
        }
        return new InputStream() {
            private int pos;

            @Override
            public int read() {
                return pos < reply.length ? reply[pos++] & 0xff : -1;
            }
        };
    }

    @Implementation
    protected void setSoTimeout(int n) {
        timeout = n;
    }

    @Implementation
    protected int getSoTimeout() {
        return timeout;
    }

    @Implementation
    protected int getReceiveBufferSize() {
        return 1024;
    }

    @Implementation
    protected void close() {
        connected = false;
    }
}

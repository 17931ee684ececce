/* Stand-in for OkSocket (com.xuhao.didi.socket.client.sdk.client.OkSocketOptions): reader protocol, heartbeat frequency and tolerated lost heartbeats, reconnection policy. */
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.connection.AbsReconnectionHandler;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

import java.nio.ByteOrder;

public class OkSocketOptions {
    private IReaderProtocol readerProtocol;
    private long pulseFrequency = 5000;
    private int pulseFeedLoseTimes = 5;
    private AbsReconnectionHandler reconnectionManager = new NoneReconnect();
    private int connectTimeoutSecond = 3;
    private ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;

    public static OkSocketOptions getDefault() {
        return new OkSocketOptions();
    }

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public long getPulseFrequency() {
        return pulseFrequency;
    }

    public int getPulseFeedLoseTimes() {
        return pulseFeedLoseTimes;
    }

    public AbsReconnectionHandler getReconnectionManager() {
        return reconnectionManager;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder(OkSocketOptions from) {
            if (from != null) {
                options.readerProtocol = from.readerProtocol;
                options.pulseFrequency = from.pulseFrequency;
                options.pulseFeedLoseTimes = from.pulseFeedLoseTimes;
                options.reconnectionManager = from.reconnectionManager;
                options.connectTimeoutSecond = from.connectTimeoutSecond;
                options.readByteOrder = from.readByteOrder;
            }
        }

        public Builder setReaderProtocol(IReaderProtocol readerProtocol) {
            options.readerProtocol = readerProtocol;
            return this;
        }

        public Builder setPulseFrequency(long pulseFrequency) {
            options.pulseFrequency = pulseFrequency;
            return this;
        }

        public Builder setPulseFeedLoseTimes(int pulseFeedLoseTimes) {
            options.pulseFeedLoseTimes = pulseFeedLoseTimes;
            return this;
        }

        public Builder setReconnectionManager(AbsReconnectionHandler reconnectionManager) {
            options.reconnectionManager = reconnectionManager;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}

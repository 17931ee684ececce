/*
 * A smart device connected to the TCP smart server: its channel and whether it has been discovered.
 */
package com.cyratra.smartserver.tcp.netty.tcp;

import io.netty.channel.Channel;

public class IotDevice {
    private Channel channel;
    private boolean discovered;

    public IotDevice() {
    }

    public IotDevice(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() { return channel; }
    public void setChannel(Channel channel) { this.channel = channel; }
    public boolean isDiscovered() { return discovered; }
    public void setDiscovered(boolean discovered) { this.discovered = discovered; }
}

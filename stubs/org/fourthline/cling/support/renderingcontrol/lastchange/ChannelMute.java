/* Stand-in for Cling 2.1 (org.fourthline.cling.support.renderingcontrol.lastchange.ChannelMute): the mute state of one channel. */
package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.model.Channel;

public class ChannelMute {
    protected final Channel channel;
    protected final Boolean mute;

    public ChannelMute(Channel channel, Boolean mute) {
        this.channel = channel;
        this.mute = mute;
    }

    public org.jupnp.support.renderingcontrol.lastchange.ChannelMute toJupnp() {
        return new org.jupnp.support.renderingcontrol.lastchange.ChannelMute(channel.toJupnp(), mute);
    }
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.support.renderingcontrol.lastchange.ChannelVolume): the volume of one channel. */
package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.model.Channel;

public class ChannelVolume {
    protected final Channel channel;
    protected final Integer volume;

    public ChannelVolume(Channel channel, Integer volume) {
        this.channel = channel;
        this.volume = volume;
    }

    public org.jupnp.support.renderingcontrol.lastchange.ChannelVolume toJupnp() {
        return new org.jupnp.support.renderingcontrol.lastchange.ChannelVolume(channel.toJupnp(), volume);
    }
}

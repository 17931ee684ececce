/* Stand-in for Cling 2.1 (org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlVariable): the rendering-control state variables a LastChange carries, each turned into the served UPnP library's (org.jupnp) variable. */
package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;

public class RenderingControlVariable {
    public static class Volume extends EventedValue<ChannelVolume> {
        public Volume(ChannelVolume value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable.Volume(value.toJupnp());
        }
    }

    public static class Mute extends EventedValue<ChannelMute> {
        public Mute(ChannelMute value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable.Mute(value.toJupnp());
        }
    }
}

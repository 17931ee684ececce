/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.TransportSettings): the play mode of an AVTransport instance; toJupnp() gives the served UPnP library's (org.jupnp) value. */
package org.fourthline.cling.support.model;

public class TransportSettings {
    private final PlayMode playMode;

    public TransportSettings(PlayMode playMode) {
        this.playMode = playMode;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public org.jupnp.support.model.TransportSettings toJupnp() {
        return new org.jupnp.support.model.TransportSettings(playMode.toJupnp());
    }
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.TransportState): the AVTransport states; toJupnp() gives the same constant of the served UPnP library (org.jupnp), which does the work. */
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED, PLAYING, PAUSED_PLAYBACK, NO_MEDIA_PRESENT;

    public org.jupnp.support.model.TransportState toJupnp() {
        return org.jupnp.support.model.TransportState.valueOf(name());
    }
}

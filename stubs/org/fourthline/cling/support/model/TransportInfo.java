/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.TransportInfo): the transport state of an AVTransport instance; toJupnp() gives the served UPnP library's (org.jupnp) value. */
package org.fourthline.cling.support.model;

public class TransportInfo {
    private final TransportState currentTransportState;

    public TransportInfo(TransportState currentTransportState) {
        this.currentTransportState = currentTransportState;
    }

    public TransportState getCurrentTransportState() {
        return currentTransportState;
    }

    public org.jupnp.support.model.TransportInfo toJupnp() {
        return new org.jupnp.support.model.TransportInfo(currentTransportState.toJupnp());
    }
}

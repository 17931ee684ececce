/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.TransportAction): transport actions a renderer offers; toJupnp() gives the same constant of the served UPnP library (org.jupnp), which does the work. */
package org.fourthline.cling.support.model;

public enum TransportAction {
    Play, Stop, Pause, Seek;

    public org.jupnp.support.model.TransportAction toJupnp() {
        return org.jupnp.support.model.TransportAction.valueOf(name());
    }
}

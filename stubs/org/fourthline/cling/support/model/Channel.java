/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.Channel): audio channels; toJupnp() gives the same constant of the served UPnP library (org.jupnp), which does the work. */
package org.fourthline.cling.support.model;

public enum Channel {
    Master;

    public org.jupnp.support.model.Channel toJupnp() {
        return org.jupnp.support.model.Channel.valueOf(name());
    }
}

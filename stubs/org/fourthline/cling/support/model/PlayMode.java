/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.PlayMode): play modes; toJupnp() gives the same constant of the served UPnP library (org.jupnp), which does the work. */
package org.fourthline.cling.support.model;

public enum PlayMode {
    NORMAL;

    public org.jupnp.support.model.PlayMode toJupnp() {
        return org.jupnp.support.model.PlayMode.valueOf(name());
    }
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.StorageMedium): storage media; toJupnp() gives the same constant of the served UPnP library (org.jupnp), which does the work. */
package org.fourthline.cling.support.model;

public enum StorageMedium {
    NETWORK;

    public org.jupnp.support.model.StorageMedium toJupnp() {
        return org.jupnp.support.model.StorageMedium.valueOf(name());
    }
}

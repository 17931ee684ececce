/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.DeviceCapabilities): the media an AVTransport instance can play; toJupnp() gives the served UPnP library's (org.jupnp) value. */
package org.fourthline.cling.support.model;

public class DeviceCapabilities {
    private final StorageMedium[] playMedia;

    public DeviceCapabilities(StorageMedium[] playMedia) {
        this.playMedia = playMedia;
    }

    public org.jupnp.support.model.DeviceCapabilities toJupnp() {
        org.jupnp.support.model.StorageMedium[] media = new org.jupnp.support.model.StorageMedium[playMedia.length];
        for (int i = 0; i < media.length; i++) {
            media[i] = playMedia[i].toJupnp();
        }
        return new org.jupnp.support.model.DeviceCapabilities(media);
    }
}

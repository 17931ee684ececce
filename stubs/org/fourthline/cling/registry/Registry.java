/* Stand-in for Cling 2.1 (org.fourthline.cling.registry.Registry): the known local and remote devices, kept by the served UPnP library (org.jupnp). */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.LocalDevice;

public class Registry {
    private final org.jupnp.registry.Registry registry;

    public Registry(org.jupnp.registry.Registry registry) {
        this.registry = registry;
    }

    /** Publishes the device (it is announced on the network and answers searches). */
    public void addDevice(LocalDevice localDevice) {
        registry.addDevice(localDevice.toJupnp());
    }

    public void removeAllLocalDevices() {
        registry.removeAllLocalDevices();
    }

    public void removeAllRemoteDevices() {
        registry.removeAllRemoteDevices();
    }
}

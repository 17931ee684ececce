/* Stand-in for Cling 2.1 (org.fourthline.cling.model.meta.LocalDevice): a device this program offers, held as the served UPnP library's (org.jupnp) LocalDevice. */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.ValidationException;

public class LocalDevice {
    private final org.jupnp.model.meta.LocalDevice device;

    public LocalDevice(DeviceIdentity identity, org.jupnp.model.types.DeviceType type, DeviceDetails details, LocalService[] services) throws ValidationException {
        org.jupnp.model.meta.LocalService[] jupnpServices = new org.jupnp.model.meta.LocalService[services.length];
        for (int i = 0; i < services.length; i++) {
            jupnpServices[i] = services[i].toJupnp();
        }
        try {
            device = new org.jupnp.model.meta.LocalDevice(identity, type, details, jupnpServices);
        } catch (org.jupnp.model.ValidationException e) {
            throw new ValidationException(e.getMessage() + " " + e.getErrors(), e);
        }
    }

    public org.jupnp.model.types.DeviceType getType() {
        return device.getType();
    }

    public org.jupnp.model.meta.LocalDevice toJupnp() {
        return device;
    }
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.model.meta.DeviceIdentity): the identity (UDN) of a device; it is the served UPnP library's (org.jupnp) own type. */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDN;

public class DeviceIdentity extends org.jupnp.model.meta.DeviceIdentity {
    public DeviceIdentity(UDN udn) {
        super(udn);
    }
}

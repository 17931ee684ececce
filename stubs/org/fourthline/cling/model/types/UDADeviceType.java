/* Stand-in for Cling 2.1 (org.fourthline.cling.model.types.UDADeviceType): a UPnP forum device type; it is the served UPnP library's (org.jupnp) own type. */
package org.fourthline.cling.model.types;

public class UDADeviceType extends org.jupnp.model.types.UDADeviceType {
    public UDADeviceType(String type, int version) {
        super(type, version);
    }
}

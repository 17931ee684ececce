/* Stand-in for Cling 2.1 (org.fourthline.cling.model.meta.ManufacturerDetails): the manufacturer of a device; it is the served UPnP library's (org.jupnp) own type. */
package org.fourthline.cling.model.meta;

public class ManufacturerDetails extends org.jupnp.model.meta.ManufacturerDetails {
    public ManufacturerDetails(String manufacturer) {
        super(manufacturer);
    }
}

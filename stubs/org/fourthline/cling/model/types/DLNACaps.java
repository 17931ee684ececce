/* Stand-in for Cling 2.1 (org.fourthline.cling.model.types.DLNACaps): DLNA capabilities of a device; it is the served UPnP library's (org.jupnp) own type. */
package org.fourthline.cling.model.types;

public class DLNACaps extends org.jupnp.model.types.DLNACaps {
    public DLNACaps(String[] caps) {
        super(caps);
    }
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.model.types.DLNADoc): a DLNA document class and version of a device; it is the served UPnP library's (org.jupnp) own type. */
package org.fourthline.cling.model.types;

public class DLNADoc extends org.jupnp.model.types.DLNADoc {
    public enum Version {
        V1_0, V1_5
    }

    public DLNADoc(String devClass, Version version) {
        super(devClass, org.jupnp.model.types.DLNADoc.Version.valueOf(version.name()));
    }
}

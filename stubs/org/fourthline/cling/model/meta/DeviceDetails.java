/* Stand-in for Cling 2.1 (org.fourthline.cling.model.meta.DeviceDetails): the details a device advertises; it is the served UPnP library's (org.jupnp) own type. */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DLNACaps;
import org.fourthline.cling.model.types.DLNADoc;

public class DeviceDetails extends org.jupnp.model.meta.DeviceDetails {
    public DeviceDetails(String friendlyName, ManufacturerDetails manufacturerDetails, ModelDetails modelDetails,
                         DLNADoc[] dlnaDocs, DLNACaps dlnaCaps) {
        super(friendlyName, manufacturerDetails, modelDetails, dlnaDocs, dlnaCaps);
    }
}

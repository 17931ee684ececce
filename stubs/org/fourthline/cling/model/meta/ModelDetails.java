/* Stand-in for Cling 2.1 (org.fourthline.cling.model.meta.ModelDetails): the model of a device; it is the served UPnP library's (org.jupnp) own type. */
package org.fourthline.cling.model.meta;

public class ModelDetails extends org.jupnp.model.meta.ModelDetails {
    public ModelDetails(String modelName, String modelDescription, String modelNumber, String modelURI) throws IllegalArgumentException {
        super(modelName, modelDescription, modelNumber, modelURI);
    }
}

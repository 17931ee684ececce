/* Stand-in for Cling 2.1 (org.fourthline.cling.model.types.UDN): a unique device name; it is the served UPnP library's (org.jupnp) own type. */
package org.fourthline.cling.model.types;

public class UDN extends org.jupnp.model.types.UDN {
    public UDN(String identifierString) {
        super(identifierString);
    }
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.support.avtransport.AVTransportErrorCode): AVTransport error codes; toJupnp() gives the same constant of the served UPnP library (org.jupnp), which does the work. */
package org.fourthline.cling.support.avtransport;

public enum AVTransportErrorCode {
    SEEKMODE_NOT_SUPPORTED, INVALID_INSTANCE_ID;

    public org.jupnp.support.avtransport.AVTransportErrorCode toJupnp() {
        return org.jupnp.support.avtransport.AVTransportErrorCode.valueOf(name());
    }
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.support.avtransport.AVTransportException): a failed AVTransport action; it is the served UPnP library's (org.jupnp) exception, so the caller gets the UPnP error. */
package org.fourthline.cling.support.avtransport;

import org.fourthline.cling.model.types.ErrorCode;

public class AVTransportException extends org.jupnp.support.avtransport.AVTransportException {
    public AVTransportException(AVTransportErrorCode errorCode) {
        super(errorCode.toJupnp());
    }

    public AVTransportException(AVTransportErrorCode errorCode, String message) {
        super(errorCode.toJupnp(), message);
    }

    public AVTransportException(ErrorCode errorCode, String message) {
        super(errorCode.toJupnp(), message);
    }
}

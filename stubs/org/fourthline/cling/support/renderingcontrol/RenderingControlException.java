/* Stand-in for Cling 2.1 (org.fourthline.cling.support.renderingcontrol.RenderingControlException): a failed rendering-control action; it is the served UPnP library's (org.jupnp) exception, so the caller gets the UPnP error. */
package org.fourthline.cling.support.renderingcontrol;

import org.fourthline.cling.model.types.ErrorCode;

public class RenderingControlException extends org.jupnp.support.renderingcontrol.RenderingControlException {
    public RenderingControlException(RenderingControlErrorCode errorCode) {
        super(errorCode.toJupnp());
    }

    public RenderingControlException(RenderingControlErrorCode errorCode, String message) {
        super(errorCode.toJupnp(), message);
    }

    public RenderingControlException(ErrorCode errorCode, String message) {
        super(errorCode.toJupnp(), message);
    }
}

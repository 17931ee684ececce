/* Stand-in for Cling 2.1 (org.fourthline.cling.support.renderingcontrol.RenderingControlErrorCode): RenderingControl error codes; toJupnp() gives the same constant of the served UPnP library (org.jupnp), which does the work. */
package org.fourthline.cling.support.renderingcontrol;

public enum RenderingControlErrorCode {
    INVALID_INSTANCE_ID;

    public org.jupnp.support.renderingcontrol.RenderingControlErrorCode toJupnp() {
        return org.jupnp.support.renderingcontrol.RenderingControlErrorCode.valueOf(name());
    }
}

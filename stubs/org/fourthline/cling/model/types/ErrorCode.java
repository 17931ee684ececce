/* Stand-in for Cling 2.1 (org.fourthline.cling.model.types.ErrorCode): UPnP action error codes; toJupnp() gives the same constant of the served UPnP library (org.jupnp), which does the work. */
package org.fourthline.cling.model.types;

public enum ErrorCode {
    INVALID_ARGS, ARGUMENT_VALUE_INVALID;

    public org.jupnp.model.types.ErrorCode toJupnp() {
        return org.jupnp.model.types.ErrorCode.valueOf(name());
    }
}

/*
 * Control request whose constructor fixes the header namespace to Control; setRequestType then
 * writes the chosen enum constant's name into that header.
 */
package com.cyratra.smartserver.model;

import com.cyratra.smartserver.constatnt.HeaderName;
import com.cyratra.smartserver.constatnt.RequestNameSpace;

public class ControlRequest extends CloudRequest<ControllerPayload> {
    public ControlRequest() {
        setHeader(new Header(RequestNameSpace.Control));
    }
    public void setRequestType(HeaderName requestType) {
        header.setName(requestType.name());
    }
}

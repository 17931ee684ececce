/*
 * Part of the stand-in for Cling 2.1: hands the project's services on to the served UPnP library (org.jupnp 2.x,
 * a fork of Cling under another package). The project's AVTransport and rendering-control services are written
 * against this stand-in's types, so jupnp runs an annotated bridge class (AVTransportBridge,
 * RenderingControlBridge) that converts the values and calls the project's implementation.
 */
package org.fourthline.cling;

import org.fourthline.cling.support.avtransport.AVTransportBridge;
import org.fourthline.cling.support.avtransport.AbstractAVTransportService;
import org.fourthline.cling.support.renderingcontrol.AbstractAudioRenderingControl;
import org.fourthline.cling.support.renderingcontrol.RenderingControlBridge;

public final class JupnpBridge {
    private JupnpBridge() {
    }

    /** The class whose UPnP annotations jupnp reads for a service class of the project. */
    public static Class<?> serviceClass(Class<?> clazz) {
        if (AbstractAVTransportService.class.isAssignableFrom(clazz)) {
            return AVTransportBridge.class;
        }
        if (AbstractAudioRenderingControl.class.isAssignableFrom(clazz)) {
            return RenderingControlBridge.class;
        }
        return clazz;
    }

    /** The object jupnp invokes for a service instance of the project. */
    public static Object serviceInstance(Object impl) {
        if (impl instanceof AbstractAVTransportService) {
            return new AVTransportBridge((AbstractAVTransportService) impl);
        }
        if (impl instanceof AbstractAudioRenderingControl) {
            return new RenderingControlBridge((AbstractAudioRenderingControl) impl);
        }
        return impl;
    }
}

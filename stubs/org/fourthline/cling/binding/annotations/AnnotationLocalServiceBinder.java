/* Stand-in for Cling 2.1 (org.fourthline.cling.binding.annotations.AnnotationLocalServiceBinder): reads a service's UPnP annotations with the served UPnP library's (org.jupnp) binder. */
package org.fourthline.cling.binding.annotations;

import org.fourthline.cling.JupnpBridge;
import org.fourthline.cling.binding.LocalServiceBinder;
import org.fourthline.cling.model.meta.LocalService;

public class AnnotationLocalServiceBinder implements LocalServiceBinder {
    private final org.jupnp.binding.annotations.AnnotationLocalServiceBinder binder = new org.jupnp.binding.annotations.AnnotationLocalServiceBinder();

    @Override
    public <T> LocalService<T> read(Class<T> clazz) {
        try {
            return new LocalService<T>(binder.read(JupnpBridge.serviceClass(clazz)));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the UPnP service " + clazz.getName() + ": " + e, e);
        }
    }
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.model.meta.LocalService): the metadata of a service this device offers, held as the served UPnP library's (org.jupnp) LocalService. */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.ServiceManager;

public class LocalService<T> {
    private final org.jupnp.model.meta.LocalService<?> service;

    public LocalService(org.jupnp.model.meta.LocalService<?> service) {
        this.service = service;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void setManager(ServiceManager<T> manager) {
        ((org.jupnp.model.meta.LocalService) service).setManager(manager.toJupnp());
    }

    public org.jupnp.model.meta.LocalService<?> toJupnp() {
        return service;
    }
}

/*
 * Stand-in for Cling 2.1 (org.fourthline.cling.model.DefaultServiceManager): creates the service instance on first
 * use (createServiceInstance) and serialises calls to it (lock timeout getLockTimeoutMillis). The work is done by
 * a manager of the served UPnP library (org.jupnp) that asks this one for the instance and the timeout.
 */
package org.fourthline.cling.model;

import org.fourthline.cling.JupnpBridge;
import org.fourthline.cling.model.meta.LocalService;

public class DefaultServiceManager<T> implements ServiceManager<T> {
    protected final LocalService<T> service;
    private org.jupnp.model.DefaultServiceManager<?> jupnpManager;

    protected DefaultServiceManager(LocalService<T> service) {
        this.service = service;
    }

    protected T createServiceInstance() throws Exception {
        throw new IllegalStateException("createServiceInstance() must be overridden");
    }

    protected int getLockTimeoutMillis() {
        return 500;
    }

    /** The instance jupnp calls: the project's service, or the bridge in front of it. */
    protected Object createJupnpServiceInstance() throws Exception {
        return JupnpBridge.serviceInstance(createServiceInstance());
    }

    @SuppressWarnings("unchecked")
    protected org.jupnp.model.DefaultServiceManager<?> createJupnpManager() {
        return new org.jupnp.model.DefaultServiceManager<Object>((org.jupnp.model.meta.LocalService<Object>) service.toJupnp()) {
            @Override
            protected Object createServiceInstance() throws Exception {
                return createJupnpServiceInstance();
            }

            @Override
            protected int getLockTimeoutMillis() {
                return DefaultServiceManager.this.getLockTimeoutMillis();
            }
        };
    }

    @Override
    public synchronized org.jupnp.model.DefaultServiceManager<?> toJupnp() {
        if (jupnpManager == null) {
            jupnpManager = createJupnpManager();
        }
        return jupnpManager;
    }
}

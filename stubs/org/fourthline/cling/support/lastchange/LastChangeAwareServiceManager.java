/*
 * Stand-in for Cling 2.1 (org.fourthline.cling.support.lastchange.LastChangeAwareServiceManager): a service manager
 * that sends the values queued in the service's LastChange to the subscribers (fireLastChange). The work is done
 * by the served UPnP library's (org.jupnp) LastChangeAwareServiceManager.
 */
package org.fourthline.cling.support.lastchange;

import org.fourthline.cling.model.DefaultServiceManager;
import org.fourthline.cling.model.meta.LocalService;

public class LastChangeAwareServiceManager<T> extends DefaultServiceManager<T> {
    private final org.jupnp.support.lastchange.LastChangeParser lastChangeParser;

    public LastChangeAwareServiceManager(LocalService<T> localService, org.jupnp.support.lastchange.LastChangeParser lastChangeParser) {
        super(localService);
        this.lastChangeParser = lastChangeParser;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected org.jupnp.model.DefaultServiceManager<?> createJupnpManager() {
        return new org.jupnp.support.lastchange.LastChangeAwareServiceManager<org.jupnp.support.lastchange.LastChangeDelegator>(
                (org.jupnp.model.meta.LocalService<org.jupnp.support.lastchange.LastChangeDelegator>) service.toJupnp(), lastChangeParser) {
            @Override
            protected org.jupnp.support.lastchange.LastChangeDelegator createServiceInstance() throws Exception {
                return (org.jupnp.support.lastchange.LastChangeDelegator) createJupnpServiceInstance();
            }

            @Override
            protected int getLockTimeoutMillis() {
                return LastChangeAwareServiceManager.this.getLockTimeoutMillis();
            }
        };
    }

    public void fireLastChange() {
        ((org.jupnp.support.lastchange.LastChangeAwareServiceManager<?>) toJupnp()).fireLastChange();
    }
}

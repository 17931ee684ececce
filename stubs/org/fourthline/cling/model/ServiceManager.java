/* Stand-in for Cling 2.1 (org.fourthline.cling.model.ServiceManager): what a local service is run by (see DefaultServiceManager). */
package org.fourthline.cling.model;

public interface ServiceManager<T> {
    /** The served UPnP library's (org.jupnp) manager that runs the service. */
    org.jupnp.model.ServiceManager<?> toJupnp();
}

/* Stand-in for Cling 2.1 (org.fourthline.cling.support.connectionmanager.ConnectionManagerService): the UPnP ConnectionManager service of a device; it is the served UPnP library's (org.jupnp) service. */
package org.fourthline.cling.support.connectionmanager;

public class ConnectionManagerService extends org.jupnp.support.connectionmanager.ConnectionManagerService {
    public ConnectionManagerService() {
        super();
    }
}

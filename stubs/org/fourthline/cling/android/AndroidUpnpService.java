/* Stand-in for Cling 2.1 (org.fourthline.cling.android.AndroidUpnpService): what the UPnP service's binder offers. */
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}

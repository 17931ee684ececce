/*
 * Stand-in for Cling 2.1 (org.fourthline.cling.android.AndroidUpnpServiceImpl): an Android service that runs the
 * UPnP stack of the served UPnP library (org.jupnp UpnpServiceImpl with its default configuration) while it
 * exists; its binder is an AndroidUpnpService.
 */
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    protected org.jupnp.UpnpService upnpService;
    protected Binder binder = new Binder();

    protected class Binder extends android.os.Binder implements AndroidUpnpService {
        @Override
        public Registry getRegistry() {
            return new Registry(upnpService.getRegistry());
        }

        @Override
        public ControlPoint getControlPoint() {
            return new ControlPoint(upnpService.getControlPoint());
        }
    }

    /**
     * jupnp's default configuration (HTTP over its Jetty transport, so Jetty 9.4 must be on the class path); jupnp
     * refuses it on Android unless its runtime check is off, and its stream client needs a client configuration.
     */
    protected org.jupnp.UpnpServiceConfiguration createConfiguration() {
        return new org.jupnp.DefaultUpnpServiceConfiguration(false) {
            @Override
            @SuppressWarnings("rawtypes")
            public org.jupnp.transport.spi.StreamClient createStreamClient() {
                return org.jupnp.transport.impl.jetty.JettyTransportConfiguration.INSTANCE.createStreamClient(getSyncProtocolExecutorService(),
                        new org.jupnp.transport.impl.jetty.StreamClientConfigurationImpl(getSyncProtocolExecutorService()));
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        upnpService = new org.jupnp.UpnpServiceImpl(createConfiguration());
        upnpService.startup();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }
}

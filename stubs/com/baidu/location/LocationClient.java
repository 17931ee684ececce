/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), a device host: there is no location
 * service here, so a request gives a result without a fix (type TypeServerError, no city) unless the run sets one
 * with the system property baidu.location.city (then a network fix in that city). Results arrive on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 6; // the SDK's "client not started"
        }
        final BDLocation location = new BDLocation();
        String city = System.getProperty("baidu.location.city");
        if (city != null && !city.isEmpty()) {
            location.setCity(city);
            location.setLocType(BDLocation.TypeNetWorkLocation);
        }
        mainHandler.post(() -> {
            for (BDAbstractLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
        });
        return 0;
    }
}

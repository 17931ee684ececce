/*
 * One Baidu location client for the app: requestLocation hands the listener the next fix, then
 * drops the listener and stops the client.
 */
package com.cyratra.music.module.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public class BDLocationModule {
    private static BDLocationModule instance = null;
    private final LocationClient locationClient;

    private BDLocationModule(Context context) {
        locationClient = new LocationClient(context.getApplicationContext());
    }

    public static synchronized BDLocationModule getBDLocationModule(Context context) {
        if (instance == null) {
            instance = new BDLocationModule(context);
        }
        return instance;
    }

    public void requestLocation(final BDAbstractLocationListener listener) {
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationClient.unRegisterLocationListener(this);
                locationClient.stop();
                listener.onReceiveLocation(location);
            }
        });
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }
}

/*
 * Reads two device-wide Android system properties through a lazily created singleton: the sale
 * zone from ro.yz.zone and the device UUID from persist.snt.uuid. When a property is unset,
 * SystemProperties.get returns an empty string.
 */
package com.cyratra.check;

import android.os.SystemProperties;

public class CheckLocation {

    private static final String LOCATION = "ro.yz.zone";

    private static final String UUIDKey="persist.snt.uuid";

    private static CheckLocation instance;

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static CheckLocation getInstance(){
        if (instance==null){
            synchronized (CheckLocation.class){
                if (instance==null){
                    instance=new CheckLocation();
                }
            }
        }
        return instance;
    }


    public String getSaleZone(){
        return SystemProperties.get(LOCATION);
    }

    public String getDeviceUUID(){
        return SystemProperties.get(UUIDKey);
    }

}

/*
 * Declares an Android service whose onBind returns null, so clients can start it but get no binder
 * interface from binding.
 */
package com.cyratra.check;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MqttService extends Service{
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

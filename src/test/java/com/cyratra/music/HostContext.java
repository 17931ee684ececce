package com.cyratra.music;

import android.app.ActivityThread;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The device's receiver registry as the app's long-lived objects see it, for every run
 * (robolectric.properties names it). The app's singletons (BtOperation, ...) outlive a test class
 * in the one JVM all classes share and still hold receivers they registered during an earlier
 * test, while Robolectric starts each test with an empty receiver list. On a device such a
 * receiver is still registered, so unregistering it succeeds: here too, unregistering a receiver
 * registered earlier and not unregistered since is done quietly. A receiver never registered
 * still gets Android's IllegalArgumentException.
 * The app's worker threads also outlive the test that started them: a broadcast one of them sends
 * after its test has ended, while Robolectric has no system running until the next test starts,
 * reaches nobody (Robolectric would throw a NullPointerException into the app's thread and end it).
 * A device has one app object per process, which these singletons keep; Robolectric makes a new one
 * per test, so a context of an earlier test's app object hands out the running test's system
 * services (AlarmManager, AudioManager, ...), as the app's one context does on a device.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostContext extends ShadowContextImpl {
    private static final Set<BroadcastReceiver> registered = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<BroadcastReceiver, Boolean>()));

    @RealObject
    private Context self;

    @Implementation
    @Override
    protected Object getSystemService(String name) {
        Object thread = RuntimeEnvironment.getActivityThread();
        Application current = thread == null ? null : ((ActivityThread) thread).getApplication();
        Context own = self.getApplicationContext();
        if (current != null && own != null && own != current) {
            return current.getSystemService(name);
        }
        return super.getSystemService(name);
    }

    private static Intent keep(BroadcastReceiver receiver, Intent sticky) {
        if (receiver != null) {
            registered.add(receiver);
        }
        return sticky;
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return keep(receiver, super.registerReceiver(receiver, filter));
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return keep(receiver, super.registerReceiver(receiver, filter, flags));
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler) {
        return keep(receiver, super.registerReceiver(receiver, filter, permission, scheduler));
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler, int flags) {
        return keep(receiver, super.registerReceiver(receiver, filter, permission, scheduler, flags));
    }

    @Implementation
    @Override
    protected Intent registerReceiverAsUser(BroadcastReceiver receiver, UserHandle user, IntentFilter filter, String permission, Handler scheduler) {
        return keep(receiver, super.registerReceiverAsUser(receiver, user, filter, permission, scheduler));
    }

    /** Whether no test is running (between two tests Robolectric has no ActivityThread). */
    private static boolean noSystem() {
        return RuntimeEnvironment.getActivityThread() == null;
    }

    @Implementation
    @Override
    protected void sendBroadcast(Intent intent) {
        try {
            if (!noSystem()) {
                super.sendBroadcast(intent);
            }
        } catch (NullPointerException e) {
            if (!noSystem()) {
                throw e;
            }
        }
    }

    @Implementation
    @Override
    protected void sendBroadcast(Intent intent, String receiverPermission) {
        try {
            if (!noSystem()) {
                super.sendBroadcast(intent, receiverPermission);
            }
        } catch (NullPointerException e) {
            if (!noSystem()) {
                throw e;
            }
        }
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            super.unregisterReceiver(receiver);
            registered.remove(receiver);
        } catch (IllegalArgumentException e) {
            // registered during an earlier test (Robolectric has forgotten it since): still registered on a device
            if (!registered.remove(receiver)) {
                throw e;
            }
        }
    }
}

package com.cyratra.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.cyratra.stubserver.info.InfoServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The host's side of binding to services of other packages (the ROM's and other apps' services),
 * for every run (robolectric.properties names it): when the app binds to a component of another
 * package whose class is on the class path as a stand-in (stubs/, e.g. the Bluetooth app's
 * avrcpcontroller.BluetoothMediaBrowserService), that stand-in is created once, as Android would
 * start the other app's service, and its onBind binder answers the bind. A bind to one of the app's
 * own manifest services starts that service and hands over its onBind binder, as Android does
 * (Robolectric's robolectric.bindRealServices, turned on here unless a run sets it); a test that
 * registers its own binder for an intent keeps it. Binds to other packages without a stand-in go
 * on as Robolectric does them (no binder). It also starts the host's info servers (InfoServer on
 * loopback) for the calendar, weather and air settings a run leaves unset. It also stands in for
 * the platform's uncaught-exception handler and, at each test's start, restores ButterKnife's
 * click switch that a dropped main-looper post would have restored.
 */
@Implements(Instrumentation.class)
public class HostServices extends ShadowInstrumentation {
    static {
        if (System.getProperty("robolectric.bindRealServices") == null) {
            System.setProperty("robolectric.bindRealServices", "true");
        }
        // The network check pings this machine, not the public address the code names.
        if (System.getProperty("cyratra.ping.host") == null) {
            System.setProperty("cyratra.ping.host", "127.0.0.1");
        }
        // The info servers (calendar/news, weather, air) of every run: the loopback stand-in over
        // its data folder, unless a run names them; set before the app reads these settings.
        if (System.getProperty("cyratra.calendar.api.base") == null) {
            try {
                String base = InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl();
                for (String name : new String[]{"cyratra.calendar.api.base", "cyratra.weather.api.base", "cyratra.air.api.base"}) {
                    if (System.getProperty(name) == null) {
                        System.setProperty(name, base);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static {
        // The platform's last handler of an app thread's uncaught exception, which Android installs
        // before the app starts (the app's crash reporter keeps it and hands crashes on to it; with
        // none it ends the process itself). On a device it ends the app's process; here the process
        // is the JVM all test classes share, so it reports the exception as the JVM does and the
        // running test fails with it at its end: Robolectric's teardown of each test's application
        // throws the thread errors it keeps (ShadowView's), and the crash is added to them.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
                Map<String, RuntimeException> errors = ReflectionHelpers.getStaticField(ShadowView.class, "threadErrors");
                synchronized (errors) {
                    errors.put("uncaught " + thread.getName(), new IllegalStateException("app thread \"" + thread.getName() + "\" crashed", e));
                }
            });
        }
    }

    /**
     * Each test's start (a new Instrumentation): ButterKnife switches its clicks off on a click and
     * back on from a main-looper post; Robolectric drops the posts an earlier test left, which on a
     * device always run, so the host turns them back on.
     */
    public HostServices() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final Map<ComponentName, Service> running = new HashMap<>();
    /** Binds not yet taken by {@link #takeBind}: Robolectric lists a bind among the started services too. */
    private final Map<Intent.FilterComparison, Integer> binds = new HashMap<>();

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        host(service);
        binds.merge(new Intent.FilterComparison(service), 1, Integer::sum);
        return super.bindService(service, conn, flags);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, int flags, Executor executor, ServiceConnection conn) {
        host(service);
        binds.merge(new Intent.FilterComparison(service), 1, Integer::sum);
        return super.bindService(service, flags, executor, conn);
    }

    /**
     * Whether an intent from the started-services list came from a bindService (the bound service is
     * already running) rather than from startService; each bind is taken once.
     */
    public boolean takeBind(Intent intent) {
        Intent.FilterComparison key = new Intent.FilterComparison(intent);
        Integer n = binds.get(key);
        if (n == null) {
            return false;
        }
        if (n == 1) {
            binds.remove(key);
        } else {
            binds.put(key, n - 1);
        }
        return true;
    }

    private void host(Intent intent) {
        ComponentName component = intent.getComponent();
        Application app = RuntimeEnvironment.getApplication();
        if (component == null || app == null || component.getPackageName().equals(app.getPackageName())) {
            return;
        }
        Class<? extends Service> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return;
        }
        Service service = running.get(component);
        if (service == null) {
            service = Robolectric.buildService(cls, intent).create().get();
            running.put(component, service);
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
    }
}

package com.cyratra.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.android.providers.media.MediaProvider;
import com.cyratra.stubserver.huaji.HuaJiServer;
import com.cyratra.stubserver.info.InfoServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowPackageManager;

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
 * loopback) for the calendar, weather and air settings a run leaves unset, and the HuaJi server for
 * cyratra.huaji.api.base. Before each app object it installs the other apps the app uses
 * (OTHER_APPS) and the media scanner; a startService to another app runs its stand-in. It also stands in for
 * the platform's uncaught-exception handler and, at each test's start, restores ButterKnife's
 * click switch that a dropped main-looper post would have restored and clears the Ximalaya player
 * control that binds once per process.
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
                // A call an earlier test's thread makes while the host sits between two tests (no
                // application, no ActivityThread), or while a test's set-up installs the other apps
                // (the host's package manager serves one thread at a time; Android's serves every
                // thread), fails inside the host itself (Robolectric, or these shadows below the
                // framework's own frames): no device has that gap.
                StackTraceElement[] at = e.getStackTrace();
                int top = 0;
                while (top < at.length && at[top].getClassName().startsWith("java.")) {
                    top++;
                }
                int shadow = top;
                while (shadow < at.length && at[shadow].getClassName().startsWith("android.")) {
                    shadow++;
                }
                boolean inHost = (e instanceof NullPointerException || e instanceof java.util.ConcurrentModificationException)
                        && ((top < at.length && at[top].getClassName().startsWith("org.robolectric."))
                        || (shadow < at.length && at[shadow].getClassName().equals(HostServices.class.getName())));
                Map<String, RuntimeException> errors = ReflectionHelpers.getStaticField(ShadowView.class, "threadErrors");
                synchronized (errors) {
                    if (!inHost) {
                        errors.put("uncaught " + thread.getName(), new IllegalStateException("app thread \"" + thread.getName() + "\" crashed: " + e
                                + (shadow < at.length ? " at " + at[shadow] : ""), e));
                    }
                }
                // The device's next start is a new process: the crash reporter forgets the thread
                // that crashed (it ends the process itself when the same thread crashes again).
                ReflectionHelpers.setStaticField(com.tencent.bugly.proguard.av.class, "h", null);
            });
        }
    }

    /**
     * Each test's start (a new Instrumentation): ButterKnife switches its clicks off on a click and
     * back on from a main-looper post; Robolectric drops the posts an earlier test left, which on a
     * device always run, so the host turns them back on.
     */
    public HostServices() {
        installOtherApps();
        // The Ximalaya player control binds TingPlayService once per process, from the application
        // it meets first; each test's application is a new start of the app, so it binds again
        // there, as a new process does, instead of keeping an earlier test's ended binding.
        ReflectionHelpers.setStaticField(com.cyratra.music.ting.struct.TingPlayControl.class, "tingOption", null);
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
        Service service = standIn(intent);
        if (service != null) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    intent, intent.getComponent(), service.onBind(intent));
        }
    }

    /** The running stand-in of another package's service the intent names (by component, or by package and action). */
    private Service standIn(Intent intent) {
        ComponentName component = intent.getComponent();
        Application app = RuntimeEnvironment.getApplication();
        if (component == null && app != null && intent.getPackage() != null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            component = info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        if (component == null || app == null || component.getPackageName().equals(app.getPackageName())) {
            return null;
        }
        Class<? extends Service> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
        Service service = running.get(component);
        if (service == null) {
            service = Robolectric.buildService(cls, intent).create().get();
            running.put(component, service);
        }
        return service;
    }

    private int startIds;

    /** A startService to another app's service (its package named) runs its stand-in, as that app would. */
    @Override
    protected ComponentName startService(Intent intent) {
        Service service = standIn(intent);
        if (service == null) {
            return super.startService(intent);
        }
        service.onStartCommand(intent, 0, ++startIds);
        return new ComponentName(intent.getPackage() != null ? intent.getPackage() : intent.getComponent().getPackageName(),
                service.getClass().getName());
    }

    static {
        // The HuaJi smart-home cloud of every run: its loopback stand-in, unless a run names it.
        if (System.getProperty("cyratra.huaji.api.base") == null) {
            try {
                System.setProperty("cyratra.huaji.api.base",
                        HuaJiServer.start(0, new File("stubs/com/cyratra/stubserver/huaji/data")).baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The other apps on the device whose components the app uses, each answered by its stand-in in
     * stubs/: the package it is, the stand-in class of its service, the actions that service answers.
     */
    private static final String[][] OTHER_APPS = {
            {"com.cyratra.update_service", "com.cyratra.stubserver.update.UpdateApp", "com.cyratra.update_service"},
            {"com.sntron.airplay", "com.cyratra.stubserver.airplay.AirPlayApp", "com.cyratra.music_AirPlayServer", "action.sntron.airplay.service"},
            {"com.cyratra.dlna", "com.cyratra.stubserver.dlna.DlnaApp", "com.cyratra.dlnaService"},
            {"com.cyratra.service", "com.cyratra.stubserver.rs485.Rs485OptionApp", "com.cyratra.service_RemoteRs485OptionService"},
            {"com.cyratra.music.api", "com.cyratra.stubserver.musicinfo.MusicUpdateInfoApp", "com.cyratra.music.api_RemoteMusicUpdateInfo"},
            {"com.cyratra.voicesystem", "com.cyratra.stubserver.voicesystem.VoiceSystemApp", "com.cyratra.voicesystem.service.VoiceControlAIDLInterface"},
            {"com.cyratra.yz_duivoice", "com.cyratra.stubserver.voice.DUIVoiceApp", "com.youzhaun.duivoice"},
            {"com.cyratra.cloud_service", "com.cyratra.stubserver.cloud.CloudServiceApp", "com.cyratra.cloud_service"},
    };

    /**
     * The other apps above and the media scanner, installed at each test's start before the app
     * object is created (the host creates the app's manifest receivers with it), as they are on the
     * device before the app starts. The package manager's tables are the host's, shared by every
     * package manager.
     */
    private static void installOtherApps() {
        System.setProperty("robolectric.installFakeMediaProvider", "false");
        ShadowPackageManager packages = new ShadowApplicationPackageManager();
        for (String[] other : OTHER_APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = other[0];
            packages.installPackage(info);
            ComponentName service = new ComponentName(other[0], other[1]);
            packages.addServiceIfNotPresent(service);
            IntentFilter filter = new IntentFilter();
            for (int i = 2; i < other.length; i++) {
                filter.addAction(other[i]);
            }
            packages.addIntentFilterForService(service, filter);
        }
        // the voice app has a launcher entry, which the app starts at its start
        ComponentName voice = new ComponentName("com.cyratra.yz_duivoice", "com.cyratra.yz_duivoice.MainActivity");
        packages.addActivityIfNotPresent(voice);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(voice, launcher);
        // the system's media scanner (authority "media"): the stand-in, not Robolectric's empty one
        ShadowContentResolver.registerProviderInternal("media", new MediaProvider());
    }
}

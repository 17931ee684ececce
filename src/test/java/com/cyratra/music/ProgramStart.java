package com.cyratra.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.app.Service;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.cyratra.stubserver.huaji.HuaJiServer;
import com.cyratra.stubserver.info.InfoServer;
import com.cyratra.stubserver.lock.LockServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The program's start (not a test; it asserts nothing): Robolectric, the host here, makes the
 * application object the manifest names (MusicApplication, which runs its main-process set-up),
 * every bindService is answered as Android would, by the manifest service the intent resolves to
 * (its onCreate and onBind) or by the host stand-in of another app's service (HostServices),
 * every startService runs the service (onCreate, onStartCommand), and
 * then the home screen, MorePageActivity, is started; the view tree of each window is printed and
 * drawn into target/start-<screen>[-<n>].png.
 * -Dstart.activity=<class> starts another screen instead; -Dstart.broadcast=<action> sends that
 * broadcast to the app instead and shows the screen it starts, if any.
 * The info servers (calendar, news, weather) are the loopback stand-in serving the data folder
 * -Dstart.info.data (default stubs/com/cyratra/stubserver/info/data) unless their settings
 * (cyratra.calendar.api.base, cyratra.weather.api.base, cyratra.air.api.base) are given;
 * -Dstart.lockserver=true also runs the lock server's stand-in (it answers locked) for
 * cyratra.lock.api.base, otherwise the lock check goes to the code's own address and stays
 * unanswered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class ProgramStart {
    static final String HOME = "com.cyratra.launcher.MorePageActivity";
    /** The started services that are running, one instance per class as on a device. */
    private static final Map<Class<?>, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    private static int startId = 0;

    @BeforeClass
    public static void host() {
        // Android names the main process after the package; this host has no process table, so the
        // app reads its process name from the cmdline file kept for it.
        setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        // bindService starts the service the intent resolves to in the manifest and hands its
        // onBind binder to the connection (HostServices, named in robolectric.properties).
        setDefault("robolectric.bindRealServices", "true");
        try {
            if (System.getProperty("cyratra.calendar.api.base") == null) {
                String data = System.getProperty("start.info.data", "stubs/com/cyratra/stubserver/info/data");
                String base = InfoServer.start(0, new File(data)).baseUrl();
                setDefault("cyratra.calendar.api.base", base);
                setDefault("cyratra.weather.api.base", base);
                setDefault("cyratra.air.api.base", base);
                System.out.println("info server: " + base + " (" + data + ")");
            }
            if (System.getProperty("cyratra.huaji.api.base") == null) {
                String data = System.getProperty("start.huaji.data", "stubs/com/cyratra/stubserver/huaji/data");
                String base = HuaJiServer.start(0, new File(data)).baseUrl();
                System.setProperty("cyratra.huaji.api.base", base);
                System.out.println("HuaJi server: " + base + " (" + data + ")");
            }
            if ("true".equals(property("start.lockserver")) && System.getProperty("cyratra.lock.api.base") == null) {
                String base = LockServer.listen(0).baseUrl();
                System.setProperty("cyratra.lock.api.base", base);
                System.out.println("lock server: " + base);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        settle(app);
        String broadcast = property("start.broadcast");
        String name = property("start.activity");
        Intent intent;
        if (broadcast != null) {
            System.out.println("broadcast: " + broadcast);
            app.sendBroadcast(new Intent(broadcast));
            settle(app);
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                System.out.println("the broadcast started no screen");
                return;
            }
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setClassName(app, name != null ? name : HOME);
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        settle(app);
        System.out.println("screen: " + screen.getName());
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = 0; i < names.length; i++) {
            View root = windows.getRootView(names[i]);
            System.out.println("window " + (i + 1) + ": " + names[i]);
            print(root, "");
            save(root, new File("target", "start-" + screen.getSimpleName() + (i == 0 ? "" : "-" + (i + 1)) + ".png"));
        }
    }

    /**
     * Runs what the app asked for, as the device would in the next moments: the services it
     * started, the main thread's queue, and the replies of the loopback servers.
     */
    private static void settle(Application app) throws Exception {
        for (int round = 0; round < 30; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (((HostServices) Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation())).takeBind(started)) {
                    System.out.println("bound: " + started);
                    continue;
                }
                if (started.getComponent() == null || !app.getPackageName().equals(started.getComponent().getPackageName())) {
                    System.out.println("service of another app not run: " + started);
                    continue;
                }
                Class<? extends Service> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> running = SERVICES.get(cls);
                if (running == null) {
                    System.out.println("service: " + cls.getName());
                    running = Robolectric.buildService(cls, started).create();
                    SERVICES.put(cls, running);
                }
                running.withIntent(started).startCommand(0, ++startId);
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception e) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            line.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static String property(String name) {
        String v = System.getProperty(name);
        return v == null || v.trim().isEmpty() || v.startsWith("${") ? null : v.trim();
    }

    public static void setDefault(String name, String value) {
        if (System.getProperty(name) == null) {
            System.setProperty(name, value);
        }
    }
}

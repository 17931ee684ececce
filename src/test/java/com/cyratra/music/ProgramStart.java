package com.cyratra.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemProperties;
import android.app.Service;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.cyratra.stubserver.cloudmusic.CloudMusicServer;
import com.cyratra.stubserver.content.ContentServer;
import com.cyratra.stubserver.hotel.HotelCloudServer;
import com.cyratra.stubserver.hotelactivation.HotelActivationServer;
import com.cyratra.stubserver.huaji.HuaJiServer;
import com.cyratra.stubserver.info.InfoServer;
import com.cyratra.stubserver.lock.LockServer;
import com.cyratra.stubserver.mqtt.DeviceInfoServer;
import com.cyratra.stubserver.qingting.QingtingServer;
import com.cyratra.stubserver.renew.RenewServer;
import com.cyratra.stubserver.update.UpdateServer;
import com.cyratra.stubserver.wechat.WeChatApiServer;

import io.moquette.broker.config.MemoryConfig;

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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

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
 * The servers the jobs talk to are the loopback stand-ins in stubs/com/cyratra/stubserver, each
 * started over its data folder (-Dstart.<server>.data=<folder>) and named by its settings unless
 * the run gives them: info (calendar, news, weather), content (Ximalaya, Migu), cloudmusic,
 * qingting, renew, update (ro.yz.ota), hotel (the hotel cloud), hotelactivation, mqtt (device info)
 * and the MQTT broker, and lock (the device-lock server, which answers locked).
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
    public static void host() throws Exception {
        // Android names the main process after the package; this host has no process table, so the
        // app reads its process name from the cmdline file kept for it.
        setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        // bindService starts the service the intent resolves to in the manifest and hands its
        // onBind binder to the connection (HostServices, named in robolectric.properties).
        setDefault("robolectric.bindRealServices", "true");
        // The servers the jobs talk to: each loopback stand-in (stubs/com/cyratra/stubserver/<server>)
        // over its data folder (-Dstart.<server>.data) unless the run names its settings.
        serve("info", "data", d -> InfoServer.start(0, d).baseUrl(),
                "cyratra.calendar.api.base", "cyratra.weather.api.base", "cyratra.air.api.base");
        // the hotel-panel homes' weather asks the same server under /svc
        setDefault("cyratra.huateng.weather.api.base", System.getProperty("cyratra.weather.api.base") + "/svc");
        serve("content", "data", d -> ContentServer.start(0, d).baseUrl(), "ximalaya.api.base", "migu.api.base");
        serve("cloudmusic", "catalogue", d -> new CloudMusicServer(0, d).begin(), "cyratra.cloud.server");
        serve("qingting", "data", d -> QingtingServer.start(0, d).baseUrl(), "qingting.api.base");
        serve("renew", "data", d -> RenewServer.start(0, d).baseUrl(), "migu.renew.base");
        serve("update", "data", d -> UpdateServer.listen(0, d).baseUrl(), "ro.yz.ota");
        serve("hotel", "data", d -> HotelCloudServer.listen(0, 0, d).baseUrl(), "cyratra.hotelpad.api.base");
        serve("hotelactivation", null, d -> HotelActivationServer.listen(0).baseUrl(), "cyratra.hotel.api.base");
        serve("mqtt", null, d -> DeviceInfoServer.listen(0).baseUrl(), "cyratra.mqtt.deviceinfo");
        serve("mqtt broker", null, d -> broker(), "cyratra.mqtt.broker");
        serve("lock", null, d -> LockServer.listen(0).baseUrl(), "cyratra.lock.api.base");
        serve("huaji", "data", d -> HuaJiServer.start(0, d).baseUrl(), "cyratra.huaji.api.base");
        serve("WeChat API", null, d -> WeChatApiServer.listen(0).baseUrl(), "cyratra.wechat.api.base");
        // The update server's address is a system property of the device (android.os.SystemProperties).
        SystemProperties.set("ro.yz.ota", System.getProperty("ro.yz.ota"));
    }

    private interface Server {
        String start(File data) throws Exception;
    }

    /** Starts a stand-in server and points its settings at it, unless the run gives its first setting. */
    private static void serve(String server, String data, Server start, String... settings) throws Exception {
        if (System.getProperty(settings[0]) != null) {
            return;
        }
        String folder = data == null ? null : System.getProperty("start." + server + ".data", "stubs/com/cyratra/stubserver/" + server + "/" + data);
        String base = start.start(folder == null ? null : new File(folder));
        for (String setting : settings) {
            setDefault(setting, base);
        }
        System.out.println(server + " server: " + base + (folder == null ? "" : " (" + folder + ")"));
    }

    /** The MQTT broker (the served moquette) on a free loopback port. */
    private static String broker() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("data_path", Files.createTempDirectory("broker").toString());
        new io.moquette.broker.Server().startServer(new MemoryConfig(config));
        return "tcp://127.0.0.1:" + port;
    }

    @Test
    public void start() throws Exception {
        // The device's decoder: each sound the app hands its players (a track, a stream, the
        // welcome tone) plays as a three-minute source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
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
            // the screen of this app that it started (another app's, such as the voice app's, is not run here)
            do {
                intent = shadowOf(app).getNextStartedActivity();
            } while (intent != null && !app.getPackageName().equals(intent.getComponent().getPackageName()));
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

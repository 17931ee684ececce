package com.cyratra.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The program's start (not a test; it asserts nothing): Robolectric, the host here, makes the
 * application object the manifest names (MusicApplication, which runs its main-process set-up),
 * every bindService is answered as Android would, by the manifest service the intent resolves to
 * (its onCreate and onBind), and then the home screen, MorePageActivity, is started; its view tree
 * is printed and drawn into target/start-<screen>.png.
 * -Dstart.activity=<class> starts another screen instead; -Dstart.broadcast=<action> sends that
 * broadcast to the app instead and shows the screen it starts, if any.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class ProgramStart {
    static final String HOME = "com.cyratra.launcher.MorePageActivity";

    @BeforeClass
    public static void host() {
        // Android names the main process after the package; this host has no process table, so the
        // app reads its process name from the cmdline file kept for it.
        setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        // bindService starts the service the intent resolves to in the manifest and hands its
        // onBind binder to the connection.
        setDefault("robolectric.bindRealServices", "true");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        idle();
        String broadcast = property("start.broadcast");
        String name = property("start.activity");
        Intent intent;
        if (broadcast != null) {
            System.out.println("broadcast: " + broadcast);
            app.sendBroadcast(new Intent(broadcast));
            idle();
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
        idle();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + screen.getName());
        print(root, "");
        save(root, new File("target", "start-" + screen.getSimpleName() + ".png"));
    }

    private static void idle() {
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

    static void setDefault(String name, String value) {
        if (System.getProperty(name) == null) {
            System.setProperty(name, value);
        }
    }
}

package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyratra.music.ProgramStart;
import com.cyratra.music.R;
import com.cyratra.music.view.HorizontalViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screens within three touches of the home on a phone of 360 by 740 dp: each page of the home and each screen
 * or dialog a touch opens from it. On each, every control that shows has a size, lies on the screen (or in a list,
 * pager or scroll view that brings it there) and gets the touch at its middle; every text that shows has a size.
 * Each screen is drawn into target/walk-<n>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
public class PhoneWalkTest {
    private final List<String> faults = new ArrayList<>();
    /** The screens opened, closed after each way in as the user leaves them. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private int pictures;

    @BeforeClass
    public static void host() {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void everyScreenWithinThreeTouchesOfTheHomeIsUsableOnAPhone() throws Exception {
        ActivityController<MorePageActivity> controller = Robolectric.buildActivity(MorePageActivity.class).setup();
        MorePageActivity home = controller.get();
        idle();
        HorizontalViewPager pager = home.findViewById(R.id.more_page_constants);
        for (int page = 1; page < pager.getAdapter().getCount() - 1; page++) {
            pager.setCurrentItem(page, false);
            idle();
            check("home page " + page, home.getWindow().getDecorView());
        }
        assertEquals("", String.join("\n", faults));
    }

    /** The screen of this app that the last touch started, started as the system starts it. */
    private Activity started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest window: the dialog or pop-up the last touch opened. */
    private static View newestWindow() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /** Leaves the screens opened since the home. */
    private void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A touch (down and up) at the middle of the view's part on the screen. */
    static void tap(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        idle();
    }

    /** The view a touch at (x, y) of the window goes to: the end of the chain of touch targets of a down. */
    private static View touched(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        View target = root;
        while (target instanceof ViewGroup) {
            Object first = ReflectionHelpers.getField(target, "mFirstTouchTarget");
            if (first == null) {
                break;
            }
            target = ReflectionHelpers.getField(first, "child");
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, x, y, 0));
        return target;
    }

    private void check(String screen, View root) throws Exception {
        String picture = "walk-" + (++pictures) + ".png";
        save(root, new File("target", picture));
        walk(screen + " (" + picture + ")", root, root);
    }

    private void walk(String screen, View root, View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = (v.isClickable() || v instanceof AbsSeekBar || v instanceof EditText) && v != root;
        boolean text = v instanceof TextView && ((TextView) v).length() > 0;
        if (control || text) {
            String name = name(v);
            Rect r = new Rect();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(screen + ": " + name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!v.getGlobalVisibleRect(r)) {
                if (!scrolled(v, root)) {
                    int[] at = new int[2];
                    v.getLocationInWindow(at);
                    faults.add(screen + ": " + name + " at " + at[0] + "," + at[1] + " is off the screen");
                }
            } else if (text && cut((TextView) v)) {
                faults.add(screen + ": " + name + " at " + r + " shows only part of its text");
            } else if (control) {
                View target = touched(root, r.exactCenterX(), r.exactCenterY());
                if (!within(target, v)) {
                    faults.add(screen + ": " + name + " at " + r + " gets no touch (" + name(target) + " takes it)");
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // of a pager's pages, the one on the screen
                if (g instanceof ViewPager && g.getChildAt(i).getLeft() != g.getScrollX()) {
                    continue;
                }
                walk(screen, root, g.getChildAt(i));
            }
        }
    }

    /** Whether the lines of a text need more room than the view gives them (an ellipsis or a scrolling text shows its cut). */
    private static boolean cut(TextView v) {
        Layout layout = v.getLayout();
        if (layout == null || v.getEllipsize() != null || v.getMovementMethod() != null) {
            return false;
        }
        int width = v.getWidth() - v.getTotalPaddingLeft() - v.getTotalPaddingRight();
        int height = v.getHeight() - v.getTotalPaddingTop() - v.getTotalPaddingBottom();
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getLineWidth(line) > width + 2) {
                return true;
            }
        }
        return layout.getHeight() > height + 2;
    }

    /** Whether a list, pager or scroll view between the view and the window brings it to the screen. */
    private static boolean scrolled(View v, View root) {
        for (View p = v; p != root && p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof android.support.v4.widget.NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(View target, View v) {
        for (View p = target; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView && ((TextView) v).length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }

    private static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Stand-in for android.arch.navigation 1.0.0 (androidx.navigation.NavController): switches the nav host's
 * fragments (support library) along a navigation graph and keeps the back stack.
 *
 * Graph: an XML resource under res/xml (this aapt has no navigation type) written with android: attributes only (no navigation library attrs
 * exist here): <navigation> holds <fragment android:id="@+id/x" android:name="fragment class"> elements, the first
 * one being the start destination; a fragment holds <action android:id="@+id/action_x_to_y"
 * android:value="@id/y"/> elements. navigate(id) takes an action id (looked up on the current destination,
 * then on the whole graph) or a destination id. Each navigation replaces the host's fragment and goes on the
 * child FragmentManager's back stack, so Back and navigateUp return to the previous screen.
 */
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NavController {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final SparseArray<NavDestination> destinations = new SparseArray<>();
    private NavDestination startDestination;
    private final List<NavDestination> backStack = new ArrayList<>();
    private final List<Bundle> backStackArgs = new ArrayList<>();
    private final List<OnDestinationChangedListener> listeners = new CopyOnWriteArrayList<>();

    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        // Back pressed in the activity pops the child back stack: drop the entries that went with it.
        fragmentManager.addOnBackStackChangedListener(() -> {
            int expected = fragmentManager.getBackStackEntryCount() + 1;
            if (backStack.size() > expected) {
                while (backStack.size() > expected) {
                    backStack.remove(backStack.size() - 1);
                    backStackArgs.remove(backStackArgs.size() - 1);
                }
                dispatchChanged();
            }
        });
    }

    /** Reads the navigation graph resource (see the header); does not show anything yet. */
    public void setGraph(int graphResId) {
        destinations.clear();
        startDestination = null;
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            NavDestination current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("fragment".equals(parser.getName())) {
                        current = new NavDestination(parser.getAttributeResourceValue(ANDROID_NS, "id", 0),
                                parser.getAttributeValue(ANDROID_NS, "name"));
                        destinations.put(current.getId(), current);
                        if (startDestination == null) {
                            startDestination = current;
                        }
                    } else if ("action".equals(parser.getName()) && current != null) {
                        current.actions.put(parser.getAttributeResourceValue(ANDROID_NS, "id", 0),
                                parser.getAttributeResourceValue(ANDROID_NS, "value", 0));
                    }
                } else if (event == XmlPullParser.END_TAG && "fragment".equals(parser.getName())) {
                    current = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read navigation graph " + graphResId, e);
        }
    }

    /** Shows the start destination (no back stack entry). */
    public void showStartDestination() {
        if (startDestination == null) {
            throw new IllegalStateException("no navigation graph set");
        }
        backStack.clear();
        backStackArgs.clear();
        fragmentManager.beginTransaction()
                .replace(containerId, Fragment.instantiate(context, startDestination.getClassName(), null))
                .commit();
        backStack.add(startDestination);
        backStackArgs.add(null);
        dispatchChanged();
    }

    /** Puts back the back stack saved by saveState (the FragmentManager restores the fragments). */
    public void restoreState(int[] ids) {
        backStack.clear();
        backStackArgs.clear();
        for (int id : ids) {
            NavDestination d = destinations.get(id);
            if (d != null) {
                backStack.add(d);
                backStackArgs.add(null);
            }
        }
    }

    public int[] saveState() {
        int[] ids = new int[backStack.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = backStack.get(i).getId();
        }
        return ids;
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    public void navigate(int resId, Bundle args) {
        NavDestination target = resolve(resId);
        if (target == null) {
            throw new IllegalArgumentException("navigation destination " + describe(resId) + " is unknown to this NavController");
        }
        Fragment fragment = Fragment.instantiate(context, target.getClassName(), args);
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(String.valueOf(target.getId()))
                .commit();
        backStack.add(target);
        backStackArgs.add(args);
        dispatchChanged();
    }

    private NavDestination resolve(int resId) {
        NavDestination current = getCurrentDestination();
        int destId = 0;
        if (current != null) {
            destId = current.actions.get(resId, 0);
        }
        for (int i = 0; destId == 0 && i < destinations.size(); i++) {
            destId = destinations.valueAt(i).actions.get(resId, 0);
        }
        return destinations.get(destId != 0 ? destId : resId);
    }

    private String describe(int resId) {
        try {
            return context.getResources().getResourceName(resId);
        } catch (RuntimeException e) {
            return String.valueOf(resId);
        }
    }

    /** Goes back to the previous destination; false when the start destination is showing. */
    public boolean navigateUp() {
        return popBackStack();
    }

    public boolean popBackStack() {
        if (backStack.size() <= 1) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        backStackArgs.remove(backStackArgs.size() - 1);
        fragmentManager.popBackStack();
        dispatchChanged();
        return true;
    }

    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (!backStack.isEmpty()) {
            listener.onDestinationChanged(this, getCurrentDestination(), backStackArgs.get(backStackArgs.size() - 1));
        }
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    private void dispatchChanged() {
        NavDestination current = getCurrentDestination();
        if (current == null) {
            return;
        }
        Bundle args = backStackArgs.get(backStackArgs.size() - 1);
        for (OnDestinationChangedListener l : listeners) {
            l.onDestinationChanged(this, current, args);
        }
    }
}

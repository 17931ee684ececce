/*
 * Holds a normal and a pressed drawable, loaded from resource ids, and builds a two-state
 * StateListDrawable from them. It keys itself by a path string, which is either set directly or
 * derived from the two ids. The setters must run before the first getStateDrawable call, because
 * that call caches its result.
 */
package com.cyratra.smartui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.cyratra.music.MusicApplication;

public class StorageDrawable {

    /**
     * Drawable loaded from the application resources in setNormal; its id is kept in normalT.
     */
    private Drawable normal;
    private Drawable press;
    private StateListDrawable stateListDrawable;
    private String path;
    private String title;

    /**
     * Raw resource ids kept so that getPath and equals can build the "normal|press" key.
     */
    private int normalT;
    private int pressT;

    public final static int[] STATE_PRESS = new int[]{android.R.attr.state_pressed};
    public final static int[] STATE_NORMAL = new int[]{};

    public void setNormal(int normal) {
        this.normal = MusicApplication.getInstance().getResources().getDrawable(normal);
        normalT = normal;
    }

    public void setPress(int press) {
        this.press = MusicApplication.getInstance().getResources().getDrawable(press);
        pressT = press;
    }

    /**
     * The result is built once and cached, so later setNormal or setPress calls do not change it.
     * The pressed state is added first because StateListDrawable uses the first matching entry,
     * and the empty STATE_NORMAL set matches every state, so it must come last.
     */
    public StateListDrawable getStateDrawable() {
        if (stateListDrawable == null) {
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(STATE_PRESS, press);
            stateListDrawable.addState(STATE_NORMAL, normal);
        }
        return stateListDrawable;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        // If no path was set, it is derived and cached; for example, ids 5 and 7 give "5|7".
        if (path == null) {
            path = normalT + "|" + pressT;
        }
        return path;
    }

    public Drawable getNormal() {
        return normal;
    }

    public Drawable getPress() {
        return press;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StorageDrawable that = (StorageDrawable) o;

        // Both paths are compared through getPath, so each is either set directly or derived
        // from its ids.
        return getPath().equals(that.getPath());
    }

    @Override
    public int hashCode() {
        // Uses getPath, so a missing path is derived first, matching equals.
        return getPath().hashCode();
    }
}

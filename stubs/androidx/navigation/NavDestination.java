/* Stand-in for android.arch.navigation 1.0.0 (androidx.navigation.NavDestination): one screen of a navigation graph (its id, its fragment class and its actions). */
package androidx.navigation;

import android.util.SparseIntArray;

public class NavDestination {
    private final int id;
    private final String className;
    final SparseIntArray actions = new SparseIntArray();

    NavDestination(int id, String className) {
        this.id = id;
        this.className = className;
    }

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}

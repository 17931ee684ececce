/* Stand-in for android.arch.navigation 1.0.0 (androidx.navigation.Navigation): finds the NavController of a nav host view. */
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

public final class Navigation {
    private Navigation() {
    }

    /** The controller of the nav host that is the view with this id in the activity, or holds it. */
    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this Activity " + activity);
        }
        return findNavController(view);
    }

    public static NavController findNavController(View view) {
        View v = view;
        while (v != null) {
            if (v.getTag() instanceof NavController) {
                return (NavController) v.getTag();
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }
}

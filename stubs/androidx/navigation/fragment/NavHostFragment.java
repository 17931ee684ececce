/*
 * Stand-in for android.arch.navigation 1.0.0 (androidx.navigation.fragment.NavHostFragment): a support-library
 * fragment whose view hosts the graph's screens and carries its NavController (Navigation.findNavController).
 * The graph comes from create(graphResId) or, in a layout, from android:tag holding the graph resource:
 *   <fragment android:id="@+id/mainHostFragment" android:name="...NavHostFragment or a subclass"
 *             android:tag="@xml/graph_name" .../>
 * The host becomes the primary navigation fragment, so the activity's Back pops its screens first.
 */
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";
    private static final String KEY_BACK_STACK = "android-support-nav:fragment:backStack";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private NavController navController;
    private int graphId;
    private int containerId;

    public static NavHostFragment create(int graphResId) {
        NavHostFragment f = new NavHostFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_GRAPH_ID, graphResId);
        f.setArguments(args);
        return f;
    }

    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController();
            }
        }
        View view = fragment.getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
        }
        return androidx.navigation.Navigation.findNavController(view);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "tag", 0);
        if (id != 0) {
            graphId = id;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        requireFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getInt(KEY_GRAPH_ID) != 0) {
            graphId = getArguments().getInt(KEY_GRAPH_ID);
        }
        containerId = getId() != 0 ? getId() : View.generateViewId();
        navController = new NavController(requireContext(), getChildFragmentManager(), containerId);
        if (graphId != 0) {
            navController.setGraph(graphId);
            int[] saved = savedInstanceState == null ? null : savedInstanceState.getIntArray(KEY_BACK_STACK);
            if (saved != null) {
                navController.restoreState(saved);
            } else {
                navController.showStartDestination();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.setId(containerId);
        frameLayout.setTag(navController);
        return frameLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navController != null) {
            outState.putIntArray(KEY_BACK_STACK, navController.saveState());
        }
    }

    public final NavController getNavController() {
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return navController;
    }
}

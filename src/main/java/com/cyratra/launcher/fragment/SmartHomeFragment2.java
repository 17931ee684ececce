/*
 * Supplies a launcher fragment whose view is the inflated smart_main_fragment layout, with no work
 * done once that view exists.
 */
package com.cyratra.launcher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;

public class SmartHomeFragment2 extends LauncherBaseFragment {
    @Override
    public void onViewCreateFinish(View v) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Passing false means inflate only takes layout parameters from container and does not add
        // the view to it itself.
        View view = inflater.inflate(R.layout.smart_main_fragment, container, false);
        return view;
    }
}

/*
 * Inflates the smart home navigation layout and does no further setup once the view has been
 * created; onViewCreateFinish is left empty.
 */
package com.cyratra.launcher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;

public class SmartHomeFragment extends LauncherBaseFragment {


    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.smart_home_nav_layout, container, false);
        return view;
    }
}

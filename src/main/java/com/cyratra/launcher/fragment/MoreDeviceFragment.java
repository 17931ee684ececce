/*
 * A launcher page that only inflates the more_device_fragment layout; onViewCreateFinish is empty,
 * so the page has no behaviour beyond that layout.
 */
package com.cyratra.launcher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;

public class MoreDeviceFragment extends LauncherBaseFragment {
    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.more_device_fragment, container, false);
        return rootView;
    }
}

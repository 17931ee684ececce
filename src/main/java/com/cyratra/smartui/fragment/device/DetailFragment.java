/*
 * Base for detail pages: subclasses give a layout id, set their views up in init() and read
 * arguments in initData(), while this class inflates once and keeps the view in rootView.
 */
package com.cyratra.smartui.fragment.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DetailFragment extends Fragment {

    protected View rootView;
    protected FragmentActivity mActivity;

    public abstract int layout();

    public abstract void init();

    public abstract void initData(Bundle mBundle);

    public DetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only while rootView is null, so init() and initData() run once per
        // instance even if onCreateView is called again; init() always comes before initData(),
        // which is skipped when there are no arguments.
        if (rootView == null) {
            rootView = inflater.inflate(layout(), container, false);
            init();
            if (getArguments() != null) {
                initData(getArguments());
            }
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays set from here until onDetach, so subclasses can use it in init().
        mActivity = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }
}

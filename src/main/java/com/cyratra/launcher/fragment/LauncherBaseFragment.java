/*
 * Base of the launcher pages that the home pager and the news page hold. onAttach records the
 * activity; onCreateView asks the subclass for its view and calls onViewCreateFinish with it, and
 * onActivityCreated calls initData. Subclasses bind their own views.
 */
package com.cyratra.launcher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LauncherBaseFragment extends Fragment {

    public FragmentActivity mActivity = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        onViewCreateFinish(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void initData() {
    }

    /**
     * The host's back button on this page; the pages that close their host override it.
     */
    public void back() {
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewCreateFinish(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }
}

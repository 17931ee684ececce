/*
 * Base for the clock fragments shown by ClockHomeActivity. onCreate keeps the activity in
 * mActivity (subclasses read alarms through it in their own onCreate), onCreateView inflates
 * through setContentView, binds the ButterKnife fields and calls initView.
 */
package com.cyratra.settings.clock.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.settings.clock.ClockHomeActivity;

public abstract class BaseFragment extends Fragment {

    public ClockHomeActivity mActivity;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (ClockHomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    public abstract void initView();

    public abstract View setContentView(LayoutInflater inflater);
}

/*
 * A launcher page for the smart scenes: a title, the scene list and delete and add buttons, bound by
 * SmartSceneFragment_ViewBinding. MorePageActivity declares the page but puts it in no pager list,
 * and no caller says what its buttons do, so the page only shows its views.
 */
package com.cyratra.launcher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class SmartSceneFragment extends LauncherBaseFragment {
    TextView smartSceneTitle;
    RecyclerView smartSceneContent;
    Button smartSceneDelete;
    Button smartSceneAdd;
    private Unbinder unbinder;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.smart_scene_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreateFinish(View view) {
    }

    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

/*
 * Base for fragments that read from the shared scene-music helper and are bound with ButterKnife.
 * onAttach stores the host activity, the SceneMusicUtil instance and its DB editor. Subclasses
 * therefore can use these fields from onCreate on. onCreateView inflates the subclass layout
 * through setView, binds the annotated views and then calls initView. It also hides the header
 * when the host is a SceneActvity, and onDestroyView releases the bindings.
 */
package com.cyratra.music.ui.scene.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.ui.scene.SceneActvity;

public abstract class BaseFragment extends Fragment{
    Activity mActivity;
    SceneMusicUtil sceneMusicUtil;
    private Unbinder unbinder;
    SceneMusicUtil.SceneDBEditor sceneDBEditor;
    public abstract View setView(LayoutInflater inflater);

    public abstract void initView();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        sceneMusicUtil = SceneMusicUtil.getInstance(mActivity);
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = setView(inflater);
        // Binding comes before initView, so subclasses can use their annotated views there.
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        if (mActivity instanceof SceneActvity){
            ((SceneActvity)mActivity).showHeader(false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

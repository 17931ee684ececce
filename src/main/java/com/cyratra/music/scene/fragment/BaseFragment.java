/*
 * Base for scene fragments. It caches the host activity, the SceneMusicUtil instance and its scene
 * DB editor when the fragment is attached, so subclasses can use them. It inflates the subclass
 * view, binds it with ButterKnife, runs initView, and releases the binding when the view is
 * destroyed.
 */
package com.cyratra.music.scene.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.scene.SceneActvity;

public abstract class BaseFragment extends Fragment {
    SceneMusicUtil sceneMusicUtil;
    Activity mActivity;
    SceneMusicUtil.SceneDBEditor sceneDBEditor;
    private Unbinder unbinder;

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
        View view = setView(inflater);
        // Binding must happen before initView, so the subclass's @BindView fields are set when
        // initView uses them; onDestroyView releases this Unbinder.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Hides the host's header only when the host is a SceneActvity; any other activity is left
        // as it is.
        if (mActivity instanceof SceneActvity) {
            ((SceneActvity) mActivity).showHeader(false);
        }
        return view;
    }

    /**
     * 设置所需要创建的View
     *
     * @param inflater LayoutInflater
     * @return View
     */
    public abstract View setView(LayoutInflater inflater);

    /**
     * 初始化所创建View的相关元素
     */
    public abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Shows the step for choosing which music source a scene uses, shared between creating and editing
 * a scene. initView shows the confirm view only when an existing scene is being edited. Each
 * source button opens a further step through SceneFragFactory.showBackFragment with its own index.
 * The confirm view commits the pending edits in sceneDBEditor and returns to the fragment at index
 * 0.
 */
package com.cyratra.music.ui.scene.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;

public class SceneSourceFragment extends BaseFragment {
    @BindView(R.id.scene_ok)
    TextView scene_ok;
    @BindView(R.id.scene_source_favorite)
    Button scene_source_favorite;
    @BindView(R.id.scene_source_local)
    Button scene_source_local;
    @BindView(R.id.scene_source_tf)
    Button scene_source_tf;
    @BindView(R.id.scene_source_cloud)
    Button scene_source_cloud;

    public SceneSourceFragment(){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View setView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.scene_source_fragment, null);
        return view;
    }

    @Override
    public void initView() {
        // In create mode the scene is not complete yet, so confirm is hidden and the user must
        // pick a source to continue.
        if(sceneDBEditor.isCreate()) {
            scene_ok.setVisibility(View.GONE);
        } else {
            scene_ok.setTextColor(getResources().getColor(R.color.scene_color_green));
            scene_ok.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.scene_ok, R.id.scene_source_favorite, R.id.scene_source_local, R.id.scene_source_tf, R.id.scene_source_cloud})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scene_ok:
                // commitChange runs before the switch to index 0. showFragment is used here rather
                // than showBackFragment, which all the source buttons use.
                sceneDBEditor.commitChange();
                SceneFragFactory.showFragment(mActivity, 0);
                break;
            case R.id.scene_source_favorite:
                // The source buttons map to fixed indices: favorite to 4, local to 5, tf to 6 and
                // cloud to 10. Changing an index opens a different fragment.
                SceneFragFactory.showBackFragment(mActivity, 4);
                break;
            case R.id.scene_source_local:
                SceneFragFactory.showBackFragment(mActivity, 5);
                break;
            case R.id.scene_source_tf:
                SceneFragFactory.showBackFragment(mActivity, 6);
                break;
            case R.id.scene_source_cloud:
                SceneFragFactory.showBackFragment(mActivity, 10);
                break;
        }
    }
}

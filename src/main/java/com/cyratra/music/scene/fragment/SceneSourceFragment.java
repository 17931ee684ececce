/*
 * Lets the user choose where a scene's music comes from. Each source button opens a matching page
 * through SceneFragFactory.showBackFragment. In edit mode, a confirm control commits the shared
 * sceneDBEditor and returns with SceneFragFactory.showFragment. initView decides which buttons
 * appear, based on YZCheckUtil's cloud and USB checks and on whether the editor is creating or
 * editing.
 */
package com.cyratra.music.scene.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.util.YZCheckUtil;

public class SceneSourceFragment extends BaseFragment {


    @BindView(R.id.scene_source_favorite)
    Button scene_source_favorite;
    @BindView(R.id.scene_source_local)
    Button scene_source_local;
    @BindView(R.id.scene_source_tf)
    Button scene_source_tf;
    @BindView(R.id.scene_source_cloud)
    Button scene_source_cloud;
    @BindView(R.id.scene_source_usb)
    Button scene_source_usb;
    @BindView(R.id.scene_ok)
    TextView scene_ok;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View setView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.scene_source_fragment, null);
    }

    @Override
    public void initView() {
        // The cloud and USB buttons are only ever made visible here, never hidden. When a check
        // fails, they keep whatever visibility the layout gives them.
        if (YZCheckUtil.supportCloud()) {
            scene_source_cloud.setVisibility(View.VISIBLE);
        }
        if (YZCheckUtil.supportUSB()) {
            scene_source_usb.setVisibility(View.VISIBLE);
        }
        // While a scene is being created there is no confirm control, so the user must continue by
        // picking a source. While editing, the confirm control is shown and can commit without a
        // source being picked.
        if (sceneDBEditor.isCreate()) {
            scene_ok.setVisibility(View.GONE);
        } else {
            scene_ok.setTextColor(getResources().getColor(R.color.scene_color_green));
            scene_ok.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.scene_source_favorite, R.id.scene_source_local, R.id.scene_source_tf, R.id.scene_source_cloud
            , R.id.scene_source_usb, R.id.scene_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scene_source_favorite:
                // Each source opens its own page number: favorite 4, local 5, TF 6, USB 7.
                SceneFragFactory.showBackFragment(mActivity, 4);
                break;
            case R.id.scene_source_local:
                SceneFragFactory.showBackFragment(mActivity, 5);
                break;
            case R.id.scene_source_tf:
                SceneFragFactory.showBackFragment(mActivity, 6);
                break;
            case R.id.scene_source_cloud:
                break;
            case R.id.scene_source_usb:
                SceneFragFactory.showBackFragment(mActivity, 7);
                break;
            case R.id.scene_ok:
                // The change is committed before navigating, and the return to page 0 uses
                // showFragment rather than showBackFragment.
                sceneDBEditor.commitChange();
                SceneFragFactory.showFragment(mActivity, 0);
                break;
            default:
                break;
        }
    }
}

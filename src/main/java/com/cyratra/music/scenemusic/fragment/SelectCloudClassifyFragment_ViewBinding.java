/*
 * Fills and clears the three view fields of SelectCloudClassifyFragment for ButterKnife.bind; the
 * fragment keeps it as its unbinder and calls unbind in onDestroyView.
 */
package com.cyratra.music.scenemusic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SelectCloudClassifyFragment_ViewBinding implements Unbinder {
    private SelectCloudClassifyFragment target;

    public SelectCloudClassifyFragment_ViewBinding(SelectCloudClassifyFragment target,
                                                   View source) {
        this.target = target;

        target.sceneCloudTitle = Utils.findRequiredViewAsType(source, R.id.scene_cloud_title, "field 'sceneCloudTitle'", TextView.class);
        // Plain findRequiredView is used because sceneCloudLines is typed as View, so no type
        // check is needed; a missing id still throws.
        target.sceneCloudLines = Utils.findRequiredView(source, R.id.scene_cloud_lines, "field 'sceneCloudLines'");
        target.showSceneCloudClassify = Utils.findRequiredViewAsType(source, R.id.show_scene_cloud_classify, "field 'showSceneCloudClassify'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCloudClassifyFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sceneCloudTitle = null;
        target.sceneCloudLines = null;
        target.showSceneCloudClassify = null;
    }
}

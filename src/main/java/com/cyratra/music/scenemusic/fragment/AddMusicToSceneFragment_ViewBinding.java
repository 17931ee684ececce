/*
 * Links the five view fields of AddMusicToSceneFragment to views in its inflated layout and clears
 * them again; ButterKnife.bind in onCreateView creates it, and the fragment keeps it as its
 * Unbinder.
 */
package com.cyratra.music.scenemusic.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class AddMusicToSceneFragment_ViewBinding implements Unbinder {
    private AddMusicToSceneFragment target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has
     * another type, so the layout must contain all five ids.
     */
    public AddMusicToSceneFragment_ViewBinding(AddMusicToSceneFragment target, View source) {
        this.target = target;

        target.addSceneMusicTitle = Utils.findRequiredViewAsType(source, R.id.add_scene_music_title, "field 'addSceneMusicTitle'", TextView.class);
        target.addSceneMusicOk = Utils.findRequiredViewAsType(source, R.id.add_scene_music_ok, "field 'addSceneMusicOk'", TextView.class);
        target.addSceneMusicCancel = Utils.findRequiredViewAsType(source, R.id.add_scene_music_cancel, "field 'addSceneMusicCancel'", TextView.class);
        target.showSceneMusicList = Utils.findRequiredViewAsType(source, R.id.show_scene_music_list, "field 'showSceneMusicList'", RefreshRecyclerView.class);
        target.xmlyRadioLoading = Utils.findRequiredViewAsType(source, R.id.xmly_radio_loading, "field 'xmlyRadioLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddMusicToSceneFragment target = this.target;
        // A second unbind fails here because the first one cleared target, so onDestroyView must
        // call it exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addSceneMusicTitle = null;
        target.addSceneMusicOk = null;
        target.addSceneMusicCancel = null;
        target.showSceneMusicList = null;
        target.xmlyRadioLoading = null;
    }
}

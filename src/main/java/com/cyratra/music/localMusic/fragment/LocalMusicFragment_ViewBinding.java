/*
 * Connects a LocalMusicFragment's annotated view fields to the views in its inflated layout, and
 * releases them again. The constructor looks up each view by id as its expected type, filling the
 * fields that init uses next. unbind then sets them and the stored target to null, so the fragment
 * holds no views after its view is destroyed.
 */
package com.cyratra.music.localMusic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class LocalMusicFragment_ViewBinding implements Unbinder {
    private LocalMusicFragment target;

    public LocalMusicFragment_ViewBinding(LocalMusicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a mismatched layout fails at bind time rather than as a null field
        // later.
        target.localMusicTitle = Utils.findRequiredViewAsType(source, R.id.local_music_title, "field 'localMusicTitle'", TextView.class);
        target.localMusicSize = Utils.findRequiredViewAsType(source, R.id.local_music_size, "field 'localMusicSize'", TextView.class);
        target.localMusicItem = Utils.findRequiredViewAsType(source, R.id.local_music_item, "field 'localMusicItem'", RadioButton.class);
        target.localMusicFolder = Utils.findRequiredViewAsType(source, R.id.local_music_folder, "field 'localMusicFolder'", RadioButton.class);
        target.showLocalMusicDataRv = Utils.findRequiredViewAsType(source, R.id.show_local_music_data_rv, "field 'showLocalMusicDataRv'", RefreshRecyclerView.class);
        target.showLocalFolderRv = Utils.findRequiredViewAsType(source, R.id.show_local_folder_rv, "field 'showLocalFolderRv'", RecyclerView.class);
        target.showLocalMusicFolderRv = Utils.findRequiredViewAsType(source, R.id.show_local_music_folder_rv, "field 'showLocalMusicFolderRv'", RecyclerView.class);
        target.localMusicRg = Utils.findRequiredViewAsType(source, R.id.local_music_rg, "field 'localMusicRg'", RadioGroup.class);
        target.localMusicItemLl = Utils.findRequiredViewAsType(source, R.id.local_music_item_ll, "field 'localMusicItemLl'", LinearLayout.class);
        target.localFolderRl = Utils.findRequiredViewAsType(source, R.id.local_folder_rl, "field 'localFolderRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LocalMusicFragment target = this.target;
        // The target is set to null first, so a second unbind throws instead of running again; the
        // fragment calls it once, in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the fragment's references to the destroyed views, so
        // code that runs later, such as the handler, has to check for null.
        target.localMusicTitle = null;
        target.localMusicSize = null;
        target.localMusicItem = null;
        target.localMusicFolder = null;
        target.showLocalMusicDataRv = null;
        target.showLocalFolderRv = null;
        target.showLocalMusicFolderRv = null;
        target.localMusicRg = null;
        target.localMusicItemLl = null;
        target.localFolderRl = null;
    }
}

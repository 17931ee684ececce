/*
 * Binds a SceneMusic row showing name, artist and a checkbox set from the item's selected flag. It
 * uses the same item layout as SceneCloudMusicListAdapter.
 */
package com.cyratra.music.ui.scene.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.SceneMusic;

public class SelectMusicCell extends RVBaseCell<SceneMusic> {
    public static final int TYPE = 1; //itemType

    public SelectMusicCell(SceneMusic sceneMusic) {
        super(sceneMusic);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout parameters
        // without attaching the row; RecyclerView adds it later.
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_select_music_list_item, parent,false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView cell_name = holder.getTextView(R.id.cell_name);
        TextView cell_artist = holder.getTextView(R.id.cell_artist);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.scene_music_checkbox);
        cell_name.setText(mData.getMusic_name());
        cell_artist.setText(mData.getArtist());
        // The checkbox only displays the flag; no listener is attached here.
        checkBox.setChecked(mData.getIsSelected());
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

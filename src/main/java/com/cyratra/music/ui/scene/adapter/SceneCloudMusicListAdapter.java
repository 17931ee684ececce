/*
 * Shows a list of SceneMusic items, each with its name, artist and a checkbox mirroring its
 * selected flag. The item count is copied from the list's size when the list is handed in. Items
 * added to the list later therefore need another setMusics call before the base adapter counts
 * them.
 */
package com.cyratra.music.ui.scene.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import java.util.ArrayList;

public class SceneCloudMusicListAdapter extends RecyclerViewBaseAdapter {

    private ArrayList<SceneMusic> musics;
    private Context mContext;

    public SceneCloudMusicListAdapter(ArrayList<SceneMusic> musics, Context context) {
        this.musics = musics;
        // A null list throws here. The count is a snapshot of the size at this moment.
        setItemCount(musics.size());
        mContext = context;
    }

    public void setMusics(ArrayList<SceneMusic> musics) {
        this.musics = musics;
        setItemCount(musics.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's parameters are not applied.
        View view = View.inflate(mContext, R.layout.scene_select_music_list_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private CheckBox box;
        private TextView cell_name;
        private TextView cell_artist;

        public ViewHolder(View itemView) {
            super(itemView);
            box = (CheckBox) itemView.findViewById(R.id.scene_music_checkbox);
            cell_name = (TextView) itemView.findViewById(R.id.cell_name);
            cell_artist = (TextView) itemView.findViewById(R.id.cell_artist);

        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            cell_name.setText(musics.get(position).getMusic_name());
            cell_artist.setText(musics.get(position).getArtist());
            // The checkbox only reflects getIsSelected; nothing here writes a click back to the
            // item.
            box.setChecked(musics.get(position).getIsSelected());
        }

    }

}

/*
 * Lists the SceneModeMusic entries as scene_music_item rows with a one-based index, name and
 * artist. Each row sends two kinds of events. A tap on its delete icon goes to
 * OnDeleteItemListener with the click-time position and the bound entry. A tap elsewhere on the
 * row goes to OnItemClickListener with the click-time position. Both listeners are optional, and
 * the adapter removes nothing itself, so the delete listener's owner must update the list and
 * notify the adapter.
 */
package com.cyratra.music.huateng.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.huateng.bean.SceneModeMusic;

import java.util.List;

public class SceneMusicListAdapter extends RecyclerView.Adapter<SceneMusicListAdapter.ViewHolder> {
    private OnItemClickListener clickListener;
    private OnDeleteItemListener deleteItemListener;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor and read live by getItemCount and onBindViewHolder.
     */
    private List<SceneModeMusic> musicList;

    /**
     * Receives both the position and the entry, so the owner can remove by either. The two match
     * only while the list is unchanged since the row was bound.
     */
    public interface OnDeleteItemListener {
        void onDeleteItem(int i, SceneModeMusic sceneModeMusic);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.musicList.size();
    }

    public SceneMusicListAdapter(List<SceneModeMusic> list) {
        this.musicList = list;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(this.inflater.inflate(R.layout.scene_music_item, viewGroup, false));
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.deleteItemListener = onDeleteItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final SceneModeMusic sceneModeMusic = this.musicList.get(i);
        // A null entry leaves the recycled row's texts unchanged, and its delete tap passes null
        // as the entry.
        if (sceneModeMusic != null) {
            String index = String.valueOf(i + 1);
            viewHolder.tv_music_index.setText(index);
            viewHolder.tv_music_name.setText(sceneModeMusic.getName());
            viewHolder.tv_music_artist.setText(sceneModeMusic.getArtist());
        }
        // Setting a listener makes the delete icon clickable, so a tap on it is consumed here and
        // does not also reach the row listener below.
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (SceneMusicListAdapter.this.deleteItemListener != null) {
                    SceneMusicListAdapter.this.deleteItemListener.onDeleteItem(viewHolder.getLayoutPosition(), sceneModeMusic);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (SceneMusicListAdapter.this.clickListener != null) {
                    SceneMusicListAdapter.this.clickListener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView btnDelete;
        private TextView tv_music_artist;
        private TextView tv_music_index;
        private TextView tv_music_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.tv_music_index = (TextView) view.findViewById(R.id.tv_music_index);
            this.tv_music_name = (TextView) view.findViewById(R.id.tv_music_name);
            this.tv_music_artist = (TextView) view.findViewById(R.id.tv_music_artist);
            this.btnDelete = (ImageView) view.findViewById(R.id.btn_delete_item);
        }
    }
}

/*
 * Lists the songs of a scene as numbered rows showing name and artist, each with a delete button.
 * Row taps and delete taps go to two separate optional listeners. The delete callback gets both
 * the row's current position and the SceneModeMusic at that position, so the owner can remove it
 * from storage and from the list. The song list is kept by reference and read on every bind.
 */
package com.cyratra.music.stg.adapter;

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

    /**
     * Held by reference; the owner removes deleted entries from it and notifies the adapter.
     */
    private List<SceneModeMusic> musicList;

    private LayoutInflater inflater;

    private OnDeleteItemListener deleteItemListener;

    /**
     * Both listeners may be null, in which case the related taps do nothing.
     */
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteItemListener {
        void onDeleteItem(int position, SceneModeMusic musicEntry);
    }

    public SceneMusicListAdapter(List<SceneModeMusic> musicList) {
        this.musicList = musicList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View rootView = inflater.inflate(R.layout.scene_music_item, viewGroup, false);
        return new ViewHolder(rootView);
    }

    public void setOnDeleteItemListener(OnDeleteItemListener listener) {
        this.deleteItemListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        SceneModeMusic sceneModeMusic = musicList.get(i);
        // A null entry skips only the text updates; both click handlers are still attached below,
        // and the delete callback would then receive null as the entry.
        if (sceneModeMusic != null) {
            // The number shown starts at 1, not 0: the first row (i = 0) shows "1" and the tenth
            // (i = 9) shows "10".
            String index = String.valueOf(i + 1);
            viewHolder.tv_music_index.setText(index);
            viewHolder.tv_music_name.setText(sceneModeMusic.getName());
            viewHolder.tv_music_artist.setText(sceneModeMusic.getArtist());

        }

        viewHolder.btnDelete.setOnClickListener(v -> {

            int position = viewHolder.getAdapterPosition();
            if (deleteItemListener != null && position != RecyclerView.NO_POSITION) {
                // The position and the entry are both read at tap time from the adapter's
                // current data, so they always refer to the same row.
                deleteItemListener.onDeleteItem(position, musicList.get(position));
            }

        });

        // The whole row view handles taps, so the delete button's own handler is the one that
        // receives taps on it.
        viewHolder.itemView.setOnClickListener(v -> {

            if (clickListener != null) {
                clickListener.onItemClick(v, viewHolder.getLayoutPosition());
            }

        });

    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_music_index;
        private TextView tv_music_name;
        private TextView tv_music_artist;
        private ImageView btnDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_music_index = (TextView) itemView.findViewById(R.id.tv_music_index);
            tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
            tv_music_artist = (TextView) itemView.findViewById(R.id.tv_music_artist);
            btnDelete = (ImageView) itemView.findViewById(R.id.btn_delete_item);
        }

    }

}

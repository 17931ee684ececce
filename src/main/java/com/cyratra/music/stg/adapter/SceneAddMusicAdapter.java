/*
 * Lists Music entries for picking songs into a scene, with a one-based index, title and artist.
 * Each row's add icon reports the view, the current layout position and the Music object to an
 * optional OnSceneMusicAddListener, and the listener decides what adding means.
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
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;

import java.util.List;

public class SceneAddMusicAdapter extends RecyclerView.Adapter<SceneAddMusicAdapter.ViewHolder> {

    private List<Music> musicList = null;
    private LayoutInflater inflater = null;
    private OnSceneMusicAddListener addListener = null;

    /**
     * Gets the Music object itself as well as its position, so the receiver does not need its own
     * copy of the list.
     */
    public interface OnSceneMusicAddListener {
        void onAddMusic(View view, int pos, Music music);
    }

    public void setOnSceneMusicAddListener(OnSceneMusicAddListener addListener) {
        this.addListener = addListener;
    }

    public SceneAddMusicAdapter(List<Music> musicList) {
        this.musicList = musicList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.scene_add_music_item, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        final Music music = musicList.get(i);
        // The index has no trailing dot, e.g. position 0 shows "1".
        String index = String.valueOf(i + 1);
        viewHolder.tv_music_index.setText(index);

        // Only LocalMusic entries fill in the title and artist; other Music types show them blank
        // but still get the add listener.
        if (music instanceof LocalMusic) {

            LocalMusic localMusic = (LocalMusic) music;

            String name = localMusic.getMusic_name();
            String artist = localMusic.getArtist();

            viewHolder.tv_music_name.setText(name);
            viewHolder.tv_music_artist.setText(artist);

        } else {
            viewHolder.tv_music_name.setText("");
            viewHolder.tv_music_artist.setText("");
        }

        viewHolder.addIcon.setOnClickListener((View view) -> {
            if (addListener != null) {
                // The position is read when the icon is tapped, while music is the object captured
                // at bind time.
                addListener.onAddMusic(view, viewHolder.getLayoutPosition(), music);
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_music_index, tv_music_name, tv_music_artist;
        private ImageView addIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_music_index = itemView.findViewById(R.id.tv_music_index);
            tv_music_name = itemView.findViewById(R.id.tv_music_name);
            tv_music_artist = itemView.findViewById(R.id.tv_music_artist);

            addIcon = itemView.findViewById(R.id.btn_add_item);
        }
    }
}

/*
 * Lists Music items as scene_add_music_item rows with a one-based index, title, artist and an add
 * icon. Tapping the icon passes three things to an optional OnSceneMusicAddListener: the tapped
 * view, the holder's click-time layout position and the Music bound to that row. Only LocalMusic
 * entries get their texts filled, but any other Music subtype still gets a working add icon.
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
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;

import java.util.List;

public class SceneAddMusicAdapter extends RecyclerView.Adapter<SceneAddMusicAdapter.ViewHolder> {
    private OnSceneMusicAddListener addListener;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor; the owner must notify the adapter after changing it.
     */
    private List<Music> musicList;

    public interface OnSceneMusicAddListener {
        void onAddMusic(View view, int i, Music music);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.musicList.size();
    }

    public SceneAddMusicAdapter(List<Music> list) {
        this.musicList = list;
    }

    public void setOnSceneMusicAddListener(OnSceneMusicAddListener onSceneMusicAddListener) {
        this.addListener = onSceneMusicAddListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(this.inflater.inflate(R.layout.scene_add_music_item, viewGroup, false));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final Music music = this.musicList.get(i);
        // An entry that is not a LocalMusic skips every setText, so the recycled row keeps the
        // index, title and artist from its previous binding.
        if (music instanceof LocalMusic) {
            LocalMusic localMusic = (LocalMusic) music;
            // The index has no trailing dot, so position 0 shows "1".
            String index = String.valueOf(i + 1);
            viewHolder.tv_music_index.setText(index);
            String name = localMusic.getMusic_name();
            String artist = localMusic.getArtist();
            viewHolder.tv_music_name.setText(name);
            viewHolder.tv_music_artist.setText(artist);
        }
        viewHolder.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (SceneAddMusicAdapter.this.addListener != null) {
                    // The Music comes from the bind-time capture, but the position is read at
                    // click time. The two identify the same item only if the list has not moved
                    // since the bind.
                    SceneAddMusicAdapter.this.addListener.onAddMusic(view, viewHolder.getLayoutPosition(), music);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView addIcon;
        private TextView tv_music_artist;
        private TextView tv_music_index;
        private TextView tv_music_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.tv_music_index = (TextView) view.findViewById(R.id.tv_music_index);
            this.tv_music_name = (TextView) view.findViewById(R.id.tv_music_name);
            this.tv_music_artist = (TextView) view.findViewById(R.id.tv_music_artist);
            this.addIcon = (ImageView) view.findViewById(R.id.btn_add_item);
        }
    }
}

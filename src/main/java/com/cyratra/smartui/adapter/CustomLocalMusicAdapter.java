/*
 * Shows local tracks as numbered rows with the artist and an mm:ss duration, and passes row taps
 * to one listener with the current adapter position. The list is held by reference, so changes the
 * owner makes show up after a notify. Every element is cast to LocalMusic when bound.
 */
package com.cyratra.smartui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;

import java.util.List;

public class CustomLocalMusicAdapter extends RecyclerView.Adapter<CustomLocalMusicAdapter.ViewHolder> {
    private List<Music> musicList;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    public CustomLocalMusicAdapter( List<Music> musicList) {
        // Keeps the caller's list rather than a copy, so indexes from clicks line up with the
        // caller's list.
        this.musicList = musicList;
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.listener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View root = inflater.inflate(R.layout.local_music_item,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(root);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The cast fails if the list holds a Music that is not a LocalMusic.
        LocalMusic music = (LocalMusic) musicList.get(i);
        // Numbering is 1-based: position 0 shows as "1.".
        String sequenceNumber = String.valueOf(i+1);
        viewHolder.tv_music_name.setText(sequenceNumber+"."+music.getMusic_name());
        viewHolder.tv_music_artist.setText(music.getArtist());
        // Treats the duration as milliseconds: 185000 gives 3 minutes and 5 seconds, shown as
        // "03:05". Minutes above 99 print in full, such as "120:00".
        String time = (music.getDuration()/60000 < 10 ? "0"+music.getDuration()/60000:music.getDuration()/60000) + ":" +
                (music.getDuration()%60000/1000 < 10 ? "0"+music.getDuration()%60000/1000:music.getDuration()%60000/1000);
        viewHolder.tv_music_time.setText(time);
        // The listener sits on the inner item layout, not on itemView, so only taps inside that
        // layout count.
        viewHolder.item.setOnClickListener((v)->{
            if (listener != null){
                listener.onItemClick(v,viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_music_name,tv_music_artist,tv_music_time;
        private LinearLayout item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_music_name = (TextView)itemView.findViewById(R.id.tv_music_name);
            tv_music_artist = (TextView)itemView.findViewById(R.id.tv_music_artist);
            tv_music_time = (TextView)itemView.findViewById(R.id.tv_music_time);
            item = (LinearLayout)itemView.findViewById(R.id.item);
        }
    }
}

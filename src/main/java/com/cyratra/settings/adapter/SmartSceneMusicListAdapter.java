/*
 * Lists music tracks by title and artist so one can be picked, and reports the tapped position to
 * an optional listener. The list is held by reference, and each bind reads the entry at its index.
 */
package com.cyratra.settings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;

import java.util.List;

public class SmartSceneMusicListAdapter extends RecyclerView.Adapter<SmartSceneMusicListAdapter.ViewHolder> {
    /**
     * Typed as Music, but every entry must be a LocalMusic, because binding casts to it and any
     * other subtype throws ClassCastException.
     */
    private List<Music> musicList;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;

    public SmartSceneMusicListAdapter(List<Music> list){
        musicList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.clickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.smart_scene_music_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        LocalMusic music = (LocalMusic) musicList.get(i);
        viewHolder.tv_artist_name.setText(music.getArtist());
        viewHolder.tv_music_name.setText(music.getMusic_name());
        // The position is read at tap time, so after inserts or removals the listener still gets
        // the index of the item the row currently shows; a caller looks it up in the same list.
        viewHolder.btn_music_item.setOnClickListener((View v) ->{
            if(clickListener != null){
                clickListener.onItemClick(v,viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

     /**
      * Holds the clickable body and the two labels of one track row.
      */
     public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btn_music_item;
        private TextView tv_artist_name, tv_music_name;

        public ViewHolder(View itemView) {
            super(itemView);
            btn_music_item = (RelativeLayout) itemView.findViewById(R.id.btn_music_item);
            tv_artist_name = (TextView) itemView.findViewById(R.id.tv_artist_name);
            tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
        }
    }
}

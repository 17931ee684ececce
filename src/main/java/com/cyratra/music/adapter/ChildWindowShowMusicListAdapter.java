/*
 * Shows a list of Music items as rows with name and singer in a RecyclerView. The row that matches
 * the music held by MusicPlayStatusDefault is drawn in the golden color, and taps go back to the
 * owner through ChildMusicClickListener. Data comes in through setMusicList, which triggers a full
 * rebind. The row highlight is computed only at bind time, so a playback change shows up only
 * after a later rebind.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.List;

public class ChildWindowShowMusicListAdapter extends RecyclerView.Adapter<ChildWindowShowMusicListAdapter.MyViewHolder> {
    private static final String TAG = "MiguWindowShowMusicList";
    private Context mContent;
    private ChildMusicClickListener listener;
    /**
     * Null until setMusicList is called, and getItemCount reports 0 rows while it is null.
     */
    private List<Music> musicList;

    public ChildWindowShowMusicListAdapter(Context context, ChildMusicClickListener listener) {
        mContent = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.two_text_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        Music music = musicList.get(position);
        if(music!=null){
            myViewHolder.musicName.setText(music.getMusic_name());
            myViewHolder.musicSinger.setText(music.getArtist());
            // Highlight needs two things: PlayMusic must report a playing music, and this row's id
            // must equal the id of the music in MusicPlayStatusDefault. When the status holder has
            // no music, the id is compared against 0 instead.
            if(PlayMusic.getInstance().getPlayingMusic() != null && music.getMusic_id() == (MusicPlayStatusDefault.getInstance().getMusic() != null ? MusicPlayStatusDefault.getInstance().getMusic().getMusic_id() : 0)){
                myViewHolder.musicName.setTextColor(mContent.getResources().getColor(R.color.golden));
                myViewHolder.musicSinger.setTextColor(mContent.getResources().getColor(R.color.golden));
            }else{
                myViewHolder.musicName.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                myViewHolder.musicSinger.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
            }
            // The listener is replaced on every bind, so a recycled view always reports its
            // current row.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // Passes the position captured at bind time together with the whole list,
                        // so the receiver can pick the tapped item or start playback from that
                        // index.
                        listener.onChildMusicClickListener(position,musicList);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return musicList == null ? 0 : musicList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView musicName;
        TextView musicSinger;
        public MyViewHolder(View itemView) {
            super(itemView);
            musicName = itemView.findViewById(R.id.item_music_name);
            musicSinger = itemView.findViewById(R.id.item_music_singer);

        }
    }
    public interface ChildMusicClickListener {
        void onChildMusicClickListener(int position,List<Music> musicList);
    }

    /**
     * Stores the caller's list reference and redraws every row; getItemCount and onBindViewHolder
     * read from that same list.
     */
    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
        notifyDataSetChanged();
    }
}

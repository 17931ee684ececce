/*
 * Shows a LinkedList of Migu MusicInfo entries as name and singer rows in a RecyclerView. It
 * highlights the entry whose music id equals the id of the track PlayMusic is playing, and reports
 * taps through MiguMusicClickListener. setMusicInfoList swaps the data and rebinds all rows. The
 * highlight is evaluated only when a row is bound, so a change of track appears after the next
 * rebind.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.LinkedList;

public class MiguWindowShowMusicListAdapter extends RecyclerView.Adapter<MiguWindowShowMusicListAdapter.MyViewHolder> {
    private static final String TAG = "MiguWindowShowMusicList";
    private Context mContent;
    private MiguMusicClickListener listener;
    /**
     * Null until setMusicInfoList runs, and getItemCount then returns 0.
     */
    private LinkedList<MusicInfo> musicInfoList;

    public MiguWindowShowMusicListAdapter(Context context,MiguMusicClickListener listener) {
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
        // Indexed get on a LinkedList walks the nodes, so binding row n costs time linear in n.
        MusicInfo musicInfo = musicInfoList.get(position);
        if(musicInfo!=null){
            myViewHolder.musicName.setText(musicInfo.getMusicName());
            myViewHolder.musicSinger.setText(musicInfo.getSingerName());
            // Ids are compared with equals, not ==, so two distinct string objects with the same
            // id still match. Rows are never highlighted while PlayMusic has no playing music.
            if(PlayMusic.getInstance().getPlayingMusic() != null &&musicInfo.getMusicId().equals(PlayMusic.getInstance().getPlayingMusic().getMusicId())){
                myViewHolder.musicName.setTextColor(mContent.getResources().getColor(R.color.golden));
                myViewHolder.musicSinger.setTextColor(mContent.getResources().getColor(R.color.golden));
            }else{
                myViewHolder.musicName.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                myViewHolder.musicSinger.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
            }
            // A fresh click listener is attached per bind so the captured position matches the row
            // now shown.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // Hands back the bound position and the full list, not just the tapped
                        // item.
                        listener.onMiguMusicClickListener(position,musicInfoList);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return musicInfoList == null ? 0 : musicInfoList.size();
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
    public interface MiguMusicClickListener {
        void onMiguMusicClickListener(int position,LinkedList<MusicInfo> miguMusicInfoList);
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setMusicInfoList(LinkedList<MusicInfo> miguMusicInfoList) {
        this.musicInfoList = miguMusicInfoList;
        notifyDataSetChanged();
    }
}

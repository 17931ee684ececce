/*
 * Shows a list of Music entries as rows with a name and an mm:ss duration, and reports row clicks
 * and long clicks to a listener by position. The owner supplies data through setMusicList, which
 * replaces the list reference and redraws every row. Until then getItemCount reports zero rows.
 */
package com.cyratra.music.localMusic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;

import java.util.List;

public class LocalMusicShowListAdapter extends RecyclerView.Adapter<LocalMusicShowListAdapter.MyViewHolder> {
    private static final String TAG = "LocalMusicShowListAdapt";
    private Context mContent;
    private List<Music> musicList;
    private LocalMusicClickListener listener;

    /**
     * Callbacks receive only the adapter position; the receiver resolves it against its own copy
     * of the list.
     */
    public interface LocalMusicClickListener {
        void onLocalMusicClickListener(int position);

        void onLongLocalMusicClickListener(int position);
    }

    public LocalMusicShowListAdapter(Context context, LocalMusicClickListener localMusicClickListener) {
        mContent = context;
        musicList = musicList;
        listener = localMusicClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.local_music_show_item, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // Rows whose entry is null keep their texts and listeners from their previous binding.
        if (musicList.size() > i) {
            Music music = musicList.get(i);
            if (music != null) {
                myViewHolder.musicName.setText(music.getMusic_name());
                // Whole minutes padded to two digits: 185000 ms gives 185000/60000 = 3, so "03";
                // 100 minutes or more print all digits.
                String time = music.getDuration() / 60000 < 10 ? "0" + (music.getDuration() / 60000) : (music.getDuration() / 60000) + "";
                // Remaining seconds padded the same way: 185000 % 60000 = 5000, and 5000/1000 = 5,
                // which gives "03:05".
                time = time + ":" + ((music.getDuration() % 60000) / 1000 < 10 ? "0" + ((music.getDuration() % 60000) / 1000) : ((music.getDuration() % 60000) / 1000));
                myViewHolder.musicTime.setText(time);

                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured at bind time, so it stays valid only until the
                        // list changes and the row is rebound.
                        listener.onLocalMusicClickListener(i);
                    }
                });

                myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onLongLocalMusicClickListener(i);
                        // Returning false leaves the long-press unconsumed, so normal long-press
                        // handling continues after the callback.
                        return false;
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so nothing is bound before setMusicList has run.
        if (musicList == null)
            return 0;
        Log.d(TAG, "getItemCount: musicList.size() = " + musicList.size());
        return musicList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView musicName;
        TextView musicTime;
        ImageView album;

        public MyViewHolder(View itemView) {
            super(itemView);
            album = itemView.findViewById(R.id.music_item_album);
            musicName = itemView.findViewById(R.id.music_item_name);
            musicTime = itemView.findViewById(R.id.music_item_time);

        }
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list appear
     * after the next refresh.
     */
    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
        notifyDataSetChanged();
    }
}

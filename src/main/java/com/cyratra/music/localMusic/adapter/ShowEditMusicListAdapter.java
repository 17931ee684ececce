/*
 * Shows Music entries as a list of check boxes whose checked state mirrors each entry's select
 * flag, so the user can edit a selection. The adapter keeps its own list: setMusicList copies
 * entries into it, while selectAllMusic and reverseMusic flip the flags on the shared Music
 * objects and redraw. getMusicList returns the entries together with their updated flags.
 */
package com.cyratra.music.localMusic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;

import java.util.ArrayList;
import java.util.List;

public class ShowEditMusicListAdapter extends RecyclerView.Adapter<ShowEditMusicListAdapter.MyViewHolder> {
    private final static String TAG = "ShowEditMusicListAdapter";
    private Context mContent;
    private List<Music> musicList;

    public ShowEditMusicListAdapter(Context context) {
        mContent = context;
        // Starts empty and non-null, so getItemCount and setMusicList never meet a null list.
        musicList = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.select_box_item, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        final Music music = musicList.get(i);
        if (music != null) {
            myViewHolder.checkBox.setText(music.getMusic_name());
            // The check box is set from the model on every bind, so a recycled row never keeps an
            // old row's state.
            myViewHolder.checkBox.setChecked(music.isSelect());
            Log.d(TAG, "onBindViewHolder: position = " + i + "   music.isSelect() = " + music.isSelect());
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the check box's current state back into the shared Music object,
                    // which is what getMusicList later exposes.
                    music.setSelect(myViewHolder.checkBox.isChecked());
                    Log.d(TAG, "onCheckedChanged: position = " + i + "    isChecked = " + myViewHolder.checkBox.isChecked());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Copies entries into the internal list, so later changes to the caller's list do not affect
     * the rows; the Music objects themselves stay shared.
     */
    public void setMusicList(List<Music> musicList) {
        if (this.musicList.size() > 0)
            this.musicList.clear();
        // When the new list is null or empty the old items are only cleared; the rows are
        // redrawn either way.
        if (musicList != null && musicList.size() > 0) {
            this.musicList.addAll(musicList);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.select_box_item);

        }
    }

    /**
     * Sets the flag on the same Music objects the caller passed in, then swaps in a new list
     * holding them in the same order.
     */
    public void selectAllMusic() {
        List<Music> musics = new ArrayList<>();
        for (Music music : musicList) {
            music.setSelect(true);
            musics.add(music);
        }
        musicList = musics;
        notifyDataSetChanged();
    }

    /**
     * Inverts each entry's flag in place: with three items selected as true, false, true, the
     * result is false, true, false.
     */
    public void reverseMusic() {
        List<Music> musics = new ArrayList<>();
        for (Music music : musicList) {
            music.setSelect(!music.isSelect());
            musics.add(music);
        }
        musicList = musics;
        notifyDataSetChanged();
    }

    /**
     * 获取数据改变过的是数据
     */
    public List<Music> getMusicList() {
        return musicList;
    }
}

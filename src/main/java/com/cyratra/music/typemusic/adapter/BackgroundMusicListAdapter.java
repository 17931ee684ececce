/*
 * Adapter base for a RecyclerView list of Music items, keeping the caller's Context and list
 * reference. onCreateViewHolder inflates the newmusic_item layout with that context, does not keep
 * the inflated view, and returns null. The nested ViewHolder only hands its item view to the base
 * holder.
 */
package com.cyratra.music.typemusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;
import com.cyratra.music.bean.music.Music;

import java.util.List;

public class BackgroundMusicListAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private List<Music> musicList; //播放列表

    public BackgroundMusicListAdapter(Context mContext, List<Music> musicList) {
        this.mContext = mContext;
        this.musicList = musicList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View.inflate(mContext, R.layout.newmusic_item, null);
        return null;
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}

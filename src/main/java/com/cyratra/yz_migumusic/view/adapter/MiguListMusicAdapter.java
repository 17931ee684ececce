/*
 * Shows a chart's tracks in a RecyclerView, one numbered row per MusicInfo. The track that
 * PlayMusic reports as playing gets an animated icon in place of its number and a highlight
 * colour. setMusicInfos appends tracks and clearMusicInfos removes them. Neither calls a notify
 * method, so a refresh must be requested by the caller. A row click gives the listener its
 * position and the adapter's own list, which the adapter keeps changing afterwards.
 */
package com.cyratra.yz_migumusic.view.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.LinkedList;

/**
 * 说明：该类用来显示排行榜的所有内容
 */
public class MiguListMusicAdapter extends RecyclerView.Adapter<MiguListMusicAdapter.MyViewHolder> {
    private static final String TAG = "MiguListMusicAdapter";
    /**
     * Holds the animation of the most recently bound playing row; every such bind reassigns it.
     */
    private AnimationDrawable drawable;
    private PlayMusic playMusic =null;
    private Context mContent;
    private OnListMusicListListener listener;

    /**
     * Owned and changed in place by this adapter; it is set in the constructor and setMusicInfos
     * adds only non-null entries.
     */
    private LinkedList<MusicInfo> musicInfos;

    public MiguListMusicAdapter(Context context, OnListMusicListListener listMusicListListener) {
        drawable = null;
        mContent = context;
        listener = listMusicListListener;
        playMusic = PlayMusic.getInstance();
        musicInfos = new LinkedList<>();

    }

    @Override
    public MiguListMusicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.net_singer_music_list_item, parent, false);
        return new MiguListMusicAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MiguListMusicAdapter.MyViewHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: 当前显示的position = " + position);
        if (musicInfos == null || position >= musicInfos.size()) {
            return;
        }
        final MusicInfo musicInfo = musicInfos.get(position);
        // The index column counts from 1: position 0 shows "1".
        holder.tv_music_index.setText("" + (position + 1));
        // A blank row clears the text a recycled view may still hold from an earlier bind before
        // returning.
        if (musicInfo == null) {
            holder.tv_music_name.setText("");
            holder.tv_music_album.setText("");
            holder.tv_music_artist.setText("");
            holder.tv_music_hot.setText("");
            return;
        }
        holder.tv_music_name.setText(musicInfo.getMusicName());// name
        // With no album array, the album view keeps its previous text; an empty array shows 未知.
        if (musicInfo.getAlbumNames() != null) {
            holder.tv_music_album.setText(musicInfo.getAlbumNames().length > 0 ? musicInfo.getAlbumNames()[0] : "未知");// album
        }
        holder.tv_music_artist.setText(musicInfo.getSingerName());// artist
        // Shows the length from its fourth character on when it has more than five characters:
        // "00:03:45" would show "03:45", and "03:45" shows as is. A length of four characters or
        // fewer leaves the view with its previous text.
        if (musicInfo.getLength() != null && musicInfo.getLength().length() > 4) {
            holder.tv_music_hot.setText(musicInfo.getLength().length() > 5 ? musicInfo.getLength().substring(3) : musicInfo.getLength());// hot
        }
        // Compares music ids with the track PlayMusic currently holds; the matching row hides its
        // number and uses the highlight colour.
        if (playMusic.getPlayingMusic() != null && playMusic.getPlayingMusic() != null
                && playMusic.getPlayingMusic().getMusicId().equals(musicInfo.getMusicId())) {
            holder.playMusicIcon.setVisibility(View.VISIBLE);
            holder.tv_music_index.setVisibility(View.GONE);
            holder.playMusicIcon.setImageResource(R.drawable.xmly_play_iamge_anim);
            holder.tv_music_name.setTextColor(mContent.getResources().getColor(R.color.radio_text_select_color));
            holder.tv_music_album.setTextColor(mContent.getResources().getColor(R.color.radio_text_select_color));
            holder.tv_music_artist.setTextColor(mContent.getResources().getColor(R.color.radio_text_select_color));
            holder.tv_music_hot.setTextColor(mContent.getResources().getColor(R.color.radio_text_select_color));
            // The cast needs the xmly_play_iamge_anim resource set just above to be an
            // AnimationDrawable; the animation runs only while PlayMusic reports playback.
            drawable = (AnimationDrawable) holder.playMusicIcon.getDrawable();
            if (playMusic.isPlaying()) {
                drawable.start();
            } else {
                drawable.stop();
            }
        } else {
            // Rows that are not playing get their number and normal colour back, undoing a
            // highlight left on a recycled view.
            holder.playMusicIcon.setVisibility(View.GONE);
            holder.tv_music_index.setVisibility(View.VISIBLE);
            holder.tv_music_name.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_color));
            holder.tv_music_album.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_color));
            holder.tv_music_artist.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_color));
            holder.tv_music_hot.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_color));
        }
        // The listener gets the live list, so a later clearMusicInfos or setMusicInfos changes
        // what it holds.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickMusicListener(position, musicInfos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (musicInfos == null) {
            return 0;
        }
        return musicInfos.size();
    }

    /**
     * Appends to the existing tracks instead of replacing them and skips null entries; a null
     * argument throws in the loop.
     */
    public void setMusicInfos(LinkedList<MusicInfo> musicInfoLinkedList) {
        Log.d(TAG, "setMusicInfos: search 音乐的长度为 = " + musicInfoLinkedList);
        for (MusicInfo musicInfo : musicInfoLinkedList) {
            if (musicInfo!=null){
                musicInfos.add(musicInfo);
            }
        }

    }

    /**
     * Empties the list in place, so the same list already given to click listeners is emptied as
     * well.
     */
    public void clearMusicInfos() {
        if (musicInfos != null && musicInfos.size() > 0) {
            musicInfos.clear();
        }
    }

    // item 点击事件
    public interface OnListMusicListListener {
        void onClickMusicListener(int index, LinkedList<MusicInfo> musicInfoList);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView playMusicIcon;
        private TextView tv_music_index;
        private TextView tv_music_name;
        private TextView tv_music_artist;
        private TextView tv_music_album;
        private TextView tv_music_hot;


        public MyViewHolder(View itemView) {
            super(itemView);
            playMusicIcon = itemView.findViewById(R.id.btn_play_icon);
            tv_music_index = itemView.findViewById(R.id.tv_music_index);
            tv_music_name = itemView.findViewById(R.id.tv_music_name);
            tv_music_artist = itemView.findViewById(R.id.tv_artist);
            tv_music_album = itemView.findViewById(R.id.tv_album);
            tv_music_hot = itemView.findViewById(R.id.tv_music_hot);
        }
    }

}

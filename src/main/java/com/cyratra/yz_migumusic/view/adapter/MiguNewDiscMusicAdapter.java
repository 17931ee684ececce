/*
 * Shows a list of songs as numbered rows with name, album, singer and a trimmed length. It marks
 * the row whose music id matches the song the shared PlayMusic instance reports as playing. The
 * caller supplies the list through setMusicInfos and must then refresh the adapter itself, since
 * the setter does not notify. Each bind reads the playing song and play state afresh, so a refresh
 * after a track or pause change moves the highlight and starts or stops the row animation. Tapping
 * a row hands its position and the whole list to the listener.
 */
package com.cyratra.yz_migumusic.view.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.LinkedList;

public class MiguNewDiscMusicAdapter extends RecyclerView.Adapter<MiguNewDiscMusicAdapter.MyViewHolder> {

    private static final String TAG = "MiguListMusicAdapter";
    private Context mContent;
    private LinkedList<MusicInfo> musicInfos;
    private OnListMusicListListener listener;
    /**
     * Obtained once in the constructor; every bind asks it for the current song and whether it is
     * playing.
     */
    private PlayMusic playMusic = null;
    /**
     * Holds the animation of the most recently bound playing row; each such bind overwrites it.
     */
    private AnimationDrawable drawable = null;

    public MiguNewDiscMusicAdapter(Context mContent, OnListMusicListListener listener) {
        this.mContent = mContent;
        this.listener = listener;
        playMusic = PlayMusic.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContent).inflate(R.layout.net_singer_music_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null list or a position past its end leaves the row as it was, with whatever the
        // reused view showed before.
        if (musicInfos != null && position < musicInfos.size()) {
            MusicInfo musicInfo = musicInfos.get(position);
            // The shown index is one-based: position 0 displays "1".
            holder.tv_music_index.setText(position + 1 + "");
            holder.tv_music_name.setText(musicInfo.getMusicName());
            // Only the first album name is shown.
            holder.tv_music_album.setText(musicInfo.getAlbumNames()[0]);
            holder.tv_music_artist.setText(musicInfo.getSingerName());
            // Drops the first three characters of a length longer than five, so a value such as
            // "00:04:12" would display as "04:12"; a shorter one such as "04:12" is shown as is.
            holder.tv_music_hot.setText(musicInfo.getLength().length() > 5 ? musicInfo.getLength().substring(3) : musicInfo.getLength());

            // Matching is by music id rather than by object, so the same song is highlighted even
            // when it is a different MusicInfo instance.
            MusicInfo play_music = playMusic.getPlayingMusic();
            if (play_music != null && playMusic.getPlayingMusic().getMusicId().equals(musicInfo.getMusicId())) {
                holder.playMusicIcon.setVisibility(View.VISIBLE);
                // On the playing row the animated icon takes the place of the index number.
                holder.tv_music_index.setVisibility(View.GONE);
                // 播放列表文本颜色
                holder.tv_music_name.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_click_color));
                holder.tv_music_album.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_click_color));
                holder.tv_music_artist.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_click_color));
                holder.tv_music_hot.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_click_color));
                // 播放列表动画初始化
                holder.playMusicIcon.setImageResource(R.drawable.xmly_play_iamge_anim);
                // The image set just above is cast to AnimationDrawable, so that resource must be
                // an animation list.
                drawable = (AnimationDrawable) holder.playMusicIcon.getDrawable();
                // 播放列表动画播放状态控制
                if (playMusic.isPlaying()) {
                    drawable.start();
                } else {
                    drawable.stop();
                }
            } else {
                // This branch resets every colour and visibility that the playing branch changes,
                // because holders are reused and a row could otherwise keep an old highlight.
                holder.tv_music_name.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_color));
                holder.tv_music_album.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_color));
                holder.tv_music_artist.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_color));
                holder.tv_music_hot.setTextColor(mContent.getResources().getColor(R.color.sound_name_text_color));
                holder.playMusicIcon.setVisibility(View.GONE);
                holder.tv_music_index.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind, and it reports the position this row had when
            // it was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickMusicListener(position, musicInfos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (musicInfos == null) {
            return 0;
        } else {
            return musicInfos.size();
        }
    }

    /**
     * Stores the reference without notifying, so the caller must trigger a refresh for rows to
     * update.
     */
    public void setMusicInfos(LinkedList<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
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
            playMusicIcon = (ImageView) itemView.findViewById(R.id.btn_play_icon);
            tv_music_index = (TextView) itemView.findViewById(R.id.tv_music_index);
            tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
            tv_music_artist = (TextView) itemView.findViewById(R.id.tv_artist);
            tv_music_album = (TextView) itemView.findViewById(R.id.tv_album);
            tv_music_hot = (TextView) itemView.findViewById(R.id.tv_music_hot);
        }
    }

    /**
     * Receives the tapped position together with the full list it indexes into.
     */
    public interface OnListMusicListListener {
        void onClickMusicListener(int position, LinkedList<MusicInfo> musicInfoList);
    }
}

/*
 * Renders a list of network songs as numbered rows with name and artist, and marks the row that is
 * currently playing. Each bind reads the shared MusicPlayStatus and cacheUtils singletons. When
 * this list's title matches the cached title, the cached play index picks the highlighted row;
 * otherwise the current NetMusic's song id is compared with each row. The look comes from the
 * holder's play() and stop() helpers, and play() picks the playing or paused icon from
 * ispPlaying(). The highlighted index lives in one adapter field that onPlayIndexChanged and every
 * bind can overwrite.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.musicinterface.onPlayIndexChangedListener;
import com.cyratra.music.data.MusicPlayStatus;

import java.util.List;

public class TypeMusicListAdapter extends RecyclerViewBaseAdapter implements onPlayIndexChangedListener {
    /**
     * Only stores the index and does not call notifyDataSetChanged, so rows already on screen keep
     * their old look until they are bound again.
     */
    @Override
    public void onPlayIndexChanged(int index) {
        this.playPlayPosition = index;
    }

    private Context mContext;
    private List<Music> musicList;
    private Music music = null;
    private MusicPlayStatus musicPlayStatus = null;
    private cacheUtils mcacheUtils;
    /**
     * Shared by every holder; -1 matches no row because positions start at 0, so nothing is
     * highlighted until an index arrives.
     */
    private int playPlayPosition = -1;
    /**
     * Empty by default, and an empty title skips the title-matching branch in setDate, so the
     * cached play index is never read until setTitle is called.
     */
    private String title = "";
    private NetMusic playMusic = null;

    private MusicOption musicOption = null;

    public TypeMusicListAdapter(Context context, List<Music> musicList) {
        this.mContext = context;
        this.musicList = musicList;
        musicPlayStatus = MusicPlayStatus.getInstance();
        mcacheUtils = cacheUtils.getInstance();
        // musicList must be non-null, and every element must be a NetMusic, because setDate casts
        // each one.
        setItemCount(musicList.size());
        musicOption = MusicOption.getInstance(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 改变数据
     *
     * @param musicList
     */
    public void notifyView(List<Music> musicList) {
        // Replaces the list reference rather than copying it; the same NetMusic rule applies to
        // the new list.
        this.musicList = musicList;
        setItemCount(musicList.size());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.type_music_list_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private TextView tv_index;
        private TextView tv_music_name;
        private TextView tv_music_singer_title;
        private ImageView music_player_status;
        private RelativeLayout music_list_item_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_music_index);
            tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
            tv_music_singer_title = (TextView) itemView.findViewById(R.id.tv_singer_name);
            music_player_status = (ImageView) itemView.findViewById(R.id.player_icon);
            music_list_item_bg = (RelativeLayout) itemView.findViewById(R.id.music_list_item_bg);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // A Music that is not a NetMusic fails this cast with ClassCastException.
            NetMusic data = (NetMusic) musicList.get(position);
            // Numbering is one-based: position 0 shows "1".
            tv_index.setText(position + 1 + "");
            tv_music_name.setText(data.getMusic_name());
            tv_music_singer_title.setText(data.getArtist());

            music = musicPlayStatus.getMusic();
            // A null current song skips all matching, and only the stored index decides the
            // highlight.
            if (music != null) {
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(mcacheUtils.getTitle())) {
                    // Same list as the cached one: the cached play index is used instead of song
                    // ids.
                    if (title.equals(mcacheUtils.getTitle())) {
                        playPlayPosition = mcacheUtils.getPlayIndex();
                        // The row is highlighted here only when it is the cached index and
                        // MusicOption's flag equals 15; any other case clears it.
                        if (playPlayPosition == position && musicOption.getFlg() == 15) {
                            play();
                        } else {
                            stop();
                        }
                    } else {
                        // Different list: fall back to matching the current song by id, so the
                        // same song is marked even when it was started from another list.
                        stop();
                        if (musicPlayStatus.ispPlaying()) {
                            if (music instanceof NetMusic) {
                                playMusic = (NetMusic) music;
                                if (playMusic.getSong_id() == data.getSong_id()) {
                                    tv_index.setVisibility(View.INVISIBLE);
                                    tv_music_name.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                                    tv_music_singer_title.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                                    music_player_status.setVisibility(View.VISIBLE);
                                    music_player_status.setImageResource(R.mipmap.music_player);
                                    music_list_item_bg.setBackgroundResource(R.mipmap.music_player_bg);
                                } else {
                                    stop();
                                }
                            }
                        } else {
                            // When paused, the matching row gets the stop icon; rows that do not
                            // match keep the reset done by stop() above.
                            if (music instanceof NetMusic) {
                                playMusic = (NetMusic) music;
                                if (playMusic.getSong_id() == data.getSong_id()) {
                                    tv_index.setVisibility(View.INVISIBLE);
                                    tv_music_name.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                                    tv_music_singer_title.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                                    music_player_status.setVisibility(View.VISIBLE);
                                    music_player_status.setImageResource(R.mipmap.music_stop);
                                    music_list_item_bg.setBackgroundResource(R.mipmap.music_player_bg);
                                }
                            }
                        }
                    }
                } else if (playPlayPosition == position) {
                    // Runs only when the title checks are skipped, so this position test sets
                    // the row's style.
                    play();
                } else {
                    stop();
                }
            } else {
                if (playPlayPosition == position) {
                    play();
                } else {
                    stop();
                }
            }
        }

        /**
         * Resets every styled view; recycled holders need this because a reused view may still
         * carry the highlight of an earlier row.
         */
        private void stop() {
            tv_index.setVisibility(View.VISIBLE);
            music_player_status.setVisibility(View.GONE);
            tv_music_name.setTextColor(Utils.getResources().getColor(R.color.white));
            tv_music_singer_title.setTextColor(Utils.getResources().getColor(R.color.white));
            music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);
        }

        /**
         * Both branches apply the same highlight and differ only in the icon: music_player while
         * playing, music_stop when paused.
         */
        private void play() {
            if (musicPlayStatus.ispPlaying()) {
                tv_index.setVisibility(View.INVISIBLE);
                tv_music_name.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                tv_music_singer_title.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                music_player_status.setVisibility(View.VISIBLE);
                music_player_status.setImageResource(R.mipmap.music_player);
                music_list_item_bg.setBackgroundResource(R.mipmap.music_player_bg);
            } else {
                tv_index.setVisibility(View.INVISIBLE);
                tv_music_name.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                tv_music_singer_title.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                music_player_status.setVisibility(View.VISIBLE);
                music_player_status.setImageResource(R.mipmap.music_stop);
                music_list_item_bg.setBackgroundResource(R.mipmap.music_player_bg);
            }
        }
    }

}

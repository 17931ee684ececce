/*
 * Shows Music rows with a number or a playing animation, the title, the artist, the album and an
 * mm:ss duration. playMusicId picks the row that is styled as playing. It is set directly through
 * setPlayMusicId, and getItemCount can also refresh it from MusicPlayStatusDefault when area 1 is
 * in control and the page flag matches currPageFlg. The animation of the playing row is kept in
 * drawable, so setPlay can start or stop it without a rebind. Clicks and long clicks go to an
 * optional listener with the view and the position.
 */
package com.cyratra.music.localMusic.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 这份代码是用来制作本地音乐界面中适配器
 */
public class ShowLocalMusicAdapter extends RecyclerView.Adapter<ShowLocalMusicAdapter.MyViewHoldle> {
    private final static String TAG = "ShowLocalMusicAdapter";
    private LocalMusicClickListener localMusicClickListener;
    //当前正在播放的音乐ID
    private long playMusicId = -1;

    /**
     * Compared with the MusicOptionDefault flag in getItemCount; it is set by setMusicData and
     * starts at -1.
     */
    private int currPageFlg = -1;

    /**
     * Animation of the row most recently bound as playing; it stays null until such a row is
     * bound.
     */
    private AnimationDrawable drawable = null;

    //生成适配器，传递给子界面或是主界面的数据
    private List<Music> localMusicData = new ArrayList<>();
    /**
     * AreaManager singleton, checked in getItemCount to decide whether the playing id may be
     * refreshed from the shared play status.
     */
    private AreaManager areaManager = AreaManager.getInstance();
    private MusicPlayStatusDefault musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

    @NonNull
    @Override
    public MyViewHoldle onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local_music, viewGroup, false);
        return new MyViewHoldle(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHoldle myViewHoldle, final int i) {
        Music music = localMusicData.get(i);
        /**
         * 如果所传递的界面之前获取到当前正在播放的音乐列表，则显示播放状态，
         * 如果所传递的界面之前没有获取到当前正在播放的音乐列表，则用歌曲的位置取代显示
         */
        if (playMusicId == music.getMusic_id()) {
            // The playing row hides its number and shows the animation instead.
            myViewHoldle.musicCount.setVisibility(View.GONE);
            myViewHoldle.musicPlayOn.setVisibility(View.VISIBLE);
            // A new drawable is set on each bind, so the field below always refers to the
            // animation currently shown on the playing row.
            myViewHoldle.musicPlayOn.setImageDrawable(UITools.getResources().getDrawable(R.drawable.xmly_play_iamge_anim));
            drawable = (AnimationDrawable) myViewHoldle.musicPlayOn.getDrawable();
            // The animation's running state follows the global play state at bind time; setPlay
            // changes it later.
            boolean isPlay = NetMusicDataUtils.getInstance().getPlayState();
            LogUtil.logd(this, TAG, "ShowLocalMusicAdapter isPlay：" + isPlay);
            if (isPlay) {
                drawable.start();
            } else {
                LogUtil.logd(this, TAG, "ShowLocalMusicAdapter暂停：" + playMusicId);
                drawable.stop();
            }
            myViewHoldle.musicName.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));
            myViewHoldle.musicSinger.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));
            myViewHoldle.musicSpecial.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));
            myViewHoldle.musicTime.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));

        } else {
            myViewHoldle.musicCount.setVisibility(View.VISIBLE);
            myViewHoldle.musicPlayOn.setVisibility(View.GONE);
            // Shows a 1-based number: position 0 is labelled "1".
            myViewHoldle.musicCount.setText((i + 1) + "");
            myViewHoldle.musicName.setTextColor(UITools.getResources().getColor(R.color.local_music_item_text_off_color));
            myViewHoldle.musicSinger.setTextColor(UITools.getResources().getColor(R.color.local_music_item_text_off_color));
            myViewHoldle.musicSpecial.setTextColor(UITools.getResources().getColor(R.color.local_music_item_text_off_color));
            myViewHoldle.musicTime.setTextColor(UITools.getResources().getColor(R.color.local_music_item_text_off_color));
        }
        myViewHoldle.musicName.setText(music.getMusic_name());
        myViewHoldle.musicSinger.setText(music.getArtist());
        // The album getter differs by subtype, so the text is chosen by the runtime class of the
        // entry.
        if (music instanceof LocalMusic) {
            LocalMusic localMusic = (LocalMusic) music;
            myViewHoldle.musicSpecial.setText(localMusic.getAlum());
        } else if (music instanceof NetMusic) {
            NetMusic netMusic = (NetMusic) music;
            myViewHoldle.musicSpecial.setText(netMusic.getAlbum());
        }

        // Same mm:ss formatting as the other list: 65000 ms gives "01:05".
        String time = music.getDuration() / 60000 < 10 ? "0" + (music.getDuration() / 60000) : (music.getDuration() / 60000) + "";
        time = time + ":" + ((music.getDuration() % 60000) / 1000 < 10 ? "0" + ((music.getDuration() % 60000) / 1000) : ((music.getDuration() % 60000) / 1000));
        myViewHoldle.musicTime.setText(time);

        myViewHoldle.itemView.setOnClickListener((view) -> {
            if (localMusicClickListener != null) {
                // The position is captured at bind time and goes stale if the list changes before
                // the row is rebound.
                localMusicClickListener.onLocalMusicClickListener(view,i);
            }
        });

        myViewHoldle.itemView.setOnLongClickListener((view) -> {
            if (localMusicClickListener != null) {
                localMusicClickListener.onLocalMusicClickLongListener(view, i);
            }
            // Returning false leaves the long-press unconsumed.
            return false;
        });
    }

    class MyViewHoldle extends RecyclerView.ViewHolder {
        ImageView musicPlayOn;
        TextView musicCount;
        TextView musicName;
        TextView musicSinger;
        TextView musicSpecial;
        TextView musicTime;

        public MyViewHoldle(@NonNull View itemView) {
            super(itemView);
            musicPlayOn = itemView.findViewById(R.id.ocal_music_play_on);
            musicCount = itemView.findViewById(R.id.local_music_count);
            musicName = itemView.findViewById(R.id.local_music_name);
            musicSinger = itemView.findViewById(R.id.local_music_singer);
            musicSpecial = itemView.findViewById(R.id.local_music_special);
            musicTime = itemView.findViewById(R.id.local_music_time);

        }
    }

    /**
     * 传递显示的数据
     *
     * @param musicData {@link List<Music>} 显示的音乐数据
     * @param flg       当前的flg
     */
    public void setMusicData(List<Music> musicData, int flg) {
        // Keeps the caller's list itself, not a copy; the flg argument is stored as currPageFlg.
        currPageFlg = flg;
        if (musicData != null) {
            localMusicData = musicData;
            Log.d(TAG, "setMusicData: localMusicData 的长度 = " + localMusicData.size());
        } else {
            // clear() empties whichever list was last passed in, including a list the caller still
            // holds.
            localMusicData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Music music = null;
        // RecyclerView calls this before binding, so the playing id can change here as a side
        // effect of a layout pass.
        if (areaManager.isArea1Control()) {
            if (MusicOptionDefault.getInstance(MusicApplication.getInstance()).getFlag() == currPageFlg) {
                music = musicPlayStatusDefault.getMusic();
            }
        }
        // When no music is found the previous playMusicId is kept rather than reset.
        if (music != null) {
            playMusicId = music.getMusic_id();
        }
        return localMusicData.size();
    }

    public void setPlayMusicId(long musicId) {
        LogUtil.logd(this, TAG, "设置音乐ID：" + musicId);
        // A full rebind moves the playing style from the old row to the new one.
        playMusicId = musicId;
        notifyDataSetChanged();
    }

    /**
     * @param isPlay 播放状态
     */
    public void setPlay(boolean isPlay) {
        // Affects only the last bound playing row's animation; before any playing row is bound
        // this does nothing.
        if (drawable != null) {
            if (isPlay) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }

    //--------------------点击事件--------------------//
    public interface LocalMusicClickListener {
        /**
         * Positions are adapter indexes into the list last given to setMusicData.
         */
        void onLocalMusicClickListener(View view,int position);

        void onLocalMusicClickLongListener(View view, int position);
    }

    public void setLocalMusicClickListener(LocalMusicClickListener localMusicClickListener) {
        this.localMusicClickListener = localMusicClickListener;
    }

    /**
     * After removal, clicks on rows already bound are ignored, because each handler checks the
     * field at click time.
     */
    public void removeLocalMusicClickListener() {
        localMusicClickListener = null;
    }

}

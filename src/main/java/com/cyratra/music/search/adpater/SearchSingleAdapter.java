/*
 * Lists song search results for one result key and page, and marks the playing row with an
 * animated icon and highlight colours. The play position and play state are read from the
 * NetMusicDataUtils singleton, not from this adapter's own fields, so setPlayIndex writes the
 * index there before rows are bound again. A row counts as playing only when its position equals
 * that index and the singleton accepts the song with musicKey and currentPage. The animation of
 * the last playing row bound is kept, so setPlayState can start or stop it without binding again.
 */
package com.cyratra.music.search.adpater;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.MusicListAdapter;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 *从网络搜歌那里携带过来的数据在显示到UI上的适配器
 */
public class SearchSingleAdapter extends BaseRecyclerViewAdapter {

    private static final String TAG = MusicListAdapter.class.getName();

    /** 搜索到的歌曲列表*/
    private List<Music> musicList = null;

    /** 当前播放音频的Index从0开始*/
    private int playMusicIndex = -1;

    /** 记录是否在播放*/
    private boolean isPlay = false;

    /** 音频数据工具类*/
    private NetMusicDataUtils musicDataUtils = null;

    /** 控制播放动画的对象*/
    private AnimationDrawable drawable = null;

    /** 当前列表数据对应的key值*/
    private String musicKey = "";
    /** 当前显示的列表页码*/
    private int currentPage = -1;


    /** 换肤使用的控制对象*/
    private SkinControlOperation skinControlOperation = null;

    /**
     * Stores the list by reference, together with the key and page that identify which result set
     * the rows belong to; the skin and data helpers are shared singletons.
     */
    public SearchSingleAdapter(List<Music> musicList, String musicKey, int currentPage) {
        this.musicList = musicList;
        this.musicKey = musicKey;
        this.currentPage = currentPage;

        skinControlOperation = SkinControlOperation.getInstance();
        musicDataUtils = NetMusicDataUtils.getInstance();
        setItemCount(musicList.size());
    }

    /**
     * 设置当前的页标和音频的key值
     */
    public void setCurrentPageAndMusicKey(String musicKey, int currentPage){
        // The key and page are passed to checkoutIsCurrentMusicPlay in setDate, so a change only
        // affects rows bound after this call.
        this.musicKey = musicKey;
        this.currentPage = currentPage;
    }

    /**
     * 通知音频的数据发生了变换
     */
    public void notifyDateChanged(List<Music> musicList){
        this.musicList = musicList;
        setItemCount(musicList.size());
    }

    /**
     * 设置当前播放的序列
     */
    public void setPlayIndex(int index){
        playMusicIndex = index;
        // setDate compares each position with the index stored in the shared data utility; for
        // example, setPlayIndex(2) makes the third row the only candidate for the playing icon.
        musicDataUtils.setMusicPlayIndex(playMusicIndex);
        setItemCount(musicList.size());
    }

    /**
     * 设置当前是否处于播放状态
     */
    public void setPlayState(boolean isPlay){
        this.isPlay = isPlay;
        // drawable stays null until some row has been bound as the playing row, so a play-state
        // change before then only updates isPlay.
        if(drawable != null){
            if(this.isPlay) {
                drawable.start();
            }else{
                drawable.stop();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.net_singer_music_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder{

        /** 这里做的音频播放的位置显示及控制*/
        private ImageView playMusicIcon = null;

        /** 显示歌曲次序*/
        private TextView tv_music_index = null;
        /** 显示歌曲名*/
        private TextView tv_music_name = null;
        /** 该音频的创建者*/
        private TextView tv_music_artist = null;
        /** 该音频所属的专辑*/
        private TextView tv_music_album = null;
        /** 该音频的有多热门*/
        private TextView tv_music_hot = null;


        public ViewHolder(View itemView) {
            super(itemView);

            playMusicIcon = itemView.findViewById(R.id.btn_play_icon);
            tv_music_index = itemView.findViewById(R.id.tv_music_index);
            tv_music_name = itemView.findViewById(R.id.tv_music_name);
            tv_music_artist = itemView.findViewById(R.id.tv_artist);
            tv_music_album = itemView.findViewById(R.id.tv_album);
            tv_music_hot = itemView.findViewById(R.id.tv_music_hot);

        }

        @Override
        public void setDate(int position) {
            super.setDate(position);

            // With a null or empty list the holder is left untouched and keeps whatever it showed
            // before.
            if(musicList != null && musicList.size() > 0) {

                LogUtil.logd(this, TAG, "验证播放：" + musicDataUtils.checkoutIsCurrentMusicPlay(musicList.get(position), musicKey, currentPage));
                LogUtil.logd(this, TAG, "当前的播放位置：" + musicDataUtils.getMusicPlayIndex());
                //判定当前的item是否为正在播放的音频
                if (position == musicDataUtils.getMusicPlayIndex() && musicDataUtils.checkoutIsCurrentMusicPlay(musicList.get(position), musicKey, currentPage)) {
                    tv_music_index.setVisibility(View.GONE);
                    playMusicIcon.setVisibility(View.VISIBLE);
                    //这里对是否有换肤做了一次图片源的设置
                    if (skinControlOperation.isDefaultSkin()) {
                        playMusicIcon.setImageDrawable(skinControlOperation.getDrawable(R.drawable.xmly_play_iamge_anim));
                    } else {
                        playMusicIcon.setImageResource(R.drawable.xmly_play_iamge_anim);
                    }
                    // The icon must be an AnimationDrawable for this cast; the reference is kept
                    // so setPlayState can control it later.
                    drawable = (AnimationDrawable) playMusicIcon.getDrawable();
                    //开始或者停止播放动画
                    if (musicDataUtils.getPlayState()) {
                        drawable.start();
                    } else {
                        drawable.stop();
                    }
                    //字体的显示也需要有一个改变，要改成主题色
                    if (!skinControlOperation.isDefaultSkin()) {
                        tv_music_name.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        tv_music_artist.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        tv_music_album.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        tv_music_hot.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                    } else {
                        //换肤了以后，更改字体颜色
                        tv_music_name.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                        tv_music_artist.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                        tv_music_album.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                        tv_music_hot.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                    }
                } else {
                    //当前不是播放歌曲的位置，更改显示
                    tv_music_index.setVisibility(View.VISIBLE);
                    playMusicIcon.setVisibility(View.GONE);
                    tv_music_name.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_artist.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_album.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_hot.setTextColor(UITools.getResources().getColor(R.color.black));
                }
                musicList.get(position);
                // Shows a one-based number; for example, position 0 shows "1".
                tv_music_index.setText((position + 1) + "");
                tv_music_name.setText(musicList.get(position).getMusic_name());
                tv_music_artist.setText(musicList.get(position).getArtist());
                tv_music_album.setText(musicList.get(position).getAlbum());
                // Every entry must be a NetMusic for this cast, or binding throws
                // ClassCastException.
                tv_music_hot.setText(((NetMusic) musicList.get(position)).getHot());

            }
        }
    }

}

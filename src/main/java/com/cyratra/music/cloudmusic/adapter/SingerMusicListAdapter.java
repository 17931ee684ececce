/*
 * Lists the songs of a singer, each row showing a number, name, artist, album and hot value. The
 * row that is playing replaces its number with an animated icon and highlights its text. It is
 * chosen by comparing the row position with the play index held in the shared NetMusicDataUtils
 * and by checking the song against musicKey and currentPage. setPlayIndex writes that shared
 * index, and setPlayState starts or stops the animation of the last row bound as playing.
 */
package com.cyratra.music.cloudmusic.adapter;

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
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class SingerMusicListAdapter extends BaseRecyclerViewAdapter {
    private static final String TAG = MusicListAdapter.class.getName();
    private List<Music> musicList = null;
    private int playMusicIndex = -1;
    private boolean isPlay = false;
    private NetMusicDataUtils musicDataUtils = null;
    private AnimationDrawable drawable = null;
    /**
     * musicKey and currentPage are passed to checkoutIsCurrentMusicPlay to decide whether the
     * playing song belongs to this list.
     */
    private String musicKey = "";
    private int currentPage = -1;
    private SkinControlOperation skinControlOperation = null;

    public SingerMusicListAdapter(List<Music> musicList, String musicKey, int currentPage) {
        this.musicList = musicList;
        this.musicKey = musicKey;
        this.currentPage = currentPage;
        skinControlOperation = SkinControlOperation.getInstance();
        musicDataUtils = NetMusicDataUtils.getInstance();
        setItemCount(musicList.size());
    }

    /**
     * Updates the values used by the play check; rows that are already bound keep their current
     * look until they are bound again.
     */
    public void setCurrentPageAndMusicKey(String musicKey, int currentPage) {
        this.musicKey = musicKey;
        this.currentPage = currentPage;
    }


    /**
     * Swaps in the new list and resets the row count from its size.
     */
    public void notifyDateChanged(List<Music> musicList) {
        this.musicList = musicList;
        setItemCount(musicList.size());
    }

    /**
     * 设置播放的位置
     */
    public void setPlayIndex(int playIndex) {
        playMusicIndex = playIndex;
        // The index is stored in the shared NetMusicDataUtils because setDate reads it from there
        // rather than from playMusicIndex.
        musicDataUtils.setMusicPlayIndex(playMusicIndex);
        setItemCount(musicList.size());
    }

    /**
     * 设置播放停止状态
     */
    public void setPlayState(boolean isPlay) {
        // Records the flag and, if a playing row has been bound, starts or stops its animation at
        // once without rebinding.
        this.isPlay = isPlay;
        if (drawable != null) {

            if (isPlay) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }

    @NonNull
    @Override
    public SingerMusicListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.net_singer_music_list_item, viewGroup, false);
        return new SingerMusicListAdapter.ViewHolder(view);
    }


    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private ImageView playMusicIcon;
        private TextView tv_music_index;
        private TextView tv_music_name;
        private TextView tv_music_artist;
        private TextView tv_music_album;
        private TextView tv_music_hot;
        public ViewHolder(View itemView) {
            super(itemView);
            playMusicIcon = (ImageView) itemView.findViewById(R.id.btn_play_icon);
            tv_music_index = (TextView) itemView.findViewById(R.id.tv_music_index);
            tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
            tv_music_artist = (TextView) itemView.findViewById(R.id.tv_artist);
            tv_music_album = (TextView) itemView.findViewById(R.id.tv_album);
            tv_music_hot = (TextView) itemView.findViewById(R.id.tv_music_hot);
        }

        @Override
        public void setDate(int p) {
            super.setDate(p);
            // A null or empty list makes every bind a no-op.
            if (musicList == null || musicList.size() <= 0) {
                return;
            }
            //判断当前项是否正在播放
            LogUtil.logd(this, TAG, "验证播放：" + musicDataUtils.checkoutIsCurrentMusicPlay(musicList.get(p),
                    musicKey, currentPage));
            LogUtil.logd(this, TAG, "当前的播放位置：" + musicDataUtils.getMusicPlayIndex());
            // Both checks must pass: a matching position alone is not enough if the playing song
            // comes from another key or page.
            if (p == musicDataUtils.getMusicPlayIndex() && musicDataUtils.checkoutIsCurrentMusicPlay(musicList.get(p),
                    musicKey, currentPage)) {
                tv_music_index.setVisibility(View.GONE);
                playMusicIcon.setVisibility(View.VISIBLE);
                if (skinControlOperation.isDefaultSkin()) {
                    // With the default skin the animation comes from the skin resources; otherwise
                    // it is loaded from the app's own drawable.
                    playMusicIcon.setImageDrawable(skinControlOperation.getDrawable(R.drawable.xmly_play_iamge_anim));
                } else {
                    playMusicIcon.setImageResource(R.drawable.xmly_play_iamge_anim);
                }
                // Kept so setPlayState can control this row later; whether it runs now follows the
                // shared play state, not isPlay.
                drawable = (AnimationDrawable) playMusicIcon.getDrawable();
                if (musicDataUtils.getPlayState()) {
                    drawable.start();
                } else {
                    drawable.stop();
                }

                // Playing-row text uses the click color from app resources for non-default skins
                // and the skin's select color for the default skin.
                if (!skinControlOperation.isDefaultSkin()) {
                    tv_music_name.setTextColor(UITools.getResources()
                            .getColor(R.color.sound_name_text_click_color));
                    tv_music_artist.setTextColor(UITools.getResources()
                            .getColor(R.color.sound_name_text_click_color));
                    tv_music_album.setTextColor(UITools.getResources()
                            .getColor(R.color.sound_name_text_click_color));
                    tv_music_hot.setTextColor(UITools.getResources()
                            .getColor(R.color.sound_name_text_click_color));
                } else {
                    tv_music_name.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                    tv_music_artist.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                    tv_music_album.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                    tv_music_hot.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                }
            } else {
                // A row that is not playing shows its number, hides the icon and resets all four
                // texts to black, which clears a highlight left on a recycled holder.
                tv_music_index.setVisibility(View.VISIBLE);
                playMusicIcon.setVisibility(View.GONE);
                tv_music_name.setTextColor(UITools.getResources()
                        .getColor(R.color.black));
                tv_music_artist.setTextColor(UITools.getResources()
                        .getColor(R.color.black));
                tv_music_album.setTextColor(UITools.getResources()
                        .getColor(R.color.black));
                tv_music_hot.setTextColor(UITools.getResources()
                        .getColor(R.color.black));
            }
            // Every element must be a NetMusic, because the hot value is only read through that
            // type.
            NetMusic netMusic = (NetMusic) musicList.get(p);
            // Numbers start at 1, so the row at position 0 shows "1".
            tv_music_index.setText((p + 1) + "");
            tv_music_name.setText(musicList.get(p).getMusic_name());
            tv_music_artist.setText(musicList.get(p).getArtist());
            tv_music_album.setText(musicList.get(p).getAlbum());
            tv_music_hot.setText(netMusic.getHot());
        }
    }
}

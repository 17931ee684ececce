/*
 * Binds one singer's songs to rows with song name, artist and a cover that switches to a play or
 * stop indicator on the row being played. The list comes from the constructor or notifyView, and
 * onPlayIndexChanged records the player's index. ViewHolder.setDate combines that index with
 * MusicPlayStatus and the MusicOption flag to pick each row's background and cover. There are no
 * headers or click listeners here; the rows only show state.
 */
package com.cyratra.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.cloudmusic.musicinterface.onPlayIndexChangedListener;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.search.bean.SearchSummaryBean;

import java.util.List;

public class SearchSingerMusicListAdapter extends RecyclerViewBaseAdapter implements onPlayIndexChangedListener {
    private Context mContext = null;
    private List<SearchSummaryBean> singerMusicList = null;
    /**
     * Last index from onPlayIndexChanged; -1 equals no row position, so no row is marked as
     * playing before the first report.
     */
    private int playPosition = -1;
    /**
     * Shared by every holder as scratch; each bind reads it fresh from iv_cover before resizing.
     */
    private ViewGroup.LayoutParams para;

    public SearchSingerMusicListAdapter(Context mContext, List<SearchSummaryBean> list) {
        this.mContext = mContext;
        this.singerMusicList = list;
        // A null list fails here when its size is read; the reference is kept, not copied.
        setItemCount(this.singerMusicList.size());
    }

    /**
     * 刷新列表
     *
     * @param singerMusicList
     */
    public void notifyView(List<SearchSummaryBean> singerMusicList) {
        this.singerMusicList = singerMusicList;
        // The count follows the new list before every row is redrawn.
        setItemCount(this.singerMusicList.size());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout attributes are not resolved against the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.search_singer_music_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onPlayIndexChanged(int playIndex) {
        // Only stores the index; rows reflect it the next time they are bound.
        this.playPosition = playIndex;
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private ImageView iv_cover; //封面
        private TextView tv_music_name; //歌曲名字
        private TextView tv_singer_name; //歌手名字
        private RelativeLayout btn_music_item;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_music_name = itemView.findViewById(R.id.tv_music_name);
            tv_singer_name = itemView.findViewById(R.id.tv_singer_name);
            btn_music_item = itemView.findViewById(R.id.btn_music_item);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // Only the upper bound is checked; an out-of-range position leaves the row as last
            // bound.
            if (position < singerMusicList.size()) {
                tv_music_name.setText(singerMusicList.get(position).getMusic_Name());
                tv_singer_name.setText(singerMusicList.get(position).getMusic().getArtist());
                Music music = MusicPlayStatus.getInstance().getMusic();
                if (music != null) {
                    // The look depends on both the global playing state and the option flag; with
                    // a flag other than 10 the row takes the normal background and album cover.
                    if (MusicPlayStatus.getInstance().ispPlaying()) {//正在播放中
                        if (MusicOption.getInstance(MusicApplication.getInstance()).getFlg() == 10) {//播放状态
                            // A row is the playing one only when its name equals the current
                            // music's name and its position equals playPosition: if playPosition
                            // is 3, a same-named song at row 5 still gets the normal cover.
                            if (singerMusicList.get(position).getMusic_Name().equals(music.getMusic_name()) &&
                                    playPosition == position) {//正在播放当前
                                para = iv_cover.getLayoutParams();
                                // 25 by 18 pixels for the indicator, against 46 by 46 for the
                                // album cover; setting the params back applies the new size.
                                para.width = 25;//设置宽
                                para.height = 18;
                                iv_cover.setLayoutParams(para);
                                // 当前的播放 播放背景
                                GlideApp.with(MusicApplication.getInstance()).clear(iv_cover);
                                iv_cover.setImageResource(R.mipmap.search_play_volues);
                                // 选中背景
                                btn_music_item.setBackgroundResource(R.mipmap.search_music_item_click);
                            } else {//列表中不是播放的歌曲
                                // 正常背景
                                btn_music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                                para = iv_cover.getLayoutParams();
                                para.width = 46;//设置宽
                                para.height = 46;
                                iv_cover.setLayoutParams(para);
                                // Glide shows default_icon while the album image loads and when it
                                // fails.
                                GlideApp.with(MusicApplication.getInstance()).load(singerMusicList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                            }
                        } else {
                            // 正常背景
                            btn_music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                            para = iv_cover.getLayoutParams();
                            para.width = 46;//设置宽
                            para.height = 46;
                            iv_cover.setLayoutParams(para);
                            GlideApp.with(MusicApplication.getInstance()).load(singerMusicList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                        }
                    } else {
                        // Paused with flag 10, the matching row gets the stop indicator in place
                        // of the play one, using the same name and position test.
                        if (MusicOption.getInstance(MusicApplication.getInstance()).getFlg() == 10) {
                            //播放状态 准备停止
                            if (singerMusicList.get(position).getMusic_Name().equals(music.getMusic_name()) &&
                                    playPosition == position) {// 选中背景、停止背景
                                para = iv_cover.getLayoutParams();
                                para.width = 25;//设置宽
                                para.height = 18;
                                // The background ends as the selected one, since the second
                                // setBackgroundResource call below replaces the first.
                                iv_cover.setLayoutParams(para);
                                // 当前的播放 停止背景
                                GlideApp.with(MusicApplication.getInstance()).clear(iv_cover);
                                iv_cover.setImageResource(R.mipmap.search_stop_volues);
                                // 正常背景
                                btn_music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                                // 选中背景
                                btn_music_item.setBackgroundResource(R.mipmap.search_music_item_click);
                            } else {//列表中不是播放的歌曲
                                // 正常背景
                                btn_music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                                para = iv_cover.getLayoutParams();
                                para.width = 46;//设置宽
                                para.height = 46;
                                iv_cover.setLayoutParams(para);
                                GlideApp.with(MusicApplication.getInstance()).load(singerMusicList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                            }
                        } else {
                            // 正常背景
                            btn_music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                            para = iv_cover.getLayoutParams();
                            para.width = 46;//设置宽
                            para.height = 46;
                            iv_cover.setLayoutParams(para);
                            GlideApp.with(MusicApplication.getInstance()).load(singerMusicList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                        }
                    }
                } else {//列表中不是播放的歌曲
                    // 正常背景
                    btn_music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                    // No music in the play status means every row takes the normal background and
                    // album cover.
                    para = iv_cover.getLayoutParams();
                    para.width = 46;//设置宽
                    para.height = 46;
                    iv_cover.setLayoutParams(para);
                    GlideApp.with(MusicApplication.getInstance()).load(singerMusicList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                }
            }
        }
    }
}

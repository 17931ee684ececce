/*
 * Binds song search results to list rows grouped by source (network, local storage or TF card).
 * Data arrives through the constructor or notifyView, which also names the expanded group.
 * ViewHolder.setDate draws a header at each group's first row, the source label, the song and
 * artist names, a more or collapse button, and a cover that becomes a play or stop indicator on
 * the row matching MusicPlayStatus. onPlayIndexChanged records the player's index, and button
 * clicks go, with their row position, to the listeners from the two setters.
 */
package com.cyratra.search.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchSummaryBean;

import java.util.List;

public class SearchMusicAdapter extends RecyclerViewBaseAdapter implements onPlayIndexChangedListener {
    private onMoreClickListener moreClickListener = null;
    private onRetractClickListener retractClickListener = null;
    private List<SearchSummaryBean> summaryList = null;
    private Context mContext = null;
    /**
     * Scratch values shared by every ViewHolder: setDate overwrites both on each bind to compare a
     * row's type with the row above, so they carry no lasting state.
     */
    private MusicType lastMusicType = MusicType.Unknown;
    private MusicType currentMusicType = MusicType.Unknown;
    /**
     * When true, rows whose type equals musicType show the collapse button in place of the more
     * button.
     */
    private boolean isRetract = false;
    private MusicType musicType = null;
    /**
     * Last index from onPlayIndexChanged; -1 matches no row, so no row draws the playing indicator
     * before the first report.
     */
    private int playPosition = -1;
    private MusicOption musicOption = null;
    private ViewGroup.LayoutParams para;

    /**
     * The list must be non-null because its size is read here; the reference is kept, not copied.
     */
    public SearchMusicAdapter(Context context, List<SearchSummaryBean> summaryList) {
        this.mContext = context;
        this.summaryList = summaryList;
        this.musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        setItemCount(this.summaryList.size());
    }

    /**
     * 刷新列表
     *
     * @param summaryList
     */

    public void notifyView(List<SearchSummaryBean> summaryList, boolean isRetract, MusicType musicType) {
        //更新列表
        this.summaryList = summaryList;
        this.isRetract = isRetract;
        // The count follows the new list so the base adapter reports the new row total when the
        // refresh runs.
        setItemCount(this.summaryList.size());
        this.lastMusicType = MusicType.Unknown;
        this.currentMusicType = MusicType.Unknown;
        this.musicType = musicType;
        // Redraws every row, which is how new isRetract and musicType values reach rows already on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout attributes are not resolved against the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.search_music_item, null);
        return new ViewHolder(view);
    }

    /**
     * 播放位置发生改变的回调
     *
     * @param playIndex
     */
    @Override
    public void onPlayIndexChanged(int playIndex) {
        // Only stores the index; rows reflect it on their next bind.
        this.playPosition = playIndex;
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private RelativeLayout item_title, btn_more, music_item, btn_more_close;
        private ImageView iv_cover;
        private TextView tv_music_source, tv_music_name, tv_singer_name;

        public ViewHolder(View itemView) {
            super(itemView);
            item_title = itemView.findViewById(R.id.item_title);
            tv_music_source = itemView.findViewById(R.id.tv_music_source);
            tv_music_name = itemView.findViewById(R.id.tv_music_name);
            tv_singer_name = itemView.findViewById(R.id.tv_singer_name);
            btn_more = itemView.findViewById(R.id.btn_more);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            music_item = itemView.findViewById(R.id.music_item);
            btn_more_close = itemView.findViewById(R.id.btn_more_close);
        }

        @Override
        public void setDate(final int position) {
            super.setDate(position);
            // An empty list or a position past the end draws nothing, leaving the row as last
            // bound.
            if (summaryList.size() > 0) {
                if (position < summaryList.size()) {
                    currentMusicType = summaryList.get(position).getMusicType();
                    // A header shows at the first row and wherever the type differs from the row
                    // above: for types NET, NET, LOCAL it shows at 0 and 2 and hides at 1.
                    if (position == 0) {
                        item_title.setVisibility(View.VISIBLE);
                    } else {
                        lastMusicType = summaryList.get(position - 1).getMusicType();
                        if (currentMusicType != lastMusicType) {
                            item_title.setVisibility(View.VISIBLE);
                        } else {
                            item_title.setVisibility(View.GONE);
                        }
                    }
                    // Only the three known types set a label; any other type keeps the label from
                    // the last bind.
                    if (summaryList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_NET) { //网络音乐
                        tv_music_source.setText(mContext.getResources().getString(R.string.search_music_net_source));
                    } else if (summaryList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_LOCAL) { //本地音乐
                        tv_music_source.setText(mContext.getResources().getString(R.string.search_music_local_source));
                    } else if (summaryList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_TF) { //tf卡音乐
                        tv_music_source.setText(mContext.getResources().getString(R.string.search_music_tf_source));
                    }
                    tv_music_name.setText(summaryList.get(position).getMusic().getMusic_name());
                    tv_singer_name.setText(summaryList.get(position).getMusic().getArtist());

                    // Rebuilt on each bind so the listener captures this bind's position; the
                    // click is dropped if no listener is set.
                    btn_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (moreClickListener != null) {
                                moreClickListener.onMoreClick(v, position);
                            }
                        }
                    });
                    btn_more_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (retractClickListener != null) {
                                retractClickListener.onRetractClick(v, position);
                            }
                        }
                    });
                    // Exactly one of the two buttons is visible per row.
                    if (isRetract && summaryList.get(position).getMusicType() == musicType) {
                        btn_more.setVisibility(View.GONE);
                        btn_more_close.setVisibility(View.VISIBLE);
                    } else {
                        btn_more.setVisibility(View.VISIBLE);
                        btn_more_close.setVisibility(View.GONE);
                    }
                    // A row counts as the current song when its name matches the playing music's
                    // name; TextUtils.equals also treats two null names as equal.
                    Music music = MusicPlayStatus.getInstance().getMusic();
                    if (music != null) {//修改图标和背景
                        if (TextUtils.equals(music.getMusic_name(), summaryList.get(position).getMusic_Name())) {//当前列表项目播放的歌曲
                            if (MusicPlayStatus.getInstance().ispPlaying()) {//正在播放中
                                // While playing, the indicator appears only if the option flag is
                                // 10 and the reported index equals this position, so a same-named
                                // song elsewhere gets the normal cover.
                                if (musicOption.getFlg() == 10 &&
                                        playPosition == position) {//播放
                                    music_item.setBackgroundResource(R.mipmap.search_music_item_click);
                                    para = iv_cover.getLayoutParams();
                                    // Pixel sizes: 25 by 18 for the indicator, 46 by 46 for the
                                    // album cover; setting the params back applies the size.
                                    para.width = 25;//设置宽
                                    para.height = 18;
                                    iv_cover.setLayoutParams(para);
                                    iv_cover.setImageResource(R.mipmap.search_play_volues);
                                } else {//当前的播放状态改为了暂停
                                    music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                                    para = iv_cover.getLayoutParams();
                                    para.width = 46;//设置宽
                                    para.height = 46;
                                    iv_cover.setLayoutParams(para);
                                    GlideApp.with(MusicApplication.getInstance()).load(summaryList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                                }
                            } else {//暂停
                                // When paused, the play index is not compared, so with flag 10
                                // every row whose name matches shows the stop indicator.
                                if (MusicOption.getInstance(MusicApplication.getInstance()).getFlg() == 10) {//当前就是播放状态
                                    music_item.setBackgroundResource(R.mipmap.search_music_item_click);
                                    para = iv_cover.getLayoutParams();
                                    para.width = 25;//设置宽
                                    para.height = 18;
                                    iv_cover.setLayoutParams(para);
                                    iv_cover.setImageResource(R.mipmap.search_stop_volues);
                                } else {
                                    music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                                    para = iv_cover.getLayoutParams();
                                    para.width = 46;//设置宽
                                    para.height = 46;
                                    iv_cover.setLayoutParams(para);
                                    GlideApp.with(MusicApplication.getInstance()).load(summaryList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                                }
                            }
                        } else {
                            music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                            para = iv_cover.getLayoutParams();
                            para.width = 46;//设置宽
                            para.height = 46;
                            iv_cover.setLayoutParams(para);
                            GlideApp.with(MusicApplication.getInstance()).load(summaryList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                        }
                    } else {
                        // With no music in the play status every row shows its normal background
                        // and cover; Glide shows default_icon while loading or on failure.
                        music_item.setBackgroundResource(R.mipmap.search_music_item_normal);
                        para = iv_cover.getLayoutParams();
                        para.width = 46;//设置宽
                        para.height = 46;
                        iv_cover.setLayoutParams(para);
                        GlideApp.with(MusicApplication.getInstance()).load(summaryList.get(position).getAlbum_url()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                    }
                }
            }
        }
    }

    /**
     * A null listener is ignored, so a set listener stays until replaced by another non-null one.
     */
    public void setOnMoreClickListener(onMoreClickListener listener) {
        if (listener != null) {
            this.moreClickListener = listener;
        }
    }

    public void setOnRetreactClickListenr(onRetractClickListener listenr) {
        if (listenr != null) {
            this.retractClickListener = listenr;
        }
    }

    /**
     * The position passed is the one captured when the row was last bound.
     */
    public interface onMoreClickListener {
        void onMoreClick(View v, int postion);
    }

    public interface onRetractClickListener {
        void onRetractClick(View v, int postion);
    }
}

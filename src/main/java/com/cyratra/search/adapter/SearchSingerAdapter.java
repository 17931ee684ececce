/*
 * Binds singer search results to rows showing a header at the start of each source group, a source
 * label (network, local or TF card), the singer name and a Glide-loaded cover. The list comes from
 * the constructor or notifyView, and ViewHolder.setDate compares each row's type with the row
 * above to decide whether the header shows.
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
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchSingerBean;

import java.util.List;

public class SearchSingerAdapter extends RecyclerViewBaseAdapter {
    private Context mContext = null;
    private List<SearchSingerBean> singerList = null;
    /**
     * Scratch values shared by all holders and overwritten on every bind before they are read;
     * notifyView does not reset them, and no value carries from one bind to the next.
     */
    private MusicType lastMusicType = MusicType.Unknown;
    private MusicType currentMusicType = MusicType.Unknown;

    public SearchSingerAdapter(Context context, List<SearchSingerBean> singerList) {
        this.mContext = context;
        this.singerList = singerList;
        // A null list fails here when its size is read; the reference is kept, not copied.
        setItemCount(this.singerList.size());
    }

    /**
     * 刷新界面
     *
     * @param singerList
     */
    public void notifyView(List<SearchSingerBean> singerList) {
        this.singerList = singerList;
        // The count is taken from the new list before every row is redrawn.
        setItemCount(this.singerList.size());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.search_singer_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private ImageView iv_cover;
        private RelativeLayout title;
        private TextView tv_singer_name, tv_singer_source;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_singer_name = itemView.findViewById(R.id.tv_singer_name);
            tv_singer_source = itemView.findViewById(R.id.tv_singer_source);
            // The header id comes from com.rich.player.R, so the item layout must hold a view with
            // that id for title to be found.
            title = itemView.findViewById(com.rich.player.R.id.title);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // A null or empty list, or a position past its end, leaves the row as last bound.
            if (singerList != null) {
                if (singerList.size() > 0) {
                    if (position < singerList.size()) {
                        currentMusicType = singerList.get(position).getMusicType();
                        // For types LOCAL, TF, TF the header shows at 0 and 1 and hides at 2.
                        if (position == 0) {
                            title.setVisibility(View.VISIBLE);
                        } else {
                            lastMusicType = singerList.get(position - 1).getMusicType();
                            if (currentMusicType != lastMusicType) {
                                title.setVisibility(View.VISIBLE);
                            } else {
                                title.setVisibility(View.GONE);
                            }
                        }
                        // Only the three known types set a label; others clear it.
                        if (singerList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_NET) { //网络音乐
                            tv_singer_source.setText(mContext.getResources().getString(R.string.search_music_net_source));
                        } else if (singerList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_LOCAL) { //本地音乐
                            tv_singer_source.setText(mContext.getResources().getString(R.string.search_music_local_source));
                        } else if (singerList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_TF) { //tf卡音乐
                            tv_singer_source.setText(mContext.getResources().getString(R.string.search_music_tf_source));
                        } else {
                            tv_singer_source.setText("");
                        }
                        tv_singer_name.setText(singerList.get(position).getSingerName());
                        // default_icon stands in while the image loads and when it fails.
                        GlideApp.with(MusicApplication.getInstance()).load(singerList.get(position).getImageUrl()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(iv_cover);
                    }
                }
            }
        }
    }
}

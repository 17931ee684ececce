/*
 * Shows recommended albums as a title plus a cover image, reading only the inner list of the first
 * RecommendBean. The base adapter's stored count is set from that list in the constructor and on each refresh.
 * setDate checks every level of the nesting before binding.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.RecommendBean;

import java.util.ArrayList;

/**
 * 获取推荐列表的适配器
 */

public class RecommendAdapter extends RecyclerViewBaseAdapter {

    private ArrayList<RecommendBean> RecommendList;
    private Context mContext;

    public RecommendAdapter(ArrayList<RecommendBean> RecommendList, Context mContext) {
        this.RecommendList = RecommendList;
        this.mContext = mContext;
        // Takes the count from the first bean's result.list. An empty outer list, or a null result
        // or list, throws here.
        setItemCount(RecommendList.get(0).result.list.size());
    }

    /**
     * Replaces the data and sets the stored count from the new first bean's inner list, or to zero
     * when that list is missing.
     */
    public void setRecommendList(ArrayList<RecommendBean> recommendList) {
        this.RecommendList = recommendList;
        setItemCount(recommendList != null && recommendList.size() > 0 && recommendList.get(0).result != null
                && recommendList.get(0).result.list != null ? recommendList.get(0).result.list.size() : 0);
        notifyDataSetChanged();
    }

    @Override
    public void setItemCount(int count) {
        super.setItemCount(count);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.recommend_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {

        private TextView tv_item;
        private ImageView ImageView_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ImageView_item = itemView.findViewById(R.id.item_icon);
            tv_item = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void setDate(int position) {
            if (RecommendList != null && RecommendList.size() > 0 && RecommendList.get(0).result != null && RecommendList.get(0).result.list != null
                    && RecommendList.get(0).result.list.size() > 0) {
                // Positions past the end of the current list are skipped, which leaves that row's
                // views as they were.
                if (RecommendList.get(0).result.list.size() > position) {
                    tv_item.setText(RecommendList.get(0).result.list.get(position).album_title);
                    // Loading through the application instance ties the request to the application
                    // rather than to a screen. default_icon shows while the image loads and when
                    // loading fails.
                    GlideApp.with(MusicApplication.getInstance()).load(RecommendList.get(0).result.list.get(position).pic_big)
                            .placeholder(R.mipmap.default_icon)
                            .error(R.mipmap.default_icon).into(ImageView_item);
                }
            }
        }
    }
}

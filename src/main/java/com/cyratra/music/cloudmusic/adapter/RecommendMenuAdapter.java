/*
 * Drives a two-entry menu for new songs and new albums. Each row pairs a label with the icon at
 * the same index, and clicks go to the registered OnItemClickListener with the row position. It
 * keeps its own listener and count instead of using RecyclerViewBaseAdapter. setDate replaces the
 * labels, while the icons stay fixed.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;

/**
 * 推荐菜单适配器（新歌、新碟）
 */

public class RecommendMenuAdapter extends RecyclerView.Adapter<RecommendMenuAdapter.ViewHolder> {
    private Context mContext;
    private String[] RecommendMenuItem;
    /**
     * Only two icons exist, so the label array may hold at most two entries; a third row would
     * throw ArrayIndexOutOfBoundsException in ViewHolder.setDate.
     */
    private int[] RecommendMenuIconItem = new int[]{
            R.mipmap.new_music_icon, R.mipmap.new_dvd_icon};

    public RecommendMenuAdapter(String[] RecommendMenuItem, Context mContext) {
        this.RecommendMenuItem = RecommendMenuItem;
        this.mContext = mContext;
    }
    public void setDate(String[] strings) {
        this.RecommendMenuItem = strings;
        notifyDataSetChanged();
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.main_adapter_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setDate(position);
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the label array, so a new array passed to setDate changes
        // it on the next refresh.
        return RecommendMenuItem.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_icon);
            tv_item = itemView.findViewById(R.id.tv_title);
        }

        public void setDate(final int position) {
            imageView.setImageResource(RecommendMenuIconItem[position]);
            tv_item.setText(RecommendMenuItem[position]);
        }
    }
}

/*
 * Drives the main menu grid. Each row shows one label from the string array and the icon at the
 * same index in a fixed seven-icon table. A click goes to the registered OnItemClickListener along
 * with a position. In scene mode, clicks on rows after the third report an index one higher than
 * the row, so the listener sees the full menu's numbering with one entry left out. setDate can
 * swap the labels, but the icon table never changes.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;

/**
 * Function:主界面适配器（分类、推荐、歌手、排行榜、电台、新歌、新碟）
 */
public class CloudMusicAdapter extends RecyclerView.Adapter<CloudMusicAdapter.ViewHolder> {
    private Context mContext;
    private boolean isSceneMusic = false;
    private String[] MusicMenuItem;
    private int index = 0;
    /**
     * ViewHolder.setDate indexes this table by row position, so the label array may hold at most
     * seven entries; an eighth row would throw ArrayIndexOutOfBoundsException.
     */
    private int[] ImageViewItem = new int[]{
            R.mipmap.type_music, R.mipmap.recommend_icon, R.mipmap.songer_icon,
            R.mipmap.list_icon, R.mipmap.readio_icon, R.mipmap.new_music_icon,
            R.mipmap.new_dvd_icon};

    public CloudMusicAdapter(String[] MusicMenuItem, Context mContext, boolean isSceneMusic) {
        this.MusicMenuItem = MusicMenuItem;
        this.mContext = mContext;
        this.isSceneMusic = isSceneMusic;
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDate(String[] MusicMenuItem) {
        this.MusicMenuItem = MusicMenuItem;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adapterview = LayoutInflater.from(mContext).inflate(R.layout.main_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(adapterview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setDate(holder.itemView, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    if (isSceneMusic) {
                        // Scene-mode shift: row 3 reports 4 and row 5 reports 6, while rows 0 to 2
                        // pass through unchanged. The index field is reused across clicks and only
                        // holds the last shifted value.
                        if (position > 2) {
                            index = position;
                            index++;
                            onItemClickListener.OnItemClick(v, index);
                        } else {
                            onItemClickListener.OnItemClick(v, position);
                        }
                    } else {
                        onItemClickListener.OnItemClick(v, position);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only the label array sets the row count, so a null array throws NullPointerException
        // here.
        return MusicMenuItem.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item;
        private ImageView item_image;

        public ViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_icon);
            tv_item = itemView.findViewById(R.id.tv_title);
        }

        public void setDate(View v, final int position) {
            tv_item.setText(MusicMenuItem[position]);
            item_image.setImageResource(ImageViewItem[position]);
        }
    }
}

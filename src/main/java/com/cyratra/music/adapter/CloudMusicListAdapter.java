/*
 * RecyclerView adapter listing cloud tracks with a row number, title, singer and album, and
 * passing row taps to an optional OnRecyclerViewItemClickListener. The list is kept by reference
 * and its size drives getItemCount, so changes made to it show up after the usual notify calls.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.CloudMusicListInfos;

import java.util.List;

public class CloudMusicListAdapter extends RecyclerView.Adapter<CloudMusicListAdapter.viewHolder> {
    private List<CloudMusicListInfos> list;
    private OnRecyclerViewItemClickListener OnItemClickListener = null;
    private Context mContext;

    public CloudMusicListAdapter(Context mContext, List<CloudMusicListInfos> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)//这里监听用的自定义的监听器
    {
        // A null listener is ignored, so once set the listener cannot be cleared through this
        // method.
        if (listener == null) {
            return;
        }
        OnItemClickListener = listener;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters on the item's root are not applied by
        // the inflater.
        View view = View.inflate(mContext, R.layout.cloud_music_list_item, null);
        viewHolder mholder = new viewHolder(view);
        return mholder;
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, int position) {
        // The position is passed along so the holder can show the row number.
        holder.setData(list.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so the index matches the row's current place even if items
                // moved after binding.
                int i = holder.getLayoutPosition();
                if (OnItemClickListener != null) {
                    OnItemClickListener.onItemCilck(view, i);//这里有监听的时候，自定义的监听将被调用
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {
        private TextView tv_number;
        private TextView tv_music_name;
        private TextView tv_singer_name;
        private TextView tv_album_name;


        public viewHolder(View itemView) {
            super(itemView);
            tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
            tv_singer_name = (TextView) itemView.findViewById(R.id.tv_singer_name);
            tv_album_name = (TextView) itemView.findViewById(R.id.tv_album_name);
            tv_number = (TextView) itemView.findViewById(R.id.tv_music_nub);
        }

        public void setData(CloudMusicListInfos mCloudMusicListInfos, int position) {
            // The number shown is position + 1, e.g. the first row shows 1.
            tv_number.setText((position + 1) + "");
            tv_music_name.setText(mCloudMusicListInfos.getMusicName());
            tv_singer_name.setText(mCloudMusicListInfos.getSingerName());
            tv_album_name.setText(mCloudMusicListInfos.getAlbum());
        }
    }

    /**
     * 单击事件监听器
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemCilck(View view, int position);
    }

}

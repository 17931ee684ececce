/*
 * Lists chart categories in a RecyclerView, one row per MiguNewSongBean, showing its column name
 * and an icon. The icon is found by looking up that exact name in a fixed map built in the
 * constructor. The data list starts empty and is swapped out whole by setListDataList, which then
 * redraws every row. A row click passes the bound position and bean to the OnMiguListListener.
 */
package com.cyratra.yz_migumusic.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：该类主要设置列表的内容，显示榜单分类
 */
public class MiguListAdapter extends RecyclerView.Adapter<MiguListAdapter.MyViewHolder> {
    private static final String TAG = "MiguListAdapter";

    private Context mContent;
    private List<MiguNewSongBean> listDataList;
    private OnMiguListListener listener;
    // 设置榜单分类图片的 map
    private Map<String, Integer> listIconMap;

    public MiguListAdapter(Context context, OnMiguListListener onMiguListListener) {
        mContent = context;
        listener = onMiguListListener;
        listDataList = new ArrayList<>();
        // Keys must equal getColumnName() exactly, including case and spaces; any name not listed
        // keeps the normal_album default in onBindViewHolder.
        listIconMap = new HashMap<>();
        listIconMap.put("来电新人榜", R.mipmap.migu_list_newcomer);
        listIconMap.put("来电唱作人榜", R.mipmap.migu_list_singer_songwriter);
        listIconMap.put("新专辑榜", R.mipmap.migu_list_new_album);
        listIconMap.put("MV榜", R.mipmap.migu_list_mv);
        listIconMap.put("尖叫新歌榜", R.mipmap.migu_list_new_song);
        listIconMap.put("尖叫热歌榜", R.mipmap.migu_list_hot_song);
        listIconMap.put("尖叫原创榜", R.mipmap.migu_list_original);
        listIconMap.put("尖叫人气榜", R.mipmap.migu_list_popularity);
        listIconMap.put("内地榜", R.mipmap.migu_list_mainland);
        listIconMap.put("港台榜", R.mipmap.migu_list_hk_tw);
        listIconMap.put("欧美榜", R.mipmap.migu_list_europe_america);
        listIconMap.put("日韩榜", R.mipmap.migu_list_japan_korea);
        listIconMap.put("彩铃榜", R.mipmap.migu_list_ring);
        listIconMap.put("KTV榜", R.mipmap.migu_list_ktv);
        listIconMap.put("网络榜", R.mipmap.migu_list_network);
        listIconMap.put("美国billboard榜", R.mipmap.migu_list_billboard);
        listIconMap.put("英国UK榜", R.mipmap.migu_list_uk);
        listIconMap.put("韩国Melon榜", R.mipmap.migu_list_melon);
        listIconMap.put("美国iTunes榜", R.mipmap.migu_list_itunes);
        listIconMap.put("台湾Hito中文榜", R.mipmap.migu_list_hito);
        listIconMap.put("中国TOP排行榜", R.mipmap.migu_list_top);
    }

    @Override
    public MiguListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_show_content, parent, false);
        return new MiguListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MiguListAdapter.MyViewHolder holder, int position) {
        MiguNewSongBean miguNewSongBean = listDataList.get(position);

        int imageId = R.mipmap.normal_album;
        // Exact-name lookup: a column named "MV榜" gets migu_list_mv, while "MV 榜" or a null name
        // keeps normal_album.
        if (listIconMap.keySet().contains(miguNewSongBean.getColumnName())) {
            imageId = listIconMap.get(miguNewSongBean.getColumnName());
        }
        // Guards a zero id by showing migu_normal_icon instead.
        if (imageId != 0) {
            holder.listImage.setImageResource(imageId);
        } else {
            holder.listImage.setImageResource(R.mipmap.migu_normal_icon);
        }

        holder.listName.setText(miguNewSongBean.getColumnName());
        // Each bind sets a new click listener, replacing the one left from the row's earlier use;
        // it captures this bind's position and bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickListListener(position, miguNewSongBean);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return listDataList.size();
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits by the caller
     * change what the adapter reads without notifying it.
     */
    public void setListDataList(List<MiguNewSongBean> miguNewSongBeans) {
        listDataList = miguNewSongBeans;
        notifyDataSetChanged();
    }

    // item 点击事件
    public interface OnMiguListListener {
        void onClickListListener(int index, MiguNewSongBean miguNewSongBean);
    }

    /**
     * Holds the row views, looked up once for each inflated migu_show_content layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView listImage;
        ImageView playIcon;
        TextView listName;

        public MyViewHolder(View itemView) {
            super(itemView);
            listImage = itemView.findViewById(R.id.radio_album_image);
            playIcon = itemView.findViewById(R.id.radio_play_image);
            listName = itemView.findViewById(R.id.tv_album_title);
        }
    }
}

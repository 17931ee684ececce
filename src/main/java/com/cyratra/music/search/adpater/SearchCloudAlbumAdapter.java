/*
 * Shows album search results as rows of cover image and album name. The adapter keeps the caller's
 * album list by reference and passes its size to setItemCount, both when it is built and whenever
 * nofityData swaps in a new list. Each ViewHolder reads that same list at its position when
 * setDate is called, so the list and the count must always be replaced together.
 */
package com.cyratra.music.search.adpater;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.bean.AlbumBean;

import java.util.List;

/**
 * 网络搜索到的专辑列表的适配器
 */

public class SearchCloudAlbumAdapter extends BaseRecyclerViewAdapter {

    private List<AlbumBean.ResultBean.AlbumsBean> mAlbumList = null;

    public SearchCloudAlbumAdapter(List<AlbumBean.ResultBean.AlbumsBean> mAlbumList) {
        this.mAlbumList = mAlbumList;
        setItemCount(mAlbumList.size());
    }

    /**
     * Replaces the list reference rather than copying it; a null list throws here on size().
     */
    public void nofityData(List<AlbumBean.ResultBean.AlbumsBean> albumList){
        mAlbumList = albumList;
        setItemCount(mAlbumList.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.net_list_music_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder{

        /** 专辑封面*/
        private ImageView list_music_image = null;
        /** 专辑名*/
        private TextView tv_list_name = null;

        public ViewHolder(View itemView) {
            super(itemView);
            list_music_image = itemView.findViewById(R.id.list_music_image);
            tv_list_name = itemView.findViewById(R.id.tv_album_title);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // position indexes mAlbumList directly, so it must be below the size last passed to
            // setItemCount.
            tv_list_name.setText(mAlbumList.get(position).getName());
            // Glide shows normal_icon while the cover URL loads, then crops the loaded image to
            // fill the view.
            GlideApp.with(itemView.getContext())
                    .load(mAlbumList.get(position).getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.normal_icon).into(list_music_image);
        }
    }
}

/*
 * Shows artist search results as rows of artist name and picture. The caller's list is held by
 * reference, and its size goes to setItemCount both on construction and in notifyData. Each
 * ViewHolder reads the same list at its position in setDate, so the list and the count must always
 * be set together.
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
import com.cyratra.music.cloudmusic.bean.SearchSingerBean;

import java.util.List;

public class SearchSingerAdapter extends BaseRecyclerViewAdapter {

    private List<SearchSingerBean.ResultBean.ArtistsBean> singerList;


    public SearchSingerAdapter(List<SearchSingerBean.ResultBean.ArtistsBean> singerList) {
        this.singerList = singerList;
        setItemCount(singerList.size());
    }

    /**
     * Takes a new result list in place of the old one without copying it; a null list fails on
     * size().
     */
    public void notifyData(List<SearchSingerBean.ResultBean.ArtistsBean> singerList){
        this.singerList = singerList;
        setItemCount(singerList.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singer_list_item,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder{

        /** 显示歌手名*/
        private TextView tv_album_Name = null;
        /** 显示歌手图片*/
        private ImageView albumImage = null;

        public ViewHolder(View itemView) {
            super(itemView);

            // tv_album_Name is bound to tv_singer_name and shows the artist's name.
            tv_album_Name = itemView.findViewById(R.id.tv_singer_name);
            albumImage = itemView.findViewById(R.id.singer_image);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            tv_album_Name.setText(singerList.get(position).getName());
            // The normal_icon placeholder stays until Glide finishes loading the artist's picture
            // URL, which is then center-cropped.
            GlideApp.with(itemView.getContext())
                    .load(singerList.get(position).getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.normal_icon).into(albumImage);
        }
    }
}

/*
 * Adapter for music lists that reads only the first ListBean's content list and binds each row's
 * name and pic_s444 image. The no-arg constructor starts with an empty list and sets no item
 * count. addData later replaces the list, sets the count from that content size and notifies the
 * view.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.ListBean;

import android.app.Activity;

import com.cyratra.music.cloudmusic.bean.NewListBean;

import java.util.ArrayList;
import java.util.List;

public class ListMusicAdapter extends BaseRecyclerViewAdapter {
    private List<ListBean> listBeanList;

    public ListMusicAdapter(List<ListBean> listBeanList) {
        this.listBeanList = listBeanList;
        // The count comes from the first bean's content only, and get(0) throws on an empty list.
        setItemCount(listBeanList.get(0).getContent().size());
    }

    /**
     * The settings screens show the first NewListBean's playlists instead of ListBean content.
     */
    private List<NewListBean> newList;

    public ListMusicAdapter(Activity activity, List<NewListBean> list) {
        setList(list);
    }

    public void setList(List<NewListBean> list) {
        this.newList = list;
        setItemCount(list.get(0).getList().size());
    }

    public ListMusicAdapter() {
        listBeanList = new ArrayList<>();
    }

    /**
     * Replaces the data rather than appending, and the argument must hold at least one ListBean.
     */
    public void addData(List<ListBean> listBeanList) {
        this.listBeanList = listBeanList;
        setItemCount(listBeanList.get(0).getContent().size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.net_list_music_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private ImageView list_music_image;
        private TextView tv_list_name;

        public ViewHolder(View itemView) {
            super(itemView);
            list_music_image = (ImageView) itemView.findViewById(R.id.list_music_image);
            tv_list_name = itemView.findViewById(R.id.tv_album_title);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            if (newList != null) {
                tv_list_name.setText(newList.get(0).getList().get(position).getName());
                GlideApp.with(itemView.getContext())
                        .load(newList.get(0).getList().get(position).getCoverImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.normal_icon)
                        .into(list_music_image);
                return;
            }
            tv_list_name.setText(listBeanList.get(0).getContent().get(position).getName());
            GlideApp.with(itemView.getContext())
                    .load(listBeanList.get(0).getContent().get(position).getPic_s444())
                    .centerCrop()
                    .placeholder(R.mipmap.normal_icon)
                    .into(list_music_image);
        }
    }
}

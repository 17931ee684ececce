/*
 * Shows the content entries of the first ListBean in a RecyclerView, one row per entry with its
 * name and a centre-cropped image loaded by Glide. The adapter holds the list, and each
 * ViewHolder, being an inner class, reads that same list by position in setDate, so replacing it
 * through addData changes what every row binds.
 */
package com.cyratra.yz_migumusic.view.fragment;

import com.cyratra.music.GlideApp;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.bean.ListBean;

import java.util.ArrayList;
import java.util.List;

public class ListMusicAdapter extends BaseRecyclerViewAdapter {
    /**
     * Only index 0 is ever read, and the item count comes from that element's content list.
     */
    private List<ListBean> listBeanList;

    /**
     * Requires a non-empty list, because get(0) on an empty one throws before the adapter exists.
     */
    public ListMusicAdapter(List<ListBean> searchVideoBinds) {
        listBeanList = searchVideoBinds;
        setItemCount(listBeanList.get(0).getContent().size());
    }

    public ListMusicAdapter() {
        listBeanList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference, recomputes the count from its first element and redraws
     * all rows.
     */
    public void addData(List<ListBean> searchVideoBinds) {
        listBeanList = searchVideoBinds;
        setItemCount(listBeanList.get(0).getContent().size());
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ListMusicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.net_list_music_item, parent, false);
        return new ListMusicAdapter.ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private ImageView list_music_image;
        private TextView tv_list_name;

        public ViewHolder(View itemView) {
            super(itemView);
            list_music_image = itemView.findViewById(R.id.list_music_image);
            tv_list_name = itemView.findViewById(R.id.tv_album_title);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            tv_list_name.setText(listBeanList.get(0).getContent().get(position).getName());

            GlideApp.with(itemView.getContext())
                    .load(listBeanList.get(0).getContent().get(position).getPic_s444())
                    .centerCrop().placeholder(R.mipmap.normal_icon).into(list_music_image);

        }


    }


}

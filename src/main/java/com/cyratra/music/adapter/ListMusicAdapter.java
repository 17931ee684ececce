/*
 * Feeds playlist cells to a RecyclerView through RecyclerViewBaseAdapter. Only the first
 * NewListBean is read, and each cell shows one entry of its inner list with a name and a cover
 * image. Whenever data arrives, the size of that inner list is passed to setItemCount. Each
 * holder's setDate then binds the entry at its position.
 */
package com.cyratra.music.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.NewListBean;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListMusicAdapter extends RecyclerViewBaseAdapter {
    private List<NewListBean> listBeanList;
    public ListMusicAdapter(List<NewListBean> listBeanList){
        this.listBeanList = listBeanList;
        // Reads index 0 at once, so a null or empty list throws here.
        setItemCount(listBeanList.get(0).getList().size());
    }
    /**
     * Leaves setItemCount uncalled until addData supplies data.
     */
    public ListMusicAdapter(){
        listBeanList = new ArrayList<>();
    }

    public void addData(List<NewListBean> list){
        this.listBeanList = list;
        setItemCount(listBeanList.get(0).getList().size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.net_list_music_item,viewGroup,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{
        private TextView tv_list_name;//榜单名
        private ImageView list_music_image;
        public ViewHolder(View view){
            super(view);
            list_music_image = (ImageView) view.findViewById(R.id.list_music_image);
            tv_list_name = (TextView)view.findViewById(R.id.tv_album_title);

        }
        @Override
        public void setDate(int pos) {
            super.setDate(pos);
            tv_list_name.setText(listBeanList.get(0).getList().get(pos).getName());
            // Glide shows the placeholder icon until the cover loads, and centre-crops the cover
            // to fill the image view.
            Glide.with(itemView.getContext()).load(listBeanList.get(0).getList().get(pos).getCoverImgUrl()).centerCrop()
                    .placeholder(R.mipmap.normal_icon).into(list_music_image);
        }
    }
}

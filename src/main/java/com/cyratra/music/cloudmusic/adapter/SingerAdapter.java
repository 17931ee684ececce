/*
 * Lists singers in a grid, showing each name and large avatar. Only the first SingerBean in the
 * list is used, and its artist list supplies both the row count and the data for each row. The
 * base adapter calls setDate with a row position.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.SingerBean;

import java.util.List;

public class SingerAdapter extends BaseRecyclerViewAdapter {
    private List<SingerBean> singerList;

    public SingerAdapter(List<SingerBean> singerList) {
        this.singerList=singerList;
        // The row count is the size of the first bean's artist list, so an empty list fails here.
        setItemCount(this.singerList.get(0).artist.size());
    }
    /**
     * The settings screens list the first bean's artists (the cloud search form) instead of its
     * artist list.
     */
    private boolean showArtists = false;

    public SingerAdapter(List<SingerBean> singerList, Activity activity) {
        this.singerList = singerList;
        this.showArtists = true;
        setItemCount(this.singerList.get(0).artists.size());
    }

    public void setSingerList(List<SingerBean> singerList) {
        this.singerList = singerList;
        setItemCount(showArtists ? this.singerList.get(0).artists.size() : this.singerList.get(0).artist.size());
    }

    /**
     * Replaces the list and resets the count from the new first bean; nothing here refreshes the
     * rows.
     */
    public void notifyData(List<SingerBean> singerList){
        this.singerList=singerList;
        setItemCount(this.singerList.get(0).artist.size());
    }
    @NonNull
    @Override
    public SingerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singer_list_item,viewGroup,false);
        return new SingerAdapter.ViewHolder(view);
    }
    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder{
        private TextView tv_album_Name;
        private ImageView albumImage;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_album_Name=(TextView)itemView.findViewById(R.id.tv_singer_name);
            albumImage=(ImageView)itemView.findViewById(R.id.singer_image);
        }
        /**
         * Shows the name of artist p and loads its big avatar with Glide, center-cropped, with the
         * default icon shown until it loads.
         */
        @Override
        public void setDate(int p) {
            super.setDate(p);
            if (showArtists) {
                tv_album_Name.setText(singerList.get(0).artists.get(p).getName());
                GlideApp.with(itemView.getContext())
                        .load(singerList.get(0).artists.get(p).getAvatar_big())
                        .centerCrop()
                        .placeholder(R.mipmap.normal_icon)
                        .into(albumImage);
                return;
            }
            tv_album_Name.setText(singerList.get(0).artist.get(p).getName());
            GlideApp.with(itemView.getContext())
                    .load(singerList.get(0).artist.get(p).getAvatar_big())
                    .centerCrop()
                    .placeholder(R.mipmap.normal_icon)
                    .into(albumImage);
        }
    }
}

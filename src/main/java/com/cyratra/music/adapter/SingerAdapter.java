/*
 * Fills a RecyclerView grid with artists, each cell showing a name and an image loaded with Glide.
 * Only the artist list inside the first SingerBean is used. The constructor and notifyView both
 * take the item count from it, and setDate reads the same list by position.
 */
package com.cyratra.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.R;
import com.cyratra.music.bean.SingerBean;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;

import java.util.List;

/**
 * 新分类界面---》按歌手的grid
 */
public class SingerAdapter extends RecyclerViewBaseAdapter {
    private List<SingerBean> singerList;

    /**
     * Needs a non-empty list whose first element returns a non-null artist list; otherwise the
     * constructor throws.
     */
    public SingerAdapter(List<SingerBean> singerList) {
        this.singerList = singerList;
        setItemCount(singerList.get(0).getArtists().size());
    }

    /**
     * The count is updated before notifyDataSetChanged, so the RecyclerView binds against the new
     * size.
     */
    public void notifyView(List<SingerBean> singerList) {
        this.singerList = singerList;
        setItemCount(singerList.get(0).getArtists().size());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singer_list_item, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private ImageView albumImage;
        private TextView tv_album_Name;

        public ViewHolder(View view) {
            super(view);
            tv_album_Name = view.findViewById(R.id.tv_singer_name);
            albumImage = view.findViewById(R.id.singer_image);
        }

        @Override
        public void setDate(final int position) {
            super.setDate(position);
            tv_album_Name.setText(singerList.get(0).getArtists().get(position).getName());
            // normal_icon shows while the image loads, and centerCrop fills the cell by cropping
            // the overflow.
            Glide.with(itemView.getContext()).load(singerList.get(0).getArtists().get(position).getImg1v1Url())
                    .centerCrop()
                    .placeholder(R.mipmap.normal_icon)
                    .into(albumImage);
        }
    }
}

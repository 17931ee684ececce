/*
 * Binds a list of album entries into grid cells. Each cell shows a cover image loaded with Glide,
 * the album name, and a second text that is hidden. Tapping a cell calls the registered
 * AlbumClickListener with that cell's position. The data starts as an empty list, and setAlbumData
 * replaces it wholesale.
 */
package com.cyratra.music.buddhism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.buddhism.bean.BuddhismAllAlbumBean;

import java.util.ArrayList;
import java.util.List;

public class BuddhismAlbumAdapter extends RecyclerView.Adapter<BuddhismAlbumAdapter.MyViewHodle> {

    public static final String TAG = "BuddhismAlbumAdapter";
    private Context mContext;
    private List<BuddhismAllAlbumBean.TBean> albumData;
    AlbumClickListener listener;


    public BuddhismAlbumAdapter(Context mContext) {
        this.mContext = mContext;
        albumData = new ArrayList<>();
    }

    @Override
    public MyViewHodle onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xmly_show_album_adapter, viewGroup, false);
        MyViewHodle viewHodle = new MyViewHodle(view);
        return viewHodle;
    }

    @Override
    public void onBindViewHolder(MyViewHodle viewHodle, int position) {
        final int index = position;

        // Glide shows the normal_album placeholder until the cover loads, then crops the cover to
        // fill the image view.
        GlideApp.with(viewHodle.itemView.getContext())
                .load(albumData.get(position).getImg_url())
                .centerCrop()
                .placeholder(R.mipmap.normal_album)
                .into(viewHodle.albumIcon);

        viewHodle.albumName.setText(albumData.get(position).getName());
        viewHodle.albumAuthor.setText(albumData.get(position).getAlbum());
        // The author text is filled in but always hidden.
        viewHodle.albumAuthor.setVisibility(View.GONE);
        viewHodle.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped when no listener has been set.
                if (listener != null) {
                    listener.onAlbumClickListener(view, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumData.size();
    }

    /**
     * A null list is ignored and the old data is kept. The list is kept by reference and no notify
     * call is made, so callers must refresh the view themselves, as the fragment does by setting
     * the adapter again.
     */
    public void setAlbumData(List<BuddhismAllAlbumBean.TBean> arrayList) {
        if (arrayList != null) {
            this.albumData = arrayList;
        }
    }

    public void setAlbumClickListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    class MyViewHodle extends RecyclerView.ViewHolder {

        ImageView albumIcon;
        TextView albumName, albumAuthor;

        public MyViewHodle(View itemView) {
            super(itemView);
            albumIcon = itemView.findViewById(R.id.album_icon_image);
            albumName = itemView.findViewById(R.id.tv_album_name_title);
            albumAuthor = itemView.findViewById(R.id.album_curr_play_title);
        }
    }

    public interface AlbumClickListener {
        void onAlbumClickListener(View view, int position);

        void onAlbumLongClickListener(View view, int position);
    }
}

/*
 * Binds a list of Ximalaya Album objects to rows, loading each cover with Glide and showing the
 * album title. The owner fills the list through setAlbumData and registers an AlbumClickListener.
 * Tapping a row passes that row's position and Album to the listener. The adapter never announces
 * data changes itself, so the caller must trigger the redraw.
 */
package com.cyratra.music.ximalaya.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.cyratra.music.R;

import java.util.ArrayList;
import java.util.List;

public class XmlyShowAlbumAdapter extends RecyclerView.Adapter<XmlyShowAlbumAdapter.MyViewHodle> {
    public static final String TAG = "XmlyShowAlbumAdapter";
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives; setAlbumData
     * swaps in the caller's list by reference.
     */
    private List<Album> albumData;
    AlbumClickListener listener;

    public XmlyShowAlbumAdapter(Context mContext) {
        this.mContext = mContext;
        this.albumData = new ArrayList<>();
    }

    @Override
    public MyViewHodle onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHodle(LayoutInflater.from(mContext).inflate(R.layout.xmly_show_album_adapter, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(MyViewHodle myViewHodle, int position) {
        // The placeholder shows while the large cover loads, and centerCrop fills the icon view
        // without distorting the image.
        GlideApp.with(myViewHodle.itemView.getContext())
                .load(albumData.get(position).getCoverUrlLarge()).centerCrop()
                .placeholder(R.mipmap.normal_album)
                .into(myViewHodle.albumIcon);
        myViewHodle.albumName.setText(albumData.get(position).getAlbumTitle());
        // The announcer nickname is still set, but the next line hides the view, so rows show only
        // the cover and the title.
        myViewHodle.albumAuthor.setText(albumData.get(position).getAnnouncer().getNickname());
        myViewHodle.albumAuthor.setVisibility(View.GONE);
        myViewHodle.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (listener != null) {
                    listener.onAlbumClickListener(v,position,albumData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumData.size();
    }

    //更新专辑数据
    public void setAlbumData(List<Album> albumData) {
        if (albumData!=null){
            this.albumData = albumData;
        }
    }

    //设置专辑点击监听
    public void setAlbumClickListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    class MyViewHodle extends RecyclerView.ViewHolder {
        ImageView albumIcon;
        TextView albumName;
        TextView albumAuthor;


        public MyViewHodle(View itemView) {
            super(itemView);
            albumIcon = itemView.findViewById(R.id.album_icon_image);
            albumName = itemView.findViewById(R.id.tv_album_name_title);
            albumAuthor = itemView.findViewById(R.id.album_curr_play_title);
        }


    }

    public interface AlbumClickListener {
        void onAlbumClickListener(View view, int position,Album album);

        void onAlbumLongClickListener(View view, int position,Album album);
    }
}

/*
 * RecyclerView adapter that shows album covers and titles, drawing every row from the first
 * NewAlbumBean in the list it gets. The row count is pushed into the RecyclerViewBaseAdapter base
 * through setItemCount, and each holder's setDate looks up its album by position and loads the
 * cover with Glide.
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
import com.cyratra.music.bean.NewAlbumBean;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;

import java.util.List;

public class AlbumAdapter extends RecyclerViewBaseAdapter {
    private List<NewAlbumBean> mAlbumList = null;

    public AlbumAdapter(List<NewAlbumBean> albumList) {
        super();
        mAlbumList = albumList;
        // Only element 0 is read, so the list must hold at least one bean; an empty list throws
        // here.
        setItemCount(mAlbumList.get(0).getAlbums().size());
    }

    /**
     * Replaces the data and the count; the caller is left to trigger the view refresh.
     */
    public void nofityData(List<NewAlbumBean> albumList) {
        mAlbumList = albumList;
        setItemCount(mAlbumList.get(0).getAlbums().size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.net_list_music_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private ImageView list_music_image;
        private TextView tv_list_name;

        public ViewHolder(View itemView) {
            super(itemView);
            //专辑封面
            list_music_image = (ImageView) itemView.findViewById(R.id.list_music_image);
            //专辑名
            tv_list_name = (TextView) itemView.findViewById(R.id.tv_album_title);
        }

        @Override
        public void setDate(int postion) {
            super.setDate(postion);
            tv_list_name.setText(mAlbumList.get(0).getAlbums().get(postion).getName());
            // centerCrop fills the image view, and the default icon shows until the picture has
            // loaded.
            Glide.with(itemView.getContext()).load(mAlbumList.get(0).getAlbums().get(postion).getPicUrl())
                    .centerCrop().placeholder(R.mipmap.normal_icon).into(list_music_image);
        }
    }

}

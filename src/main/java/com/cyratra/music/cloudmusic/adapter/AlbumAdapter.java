/*
 * Adapter for new albums that reads only the first NewAlbumBean and, inside it, the list under
 * plaze_album_list, RM and album_list. The item count given to BaseRecyclerViewAdapter is that
 * inner list's size. Each ViewHolder binds a title and a cover from the same path by position, so
 * the outer list must be non-empty.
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
import com.cyratra.music.cloudmusic.bean.NewAlbumBean;

import java.util.List;

//新专辑
public class AlbumAdapter extends BaseRecyclerViewAdapter {
    private List<NewAlbumBean> mAlbumList = null;

    public AlbumAdapter(List<NewAlbumBean> albumList) {
        mAlbumList = albumList;
        // get(0) throws on an empty outer list, so construction needs at least one bean.
        setItemCount(mAlbumList.get(0).getPlaze_album_list().getRM().getAlbum_list().getList().size());
    }

    /**
     * Replaces the data and the item count but does not call notifyDataSetChanged itself, unlike
     * ListMusicAdapter.addData.
     */
    public void nofityData(List<NewAlbumBean> albumList) {
        mAlbumList = albumList;
        setItemCount(mAlbumList.get(0).getPlaze_album_list().getRM().getAlbum_list().getList().size());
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
            tv_list_name.setText(mAlbumList.get(0).getPlaze_album_list().getRM().getAlbum_list().getList().get(position).getTitle());
            GlideApp.with(itemView.getContext())
                    .load(mAlbumList.get(0).getPlaze_album_list().getRM().getAlbum_list().getList().get(position).getPic_big())
                    .centerCrop()
                    .placeholder(R.mipmap.normal_icon)
                    .into(list_music_image);
        }
    }
}

/*
 * Lists cloud music tracks, with a 1-based index, the title and the album title in each row. The
 * constructor and setMusicList both store the list and reset the item count from its size, so
 * neither accepts a null list. Rows are built from ssettings_cloud_music_list_item through the
 * inner ViewHolder.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.cloudmusic.bean.MusicBean;

import java.util.ArrayList;

public class SettingsCloudMusicListAdapter extends RecyclerViewBaseAdapter{

    private ArrayList<MusicBean> MusicList = null;
    private Context mContext;

    public SettingsCloudMusicListAdapter(ArrayList<MusicBean> mMusicList , Context mContext){
        MusicList = mMusicList;
        setItemCount(MusicList.size());
        this.mContext = mContext;
    }

    /**
     * Replaces the whole list and recounts the rows; the item count always follows the most
     * recently supplied list.
     */
    public void setMusicList(ArrayList<MusicBean> mMusicList){
        MusicList = mMusicList;
        setItemCount(MusicList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.ssettings_cloud_music_list_item,null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{

        private TextView tv_index,tv_music_name,tv_music_album_title;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_index = (TextView)itemView.findViewById(R.id.tv_music_index);
            tv_music_name = (TextView)itemView.findViewById(R.id.tv_music_name);
            tv_music_album_title = (TextView)itemView.findViewById(R.id.tv_album_title);
        }

        /**
         * If either the title or the album title is empty, binding stops early with the row's three
         * texts cleared, so a reused holder shows nothing of the track it showed before.
         */
        @Override
        public void setDate(int position) {
            super.setDate(position);
            if (TextUtils.isEmpty(MusicList.get(position).getTitle()) || TextUtils.isEmpty(MusicList.get(position).getAlbum_title())){
                tv_index.setText("");
                tv_music_name.setText("");
                tv_music_album_title.setText("");
                return;
            }
            // The index is 1-based, so position 0 is shown as "1".
            tv_index.setText((position+1)+"");
            tv_music_name.setText(MusicList.get(position).getTitle());
            tv_music_album_title.setText(MusicList.get(position).getAlbum_title());
        }
    }
}

/*
 * Shows a list of Music objects as rows with a one-based index, song name, artist, album and
 * formatted duration, inflated from type_music_list_item. The row count follows the list size in
 * the constructor and in notifyView, which also triggers a full refresh. Each holder's setDate
 * writes the bound item into the adapter's shared music and mNetMusic fields, then reads album and
 * duration from mNetMusic.
 */
package com.cyratra.music.typemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.NetMusic;
import com.cyratra.util.FormatUtil;

import java.util.List;

/**
 * @ClassName: TypeMusicListAdapter
 * @Description:点击进去分类歌单的适配器
 */

public class TypeMusicListAdapter extends RecyclerViewBaseAdapter{
    /**
     * 网络音乐
     */
    private NetMusic mNetMusic = null;
    /**
     * 当前音乐
     */
    private Music music = null;
    /**
     * 布局填充器
     */
    private LayoutInflater layoutInflater;
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 获取到的歌单列表
     */
    private List<Music> musicList;


    /**
     * 歌单列表适配器
     */
    public TypeMusicListAdapter(Context context, List<Music> musicList) {
        this.mContext = context;
        //设置list 并且传入musicList
        this.musicList = musicList;
        // A null list fails here on size; an empty one gives zero rows.
        setItemCount(musicList.size());

    }

    public void notifyView(List<Music> musicList) {
        this.musicList = musicList;
        setItemCount(musicList.size());
        // List and count are replaced before the refresh so that rebinding uses the new list.
        notifyDataSetChanged();

    }

    @Override
    public  TypeMusicListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent with attach set to false gives the row the parent's layout
        // parameters and leaves adding the view to RecyclerView.
        View view = layoutInflater.inflate(R.layout.type_music_list_item, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder
    {
        private TextView tv_index;
        private TextView tv_music_name;
        private TextView tv_singer_name;
        private TextView tv_album_name;
        private TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
            tv_singer_name = (TextView) itemView.findViewById(R.id.tv_singer_name);
            tv_album_name = (TextView) itemView.findViewById(R.id.tv_album_name);
            tv_time = (TextView) itemView.findViewById(R.id.time);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            //如果总数大于0
            if (musicList.size() > 0){
                //获取当前位置的音乐
                music = musicList.get(position);
                if (music != null) {
                    //判断为网络音乐的话，传入方法获得网络音乐
                    if (music instanceof NetMusic) {
                        // mNetMusic is a field of the adapter, not the holder, so it is set
                        // again for every bound item.
                        mNetMusic = (NetMusic) music;
                    } else {
                        mNetMusic = null;
                    }
                    // The shown index starts at one: position 0 displays "1".
                    tv_index.setText((position + 1) + "");
                    tv_music_name.setText(musicList.get(position).getMusic_name());
                    tv_singer_name.setText(musicList.get(position).getArtist());
                    tv_album_name.setText(mNetMusic != null ? mNetMusic.getAlbum() : "");
                    // Duration is divided by 1000 before formatting, so 215000 becomes 215.
                    tv_time.setText(mNetMusic != null ? FormatUtil.ShowTime(mNetMusic.getDuration() / 1000) : "");
                }
            }

        }
    }


}

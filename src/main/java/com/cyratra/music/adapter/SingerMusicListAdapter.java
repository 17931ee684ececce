/*
 * Lists one singer's songs in an adapter view, each row showing a number, song title, album title
 * and hotness. Only the song list of the first SingerMusicInfos is used. getCount, getItem and
 * getView each read it again on every call.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.SingerMusicInfos;

import java.util.ArrayList;

/**
 * 该适配器用于歌手音乐列表的展示,
 *
 */
public class SingerMusicListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must hold at least one element, because getCount reads element 0 directly and throws on an
     * empty list.
     */
    private ArrayList<SingerMusicInfos> SingerMuiscList;

    public SingerMusicListAdapter(Context mContext, ArrayList<SingerMusicInfos> SingerMuiscList) {
        this.mContext = mContext;
        this.SingerMuiscList = SingerMuiscList;
    }

    @Override
    public int getCount() {
        // A null or empty song list gives zero rows, so getItem and getView are never asked for a
        // row of it.
        if (SingerMuiscList.get(0).getSonglist() != null && SingerMuiscList.get(0).getSonglist().size() > 0) {
            return SingerMuiscList.get(0).getSonglist().size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return SingerMuiscList.get(0).getSonglist().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The four text views are looked up once per new row and kept in the tagged holder for
        // recycled rows.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.singermusic_item, null);
            holder = new ViewHolder();
            holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
            holder.tv_music_name = (TextView) convertView.findViewById(R.id.tv_music_name);
            holder.tv_ablum_name = (TextView) convertView.findViewById(R.id.tv_album_name);
            holder.tv_hot = (TextView) convertView.findViewById(R.id.tv_hot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbers are one-based: position 0 shows "1", position 9 shows "10".
        holder.tv_index.setText(position + 1 + "");
        holder.tv_music_name.setText(SingerMuiscList.get(0).getSonglist().get(position).getTitle());
        holder.tv_ablum_name.setText(SingerMuiscList.get(0).getSonglist().get(position).getAlbum_title());
        holder.tv_hot.setText(SingerMuiscList.get(0).getSonglist().get(position).getHot());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_index, tv_music_name, tv_ablum_name, tv_hot;
    }
}

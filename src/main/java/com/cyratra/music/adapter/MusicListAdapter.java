/*
 * Backs the now-playing song list. Each entry is a map with id, name, artist and album keys,
 * copied into the adapter's own list. setPlayMusicId finds the row of the playing song, stores it
 * in currentPosition, refreshes and tells the listener. getView then highlights that row with the
 * selected colours and icon, while every other row shows its number. A missing or empty artist or
 * album falls back to a shared unknown string.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MusicListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter: the constructor and setDataList copy entries into it, so later edits
     * to the caller's list do not show here.
     */
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

    private OnListPositionChangedListener listener;
    private int musicId;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * song id is set.
     */
    public int currentPosition;

    public interface OnListPositionChangedListener {
        void onPositionChangeg();
    }
    public MusicListAdapter(Context context, List<Map<String, Object>> dataList, OnListPositionChangedListener listener) {


        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    public void setPlayMusicId(int playMusicId) {
        LogUtil.logd(this, "设置播放id="+playMusicId);
        musicId = playMusicId;
        // Scans from the top and stops at the first map whose id, parsed from its string form,
        // equals the given id; a non-numeric id throws NumberFormatException. On a row that does
        // not match, currentPosition is set to -1, so an id with no match highlights no row; a
        // match later in the scan still overwrites it.
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> map = dataList.get(i);
            if (musicId == Integer.valueOf(map.get("id").toString())) {
                LogUtil.logd(this, "id="+playMusicId+"  原来的id="+map.get("id").toString()+"***"+i);
                currentPosition = i;
                break;
            }
            else {
                currentPosition = -1;
            }
        }
        notifyDataSetChanged();
        // The listener is called every time, so it must be non-null.
        listener.onPositionChangeg();
    }

    /**
     * Replaces the contents but does not refresh; the caller must follow with notifyDataSetChanged
     * or setPlayMusicId.
     */
    public void setDataList(List<Map<String, Object>> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        Map<String, Object> map = dataList.get(position);

        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.music_list_item, parent, false);

            holder.title = (TextView) view.findViewById(R.id.music_title);
            holder.artist = (TextView) view.findViewById(R.id.music_artist);
            holder.album = (TextView) view.findViewById(R.id.music_album);
            holder.selected = (ImageView) view.findViewById(R.id.music_is_selected);
            holder.layout = (RelativeLayout) view.findViewById(R.id.music_list_item_layout);
            holder.position = (TextView) view.findViewById(R.id.music_index);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }


        // Both branches set every colour, background and visibility, because a recycled row may
        // still carry the other state.
        if (position == currentPosition) {
            int selectcolor = MusicApplication.getInstance().getResources().getColor(R.color.selected_text_color);
            holder.title.setTextColor(selectcolor);
            holder.artist.setTextColor(selectcolor);
            holder.album.setTextColor(selectcolor);
            holder.layout.setBackgroundResource(R.color.selected_back_color);
            holder.selected.setVisibility(View.VISIBLE);
            holder.position.setVisibility(View.INVISIBLE);
        }
        else {
            int defaultColor = MusicApplication.getInstance().getResources().getColor(R.color.default_text_color);
            holder.title.setTextColor(defaultColor);
            holder.artist.setTextColor(defaultColor);
            holder.album.setTextColor(defaultColor);
            holder.layout.setBackgroundResource(android.R.color.transparent);
            holder.selected.setVisibility(View.INVISIBLE);
            holder.position.setVisibility(View.VISIBLE);
        }

        Object title = map.get("name");
        Object artist = map.get("artist");
        Object album = map.get("album");

        // Null values become empty strings, so the String casts below never see null. An empty
        // artist or album then shows the unknown label.
        title = title == null ? "" : title.toString();
        artist = artist == null ? "" : map.get("artist").toString();
        album = album == null ? "" : map.get("album").toString();

        holder.title.setText((String) title);

        holder.position.setText(String.valueOf(position + 1));

        if (((String) artist).isEmpty()) {
            holder.artist.setText(R.string.unknow);
        }
        else {
            holder.artist.setText((String) artist);
        }

        if (((String) album).isEmpty()) {
            holder.album.setText(R.string.unknow);
        }
        else {
            holder.album.setText((String) album);
        }
        return view;
    }

    class Holder {

        private TextView title;
        private TextView artist;
        private TextView album;
        private ImageView selected;
        private RelativeLayout layout;
        private TextView position;
    }

}

/*
 * Shows the area 1 play queue in the play screen, one row per Music with a 1-based number, name,
 * singer and mm:ss duration. Rows matching the cached current music get a distinct color, and taps
 * go through MusicListClickListener. getItemCount refreshes the cached current music from
 * MusicPlayStatusDefault whenever AreaManager reports area 1 control, and onBindViewHolder then
 * reads that cached value. setShowDate copies the given items into the adapter's own list.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放音乐列表
 */
public class PlayActivityShowMusicListAdapter extends RecyclerView.Adapter<PlayActivityShowMusicListAdapter.MyHolderView> {

    private Context mContext;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private List<Music> showDate;
    /**
     * Cached current music, used only for row colors. It is refreshed in getItemCount and stays
     * null until area 1 control is first seen.
     */
    private Music music;
    private AreaManager areaManager;
    private MusicListClickListener listClickListener;
    public PlayActivityShowMusicListAdapter(Context mContext) {
        this.mContext = mContext;
        showDate = new ArrayList<>();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager = AreaManager.getInstance();
    }

    @NonNull
    @Override
    public MyHolderView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_paly_activity_music_list_adapter,viewGroup,false);
        return new MyHolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolderView myHolderView, int i) {
        // showDate is never null, but a null element would fail on the getters below.
        Music data = showDate.get(i);
        // Display number is the position plus one, so row 0 shows "1".
        myHolderView.count.setText(""+(i+1));
        myHolderView.name.setText(data.getMusic_name());
        myHolderView.singer.setText(data.getArtist());
        // Splits a millisecond duration into zero-padded minutes and seconds. For 185000:
        // 185000/60000 = 3, giving "03"; 185000%60000 = 5000 and 5000/1000 = 5, giving "05";
        // result "03:05". Minutes do not roll into hours, so 65 minutes shows as "65:xx".
        String time = (data.getDuration()/60000 < 10 ? "0"+(data.getDuration()/60000) : (data.getDuration()/60000)) + ":" +
                (data.getDuration()%60000/1000 < 10 ? "0"+(data.getDuration()%60000/1000) : (data.getDuration()%60000/1000));
        myHolderView.time.setText(time);
        // Three cases: no cached music gives black for every row; a matching music id gives the
        // "on" color; any other row gets the select color.
        int color = music == null ? UITools.getResources().getColor(R.color.black) :
                (music.getMusic_id() == data.getMusic_id() ?
                        mContext.getResources().getColor(R.color.local_music_item_text_on_color) : mContext.getResources().getColor(R.color.play_activity_coloc_select));
        myHolderView.count.setTextColor(color);
        myHolderView.name.setTextColor(color);
        myHolderView.singer.setTextColor(color);
        myHolderView.time.setTextColor(color);
        // The lambda captures the bound position and item, so the listener gets the row that was
        // tapped.
        myHolderView.itemView.setOnClickListener(view -> {
            if(listClickListener!=null){
                listClickListener.onMusicListClickListener(view,i, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Refreshes the cached music as a side effect. RecyclerView queries the count before
        // binding, so each notifyDataSetChanged picks up the current track. Outside area 1 control
        // the last cached value is kept.
        if(areaManager.isArea1Control()){
            music = musicPlayStatusDefault.getMusic();
        }
        return showDate.size();
    }
    class MyHolderView extends RecyclerView.ViewHolder {
        TextView count;
        TextView name;
        TextView singer;
        TextView time;
        public MyHolderView(@NonNull View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.music_list_count);
            name = itemView.findViewById(R.id.music_list_name);
            singer = itemView.findViewById(R.id.music_list_singer);
            time = itemView.findViewById(R.id.music_list_time);
        }
    }

    public interface MusicListClickListener {
        void onMusicListClickListener(View view, int position, Music data);
    }
    /***
     * 设置显示的数据
     * @param showDate
     */
    public void setShowDate(List<? extends Music> showDate) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show until setShowDate is called again.
        this.showDate.clear();
        this.showDate.addAll(showDate);
        notifyDataSetChanged();
    }

    /**
     * Clears the listener so taps no longer call back; the per-row lambdas check for null when
     * tapped.
     */
    public void removeMusicListClickListener(){
        listClickListener = null;
    }

    public void setMusicListClickListener(MusicListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }
}

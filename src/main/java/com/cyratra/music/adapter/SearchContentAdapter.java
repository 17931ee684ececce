/*
 * Shows MusicInfo search results in a RecyclerView, one row per song with album art, title and
 * singer. Taps and long presses on a row go to a SearchMusicClickListener. The list arrives
 * through setMusicList, which stores the reference and redraws every row. Until then getItemCount
 * reports zero, so no row is bound. Each bind asks the PlayMusic singleton which song is playing
 * and paints the matching row golden, so the highlight only refreshes when rows are rebound.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.List;

public class SearchContentAdapter extends RecyclerView.Adapter<SearchContentAdapter.MyViewHolder>{
    private static final String TAG = "LocalMusicShowListAdapt";
    private Context mContent;
    private List<MusicInfo> musicList;
    /**
     * Shared player singleton, read on every bind to find the song that is playing now.
     */
    private PlayMusic playMusic;
    private SearchMusicClickListener listener;

    public SearchContentAdapter(Context context, SearchMusicClickListener localMusicClickListener) {
        mContent = context;
        listener = localMusicClickListener;
        playMusic = PlayMusic.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContent).inflate(R.layout.local_music_show_item,parent,false);
        return new MyViewHolder(mView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Rows are only requested for positions below getItemCount. That count is zero while
        // musicList is null, so the list is set by the time this runs.
        if(musicList.size() >= position){
            final MusicInfo musicInfo = musicList.get(position);
            // A null entry returns early and leaves the recycled holder showing whatever image,
            // text and colours it last had.
            if(musicInfo ==null){
                return;
            }
            // Glide shows the normal_album image while the cover loads, and center-crops the
            // result to fill the view.
            GlideApp.with(holder.itemView.getContext()).load(musicInfo.getPicUrl()).centerCrop().placeholder(R.mipmap.normal_album).into(holder.album);
            holder.musicName.setText(musicInfo.getMusicName());
            holder.musicSinger.setText(musicInfo.getSingerName());

            // Songs are matched by id against the player's current song. The else branch must
            // reset the colour because a recycled holder may still be golden from an earlier row.
            if(playMusic.getPlayingMusic()!=null && playMusic.getPlayingMusic().getMusicId() == musicInfo.getMusicId()){
                holder.musicName.setTextColor(mContent.getResources().getColor(R.color.golden));
                holder.musicSinger.setTextColor(mContent.getResources().getColor(R.color.golden));
            }else {
                holder.musicName.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                holder.musicSinger.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the adapter's current list and the bound position, not
                    // the MusicInfo itself.
                    listener.onSearchMusicClickListener(musicList,position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongSearchMusicClickListener(musicList,position);
                    // Returning false leaves the long press unconsumed, so a normal click can
                    // still follow when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (musicList == null){
            return 0;
        }else {
            Log.d(TAG, "getItemCount: musicList.size() = "+musicList.size());
            return musicList.size();
        }
    }

    public void setMusicList(List<MusicInfo> musicList){
        // Replaces the list by reference and rebinds every row. Passing null empties the view.
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView album;//专辑图片
        TextView musicName;
        TextView musicSinger;
        public MyViewHolder(View itemView) {
            super(itemView);
            album = (ImageView)itemView.findViewById(R.id.music_item_album);
            musicName = (TextView)itemView.findViewById(R.id.music_item_name);
            musicSinger = (TextView)itemView.findViewById(R.id.music_item_time);
        }
    }

    public interface SearchMusicClickListener{

         void onSearchMusicClickListener(List<MusicInfo> musicInfos, int position);

         void onLongSearchMusicClickListener(List<MusicInfo> musicInfos, int position);
    }
}

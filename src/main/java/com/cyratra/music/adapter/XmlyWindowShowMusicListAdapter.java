/*
 * Lists Ximalaya Track objects in a RecyclerView as two-line rows: the title, and the track's
 * update time formatted as yyyy-MM-dd. A row is coloured golden only when PlayMusic reports a
 * playing music and its title equals that of the track XimalayaOption returns from getPlayTrack.
 * Every other row is off_white_on_gold. A tap hands the row position and the whole list to
 * XmlyMusicClickListener. setTrackList swaps the list and rebinds all rows, which also refreshes
 * the highlight.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.R;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XmlyWindowShowMusicListAdapter extends RecyclerView.Adapter<XmlyWindowShowMusicListAdapter.MyViewHolder> {
    private static final String TAG = "MiguWindowShowMusicList";

    private Context mContent;
    private List<Track> trackList;
    private XmlyMusicClickListener listener;

    public XmlyWindowShowMusicListAdapter(Context mContext,XmlyMusicClickListener listener){
        mContent=mContext;
        trackList=new ArrayList<>();
        this.listener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContent).inflate(R.layout.two_text_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Track track=trackList.get(position);
        if(track!=null){
            holder.musicName.setText(track.getTrackTitle());
            // Formats in the device's default time zone, so the same timestamp can show a
            // different day on differently configured devices.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            // getUpdatedAt is read as epoch milliseconds. For example, 86400000 gives 1970-01-02
            // in UTC.
            String dateStr= sdf.format(new Date(track.getUpdatedAt()));
            holder.musicSinger.setText(dateStr);

            Track playTrack= XimalayaOption.getInstance(mContent).getPlayTrack();
            // Tracks are matched by title alone, so every row sharing the playing track's title is
            // highlighted.
            if(PlayMusic.getInstance().getPlayingMusic()!=null
                    && playTrack!=null
                    && track.getTrackTitle().equals(playTrack.getTrackTitle())){
                // Both branches set the colour on both views because a recycled holder otherwise
                // keeps the colour of the row it showed before.
                holder.musicName.setTextColor(mContent.getResources().getColor(R.color.golden));
                holder.musicSinger.setTextColor(mContent.getResources().getColor(R.color.golden));
            }else{
                holder.musicName.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
                holder.musicSinger.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        // Passes the adapter's own list, not a copy, so the receiver sees the same
                        // objects the rows were bound from.
                        listener.onXmlyMusicClickListener(position,trackList);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setTrackList was given null, so no row is bound in that case.
        if(trackList==null) return 0;
        return trackList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView musicName;
        TextView musicSinger;
        public MyViewHolder(View itemView) {
            super(itemView);
            musicName=itemView.findViewById(R.id.item_music_name);
            musicSinger=itemView.findViewById(R.id.item_music_singer);
        }
    }

    public void setTrackList(List<Track> trackList) {
        // Stores the reference as given. Any later edits by the caller show up only after another
        // notify.
        this.trackList = trackList;
        notifyDataSetChanged();
    }


    public interface XmlyMusicClickListener{
        /**
         * positon is the tapped row's index into playList.
         */
        void onXmlyMusicClickListener(int positon,List<Track> playList);
    }
}

/*
 * Lists an album's tracks with row number, title, play count and update date. The track whose data
 * id equals clickID is marked with a frame animation, a listening icon and highlight colors.
 * clickID is static, so all instances of this adapter share the marked track, and the mark
 * outlives any one adapter. A tap records the tapped track's id, reports it to the
 * TrackClickListener held through a WeakReference, and redraws all rows. The owner fills the rows
 * with setTrackList, moves the mark with setClickPosition and switches the animation with
 * playStatu.
 */
package com.cyratra.music.ximalaya.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XmlyShowTracksAdapter extends RecyclerView.Adapter<XmlyShowTracksAdapter.MyViewHodle> {
    public static final String TAG = "XmlyShowTracksAdapter";
    private Context mContext;
    private List<Track> trackList;
    /**
     * Starts true, so the marked row animates. playStatu changes it only for rows bound
     * afterwards, since it does not redraw.
     */
    private boolean isPlayAnim = true;
    /**
     * Static and compared with Track data ids; -1 means no track is marked.
     */
    private static long clickID = -1;
    /**
     * Held weakly so the adapter does not keep its listener alive. Once the listener is collected,
     * taps do nothing.
     */
    private WeakReference<TrackClickListener> listenerWeakReference;

    public XmlyShowTracksAdapter(Context mContext) {
        this.mContext = mContext;
        this.trackList = new ArrayList<>();
    }

    @Override
    public MyViewHodle onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHodle(LayoutInflater.from(mContext).inflate(R.layout.xmly_show_tracks_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHodle myViewHodle, int i) {
        Track track = trackList.get(i);
        // Numbers rows from 1: position 0 shows "1" and position 9 shows "10".
        myViewHodle.itemCount.setText(i + 1 + "");
        myViewHodle.name.setText(track.getTrackTitle());
        myViewHodle.playCount.setText(track.getPlayCount() + "");
        // getUpdatedAt is read as milliseconds since the epoch and printed as year-month-day in
        // the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(track.getUpdatedAt());
        String format = simpleDateFormat.format(date);
        myViewHodle.updateTime.setText(format);

        if (clickID == track.getDataId()) {
            myViewHodle.playAnim.setVisibility(View.VISIBLE);
            myViewHodle.itemCount.setVisibility(View.GONE);
            // Set before the cast to AnimationDrawable below, which relies on this resource being
            // an animation.
            myViewHodle.playAnim.setImageResource(R.drawable.xmly_play_iamge_anim);
            myViewHodle.playImage.setImageResource(R.mipmap.xmly_track_listen_on);
            myViewHodle.name.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
            myViewHodle.playCount.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
            myViewHodle.updateTime.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
            AnimationDrawable anim = (AnimationDrawable) myViewHodle.playAnim.getDrawable();
            if (isPlayAnim) {
                anim.start();
            } else {
                anim.stop();
            }
        } else {
            // The animation takes the place of the row number only on the marked row. Other rows
            // show the number again because holders are recycled.
            myViewHodle.playAnim.setVisibility(View.GONE);
            myViewHodle.itemCount.setVisibility(View.VISIBLE);
            myViewHodle.playImage.setImageResource(R.mipmap.xmly_track_listen_off);
            myViewHodle.name.setTextColor(mContext.getResources().getColorStateList(R.color.off_white_on_green));
            myViewHodle.playCount.setTextColor(mContext.getResources().getColorStateList(R.color.off_white_on_green));
            myViewHodle.updateTime.setTextColor(mContext.getResources().getColorStateList(R.color.off_white_on_green));
        }
        myViewHodle.itemView.setOnClickListener(v -> {
            // listenerWeakReference is dereferenced without a null check, so setTrackClickListener
            // must be called before rows can be tapped.
            if (listenerWeakReference.get() != null) {
                clickID = track.getDataId();
                listenerWeakReference.get().onTrackClickListener(v, i, trackList.get(i));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return trackList.size();
    }


    public void setTrackList(List<Track> trackList, int page) {
        // Page 1 means a fresh list, so the mark is cleared. On later pages the mark is kept; for
        // example, clickID 12345 still marks that track if it appears again.
        if (page == 1) {
            clickID = -1;
        }
        // The rows are replaced, not appended, and nothing is redrawn here, so the caller must
        // notify the adapter.
        this.trackList.clear();
        this.trackList.addAll(trackList);

    }

    /**
     * Takes a track data id, not a row position, and does not redraw.
     */
    public void setClickPosition(long clickID) {
        XmlyShowTracksAdapter.clickID = clickID;
    }

    public void playStatu(boolean isPlayAnim) {
        this.isPlayAnim = isPlayAnim;
    }

    public void setTrackClickListener(XmlyShowTracksAdapter.TrackClickListener listener) {

        // Only the first listener is kept. Later calls are ignored, even if the first listener has
        // since been collected.
        if (listenerWeakReference == null) {
            listenerWeakReference = new WeakReference<>(listener);
        }
    }

    class MyViewHodle extends RecyclerView.ViewHolder {
        ImageView playAnim;
        TextView itemCount;
        TextView name;
        ImageView playImage;
        TextView playCount;
        TextView updateTime;

        public MyViewHodle(View itemView) {
            super(itemView);
            playAnim = itemView.findViewById(R.id.track_play_anim);
            itemCount = itemView.findViewById(R.id.track_item_count);
            name = itemView.findViewById(R.id.tracks_name);
            playImage = itemView.findViewById(R.id.track_play_image);
            playCount = itemView.findViewById(R.id.tracks_play_count);
            updateTime = itemView.findViewById(R.id.tracks_update_time);

        }
    }

    public interface TrackClickListener {
        void onTrackClickListener(View view, int position, Track track);

        void onTrackLongClickListener(View view, int position, Track track);
    }
}

/*
 * Wraps a Track as a RecyclerView cell of item type 1 that shows the track title beside its small
 * cover image, using the cell_text_image2 layout.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;

public class TrackCell extends RVBaseCell<Track> {
    public static final int TYPE=1;

    public TrackCell(Track track) {
        super(track);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text_image2,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.getTextView(R.id.cell_text).setText(mData.getTrackTitle());
        // The cover is loaded through the application context, so the request is not tied to the
        // hosting activity's lifecycle.
        Glide.with(MusicApplication.getInstance())
                .load(mData.getCoverUrlSmall())
                .into(holder.getImageView(R.id.cell_image));
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

/*
 * Wraps a Radio as a RecyclerView cell of item type 1 that shows the station name and its small
 * cover image, using the cell_text_image2 layout.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;

public class RadioCell extends RVBaseCell<Radio> {

    public static final int TYPE=1;

    public RadioCell(Radio radio) {
        super(radio);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text_image2,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.getTextView(R.id.cell_text).setText(mData.getRadioName());
        // Glide loads the small cover URL through the application context, so the load outlives
        // any single activity and is not stopped with it.
        Glide.with(MusicApplication.getInstance())
                .load(mData.getCoverUrlSmall())
                .into(holder.getImageView(R.id.cell_image));
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

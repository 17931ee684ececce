/*
 * Wraps a Music entry as a plain list row of item type 1 that shows a one-based index, the track
 * name and the artist, with no playing highlight.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;

public class BootMusicCell extends RVBaseCell<Music> {
    public static final int TYPE=1;

    public BootMusicCell(Music music) {
        super(music);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.music_list_item,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.getTextView(R.id.cell_name).setText(mData.getMusic_name());
        // One-based numbering: position 0 shows 1.
        holder.getTextView(R.id.cell_index).setText(String.valueOf(position+1));
        holder.getTextView(R.id.cell_artist).setText(mData.getArtist());
        // Both visibilities are set on every bind. A recycled music_list_item row therefore always
        // ends with the index shown and the selection icon hidden, whatever it showed before.
        holder.getImageView(R.id.cell_selected).setVisibility(View.INVISIBLE);
        holder.getTextView(R.id.cell_index).setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

/*
 * Wraps an Album as a RecyclerView cell of item type 1 that shows the album title beside its small
 * cover image, using the cell_text_image2 layout.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;

public class AlbumCell extends RVBaseCell<Album> {



    public AlbumCell(Album album) {
        super(album);
    }

    public static final int TYPE=1;



    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout_ attributes are ignored and the
        // RecyclerView supplies default layout params.
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text_image2,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.getTextView(R.id.cell_text).setText(mData.getAlbumTitle());
        // Glide is given the application context, so this load is not tied to any activity's
        // lifecycle and is not stopped with it.
        Glide.with(MusicApplication.getInstance())
                .load(mData.getCoverUrlSmall())
                .into(holder.getImageView(R.id.cell_image));
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

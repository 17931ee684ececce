/*
 * Wraps a Category as a RecyclerView cell of item type 1 that shows the category name and its
 * small cover image, inflated from the cell_text_image layout without a parent.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.util.LogUtil;

public class ProCateCell extends RVBaseCell<Category> {
    public static final int TYPE=1;
    public ProCateCell(Category category) {
        super(category);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text_image,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Logs the category name on every bind, which happens again each time a recycled row
        // scrolls into view.
        LogUtil.logd(this,"onBindViewHolder  =="+mData.getCategoryName());
        holder.getTextView(R.id.cell_text).setText(mData.getCategoryName());

        // The cover is loaded through the application context, so the request is not bound to an
        // activity's lifecycle. Whatever the row showed before stays until the new image arrives.
        Glide.with(MusicApplication.getInstance())
                .load(mData.getCoverUrlSmall())
                .into(holder.getImageView(R.id.cell_image));

    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

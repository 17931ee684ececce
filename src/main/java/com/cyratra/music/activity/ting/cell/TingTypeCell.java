/*
 * Wraps a TingType as a RecyclerView cell of item type 1 that shows the type's name with its icon,
 * using the ting_type_cell layout.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.ting.entity.TingType;
import com.cyratra.music.util.LogUtil;

public class TingTypeCell extends RVBaseCell<TingType> {
    public static final int TYPE=1;

    public TingTypeCell(TingType type) {
        super(type);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ting_type_cell,null));
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Logged on every bind, including each rebind of a recycled row.
        LogUtil.logd(this,"onBindViewHolder  =="+mData.getName());
        holder.getTextView(R.id.cell_text).setText(mData.getName());
        // getIcon is used as a drawable resource id and set as the image view's background, not
        // its source image.
        holder.getImageView(R.id.cell_image).setBackgroundResource(mData.getIcon());
    }
}

/*
 * Wraps a Province as a text-only RecyclerView cell of item type 1 that shows the province name.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.R;

public class ProvCell extends RVBaseCell<Province> {

    public static final int TYPE=1;

    public ProvCell(Province province) {
        super(province);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the cell_text root's layout_ attributes are dropped and
        // the RecyclerView's default params apply.
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.getTextView(R.id.cell_text).setText(mData.getProvinceName());
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

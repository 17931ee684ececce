/*
 * Wraps a Tag as a text-only RecyclerView cell of item type 1 that shows the tag name, using the
 * cell_text layout.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.R;

public class TagCell extends RVBaseCell<Tag> {

    public static final int TYPE=1;

    public TagCell(Tag tag) {
        super(tag);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view, so the root's layout_ attributes are ignored and the
        // RecyclerView assigns default layout params.
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.getTextView(R.id.cell_text).setText(mData.getTagName());
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

/*
 * Lists IotFloor entries as single text rows, each showing the floor's getFloorSplit value.
 */
package com.cyratra.smartui.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;

public class FloorAdapter extends BaseQuickAdapter<IotFloor, BaseViewHolder> {

    public FloorAdapter() {
        super(R.layout.one_textview_left_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IotFloor floor) {
        TextView tv = baseViewHolder.getView(R.id.tv_name);
        // Padding is set in pixels and text size in sp. Both are reapplied on every bind, together
        // with a fixed background colour, so every row looks the same whatever the layout's
        // defaults are.
        tv.setPadding(40, 30, 30, 40);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        baseViewHolder.setBackgroundRes(R.id.tv_name, R.color.radio_text_select_color);
        baseViewHolder.setText(R.id.tv_name, floor.getFloorSplit());
    }
}

/*
 * Wraps a Schedule as a text-only RecyclerView cell of item type 1 whose label is the name of the
 * program the schedule entry points to.
 */
package com.cyratra.music.activity.ting.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.R;

public class ScheduleCell extends RVBaseCell<Schedule> {

    public static final int TYPE=1;

    public ScheduleCell(Schedule schedule) {
        super(schedule);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text,null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // The label comes from the related program, so each Schedule handed to this cell must
        // carry one when it is bound.
        holder.getTextView(R.id.cell_text).setText(mData.getRelatedProgram().getProgramName());
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}

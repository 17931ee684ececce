/*
 * Shows floors as a row of buttons, with the one at the checked index highlighted. It builds on
 * BaseRecyclerViewAdapter, which takes its item count from setItemCount and binds each row through
 * the holder's setDate. Every method that replaces the floor list also calls setItemCount, so the
 * count and the list stay in step. The checked index changes only through setCheckPosition, which
 * redraws every row. The first floor has its own checked and normal backgrounds, separate from the
 * other floors'.
 */
package com.cyratra.settings.newSetting.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class FloorAdapter extends BaseRecyclerViewAdapter {

    private List<IotFloor> floors;
    private FloorAdapter.OnItemClickListener clickListener;
    /**
     * Starts at 0, so the first floor appears checked until the owner calls setCheckPosition.
     */
    private int checkPosition  =  0;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public FloorAdapter(List<IotFloor> floors) {
        this.floors = floors;
        // The base class's count is set here rather than read from the list. If the list is edited
        // later without notifyDataChanged or setCheckPosition, the count goes stale.
        setItemCount(floors.size());
    }

    /**
     * The list and count are swapped before notifyDataSetChanged, so rebinding never indexes past
     * the end of the new list.
     */
    public void notifyDataChanged(List<IotFloor> floors){
        this.floors = floors;
        setItemCount(floors.size());
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FloorAdapter.OnItemClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public FloorAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.floor_item_layout, viewGroup,false);

        FloorAdapter.ViewHolder viewHolder = new FloorAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Replaces the list and the checked index together, then redraws once. For example,
     * setCheckPosition(2, floors) with three floors highlights the last one.
     */
    public void setCheckPosition(int checkPosition,List<IotFloor> floors) {
        this.floors = floors;
        this.checkPosition = checkPosition;
        setItemCount(floors.size());
        notifyDataSetChanged();
    }

    /**
     * Keeps the current list and only moves the highlight. A value outside 0 to size minus one
     * leaves every row unhighlighted.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private AppCompatButton btnFloor;

        public ViewHolder(View view) {
            super(view);
            btnFloor = view.findViewById(R.id.btn_floor);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            IotFloor iotFloor = FloorAdapter.this.floors.get(position);
            btnFloor.setText(iotFloor.getFloorSplit());
            // The lambda captures the position given at bind time, so a tap reports the index the
            // row was last bound with.
            btnFloor.setOnClickListener(view -> {
                if (FloorAdapter.this.clickListener != null) {
                    FloorAdapter.this.clickListener.onItemClick(view, position);
                }
            });
            // Four backgrounds cover position 0 or another position, checked or normal. For
            // example, a checkPosition of 0 gives the first button floor_one_item_click and the
            // rest floor_item_normal.
            if (position == FloorAdapter.this.checkPosition){
                if (position == 0){
                    btnFloor.setBackgroundResource(R.drawable.floor_one_item_click);
                }else {
                    btnFloor.setBackgroundResource(R.drawable.floor_item_click);
                }

            }else{
                if (position == 0){
                    btnFloor.setBackgroundResource(R.drawable.floor_one_item_normal);
                }else {
                    btnFloor.setBackgroundResource(R.drawable.floor_item_normal);
                }
            }
        }
    }
}

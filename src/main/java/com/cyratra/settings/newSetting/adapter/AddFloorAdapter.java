/*
 * Shows a list of IotFloor entries as rows that can be toggled. Each row shows the floor's split
 * text. Tapping a row flips that floor's isAdd flag in place, swaps the check box image to match,
 * then tells the optional listener. Because the flag lives on the IotFloor objects themselves, the
 * caller reads the chosen floors straight from the list it passed in.
 */
package com.cyratra.settings.newSetting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.util.UITools;

import java.util.List;

public class AddFloorAdapter extends RecyclerView.Adapter<AddFloorAdapter.ViewHolder> {

    /**
     * Held by reference, so isAdd changes made on tap land in the caller's own objects.
     */
    private List<IotFloor> floors;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public AddFloorAdapter( List<IotFloor> floors) {
        this.floors = floors;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.add_floor_item, viewGroup,false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        IotFloor iotFloor = floors.get(i);
        viewHolder.tv_floor.setText(iotFloor.getFloorSplit());
        if (iotFloor.isAdd){
            viewHolder.floorBox.setBackgroundDrawable(UITools.getResources().getDrawable(R.mipmap.select_box_on));
        }else {
            viewHolder.floorBox.setBackgroundResource(R.drawable.check_box_select);
        }
        // The flag and image are updated before the listener runs, so the listener sees the new
        // isAdd. For example, a floor with isAdd false becomes true and shows select_box_on.
        viewHolder.itemView.setOnClickListener(v -> {
            if (iotFloor.isAdd){
                iotFloor.isAdd = false;
                viewHolder.floorBox.setBackgroundResource(R.drawable.check_box_select);
            }else {
                iotFloor.isAdd = true;
                viewHolder.floorBox.setBackgroundDrawable(UITools.getResources().getDrawable(R.mipmap.select_box_on));
            }

            if (clickListener != null){
                // The adapter position is read at click time, so the index reflects where the row
                // is now, not where it was when bound.
                clickListener.onItemClick(v,viewHolder.getAdapterPosition());
            }

        });
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_floor;
        private ImageView floorBox;

        public ViewHolder(View view) {
            super(view);
            tv_floor = view.findViewById(R.id.tv_floor);
            floorBox = view.findViewById(R.id.floor_box);
        }
    }
}

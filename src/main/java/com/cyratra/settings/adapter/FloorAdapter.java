/*
 * Renders floors as a strip of buttons with exactly one highlighted index. checkPosition holds
 * that index and starts at 0; setCheckPosition moves it and rebinds every row. Each button's
 * background is chosen along two axes, selected or not and first position or not, which gives four
 * drawables. A click only forwards the position to the listener, so the listener must call
 * setCheckPosition for the highlight to move.
 */
package com.cyratra.settings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;
import com.cyratra.music.bean.IotFloor;

import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<FloorAdapter.ViewHolder> {
    private List<IotFloor> floors;
    /**
     * Not range-checked; a value outside 0 to size-1 leaves every button unselected.
     */
    private int checkPosition = 0;
    private OnItemClickListener clickListener;

    public FloorAdapter(List<IotFloor> floors) {
        this.floors = floors;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * notifyDataSetChanged rebinds every row because both the old and the new highlighted button
     * need new backgrounds.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.floor_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        IotFloor floor = floors.get(position);
        viewHolder.btnFloor.setText(floor.getFloorSplit());
        viewHolder.btnFloor.setOnClickListener(v -> {
            if(clickListener != null) {
                // Passes the position captured when the row was bound, not a position read at
                // click time.
                clickListener.onItemClick(v, position);
            }
        });

        if(position == checkPosition) {
            // Position 0 uses the floor_one_item drawables in both states; for example,
            // checkPosition 2 gives row 0 floor_one_item_normal, row 2 floor_item_click and every
            // other row floor_item_normal.
            if(position == 0) {
                viewHolder.btnFloor.setBackgroundResource(R.drawable.floor_one_item_click);
            } else {
                viewHolder.btnFloor.setBackgroundResource(R.drawable.floor_item_click);
            }
        } else {
            if(position == 0) {
                viewHolder.btnFloor.setBackgroundResource(R.drawable.floor_one_item_normal);
            } else {
                viewHolder.btnFloor.setBackgroundResource(R.drawable.floor_item_normal);
            }
        }
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatButton btnFloor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnFloor = itemView.findViewById(R.id.btn_floor);
        }
    }
}

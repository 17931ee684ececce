/*
 * Lists IotFloor entries as checkbox rows, each labelled with getFloorSplit(). A tap on a row
 * flips that floor's public isAdd flag in the caller's list and swaps the checkbox image to match
 * the new value. It then reports the row's current adapter position to the optional
 * OnItemClickListener. The caller reads the selection back from the same IotFloor objects it
 * passed in, because the adapter keeps the list by reference and never copies it.
 */
package com.cyratra.settings.adapter;

import android.support.annotation.NonNull;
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
    private List<IotFloor> floors;
    private OnItemClickListener clickListener;

    public AddFloorAdapter(List<IotFloor> floors) {
        this.floors = floors;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.smart_baud_rate_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Kept final so the click lambda toggles this exact IotFloor instance.
        final IotFloor floor = floors.get(position);
        viewHolder.tvFloor.setText(floor.getFloorSplit());
        if (floor.isAdd) {
            viewHolder.checkBox.setBackgroundDrawable(UITools.getResources().getDrawable(R.mipmap.checkbox_pressed));
        } else {
            viewHolder.checkBox.setBackgroundResource(R.drawable.check_box_select);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            // A floor that was true becomes false and gets the check_box_select drawable; a floor
            // that was false becomes true and gets the checkbox_pressed mipmap.
            if (floor.isAdd) {
                floor.isAdd = false;
                viewHolder.checkBox.setBackgroundResource(R.drawable.check_box_select);
            } else {
                floor.isAdd = true;
                viewHolder.checkBox.setBackgroundDrawable(UITools.getResources().getDrawable(R.mipmap.checkbox_pressed));
            }
            if (clickListener != null) {
                // getAdapterPosition is read at click time rather than using the bound position,
                // so it reflects moves made since binding.
                clickListener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    /**
     * Reuses the smart_baud_rate_item layout, so the floor name goes into baud_rate_value and the
     * checkbox into baud_rate_box.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFloor;
        private ImageView checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFloor = itemView.findViewById(R.id.baud_rate_value);
            checkBox = itemView.findViewById(R.id.baud_rate_box);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}

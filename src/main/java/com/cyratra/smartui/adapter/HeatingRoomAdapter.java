/*
 * Shows heating rooms in a RecyclerView, one row per CustomHeating showing its room name, and
 * highlights the row whose index was last given to setCheckPosition. Taps reach the click listener
 * for every row, but long presses reach the long-click listener only for rows of type "item". Both
 * listeners get the holder's current adapter position, and rows are read live from the list handed
 * to the constructor.
 */
package com.cyratra.smartui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.CustomHeating;

import java.util.List;

public class HeatingRoomAdapter extends RecyclerView.Adapter<HeatingRoomAdapter.ViewHolder>{
    private List<CustomHeating> deviceList;
    private LayoutInflater inflater;
    private OnItemLongClickListener longClickListener;
    private OnItemClickListener clickListener;
    /**
     * Index of the highlighted row; -1 matches no index, so no row is selected until
     * setCheckPosition is called.
     */
    private int checkPosition = -1;

    public class ViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout room_item;
        private TextView tv_room_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            room_item = itemView.findViewById(R.id.room_item);
            tv_room_name = itemView.findViewById(R.id.room_name);
        }
    }

    public HeatingRoomAdapter(List<CustomHeating> airConditionList){
        // Keeps the caller's list reference, so later changes to that list appear once the adapter
        // is notified.
        deviceList = airConditionList;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.longClickListener = listener;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public HeatingRoomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.aircondition_item,viewGroup,false);
        return new HeatingRoomAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeatingRoomAdapter.ViewHolder viewHolder, int i) {
        CustomHeating heating = deviceList.get(i);
        viewHolder.tv_room_name.setText(heating.getRoomName());
        // Both branches are needed because holders are recycled: a holder highlighted at index 2
        // and rebound at index 5 must drop its highlight.
        if (checkPosition == i){
            viewHolder.room_item.setSelected(true);
        } else {
            viewHolder.room_item.setSelected(false);
        }
        viewHolder.room_item.setOnClickListener(v -> {
            if (clickListener != null){
                // The position is read at click time, so it stays correct after items move, unlike
                // the bind-time index i.
                clickListener.onItemClick(v,viewHolder.getAdapterPosition());
            }
        });
        // The trailing "add" placeholder row gets no long-press handler, so only real heating rows
        // can be long-pressed.
        if (heating.getType().equals("item")){
            viewHolder.room_item.setOnLongClickListener(v -> {
                if (longClickListener != null){
                    longClickListener.onItemLongClick(v,viewHolder.getAdapterPosition());
                }
                return false;
            });
        } else {
            viewHolder.room_item.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View view,int position);
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public void setCheckPosition(int position){
        // Only stores the index; rows already bound keep their old highlight until they are
        // rebound, for example after a notify call.
        checkPosition = position;
    }
}

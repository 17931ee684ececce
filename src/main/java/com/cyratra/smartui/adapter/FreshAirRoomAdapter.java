/*
 * Shows CustomFreshAir rooms by name, drawing the row at checkPosition as selected and forwarding
 * clicks and long clicks with the current adapter position. It inflates the same aircondition_item
 * layout as the air-condition room list and finds the room_item and room_name views inside it.
 * Both listeners sit on room_item, not on itemView. A long-click handler is attached only for
 * entries of type "item". setCheckPosition only stores the index, so the caller has to notify the
 * adapter for the highlight to move.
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
import com.cyratra.music.bean.CustomFreshAir;

import java.util.List;

public class FreshAirRoomAdapter extends RecyclerView.Adapter<FreshAirRoomAdapter.ViewHolder> {
    private List<CustomFreshAir> deviceList;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * -1 means no row is drawn as selected.
     */
    private int checkPosition = -1;

    public FreshAirRoomAdapter(List<CustomFreshAir> deviceList) {
        this.deviceList = deviceList;
    }
    public interface OnItemLongClickListener{
        void onItemLongClick(View itemView,int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.longClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    public void setCheckPosition(int position){
        this.checkPosition = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View root = inflater.inflate(R.layout.aircondition_item,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(root);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CustomFreshAir freshAir = deviceList.get(i);
        viewHolder.tv_room_name.setText(freshAir.getRoomName());
        // Selected is set in both branches so a recycled view does not keep a previous row's
        // highlight.
        if (checkPosition == i){
            viewHolder.room_item.setSelected(true);
        }else {
            viewHolder.room_item.setSelected(false);
        }
        viewHolder.room_item.setOnClickListener((v) ->{
            if (clickListener != null){
                // The position is read when the tap happens, not captured at bind time.
                clickListener.onItemClick(v,viewHolder.getAdapterPosition());
            }
        });

        // getType must be non-null here. Entries of any other type have any long-click handler
        // cleared during this bind.
        if (freshAir.getType().equals("item")){
            viewHolder.room_item.setOnLongClickListener((v)->{
                if (longClickListener != null){
                    longClickListener.onItemLongClick(v,viewHolder.getAdapterPosition());
                }
                // The long press is left unconsumed, so the plain click handler can also run when
                // the finger lifts.
                return false;
            });
        }else {
            viewHolder.room_item.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout room_item;
        private TextView tv_room_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            room_item = (RelativeLayout)itemView.findViewById(R.id.room_item);
            tv_room_name = (TextView)itemView.findViewById(R.id.room_name);
        }
    }
}

/*
 * Shows CustomAirCondition rooms by name, with at most one row drawn as selected, and forwards
 * clicks and long clicks with the row's current adapter position. checkPosition decides which row
 * is selected. setCheckPosition does not refresh the views, so the caller must notify the adapter
 * afterwards. Long clicks reach the listener only for entries whose type is "item", so other
 * entries respond only to plain clicks.
 */
package com.cyratra.smartui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.CustomAirCondition;

import java.util.List;

public class AirConditionRoomAdapter extends RecyclerView.Adapter<AirConditionRoomAdapter.ViewHolder> {
    private List<CustomAirCondition> list;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * -1 means no row is selected, since no bound position equals it.
     */
    private int checkPosition = -1;

    public AirConditionRoomAdapter( List<CustomAirCondition> list) {
        this.list = list;
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View itemView,int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.longClickListener = listener;
    }

    /**
     * Only stores the index; rows redraw on the next bind, which the caller has to trigger.
     */
    public void setCheckPosition(int position){
        this.checkPosition = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is taken fresh from the parent's context on each view creation.
        inflater = LayoutInflater.from(viewGroup.getContext());
        View root = inflater.inflate(R.layout.aircondition_item,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(root);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CustomAirCondition airCondition = list.get(i);
        viewHolder.tv_airCondition.setText(airCondition.getRoomName());
        // Set in both branches because recycled views keep the selected state from their previous
        // row.
        if (i == checkPosition){
            viewHolder.room_item.setSelected(true);
        }else {
            viewHolder.room_item.setSelected(false);
        }
        viewHolder.itemView.setOnClickListener((v) ->{
            if (clickListener != null){
                // The position is read at click time, so it reflects moves made after this bind.
                clickListener.onItemClick(v,viewHolder.getAdapterPosition());
            }
        });
        viewHolder.itemView.setOnLongClickListener((v)->{
            // Only "item" entries forward long clicks; getType must not return null here, or
            // equals throws.
            if (airCondition.getType().equals("item")){
                if (longClickListener != null){
                    longClickListener.onItemLongClick(v,viewHolder.getAdapterPosition());
                }

            }
            // Returning false leaves the long press unconsumed, so the plain click can still fire
            // when the finger lifts.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_airCondition;
        private RelativeLayout room_item;
        private ImageButton btnDelete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_airCondition = (TextView)itemView.findViewById(R.id.room_name);
            btnDelete = (ImageButton)itemView.findViewById(R.id.btn_delete);
            room_item = (RelativeLayout)itemView.findViewById(R.id.room_item);
        }
    }
}

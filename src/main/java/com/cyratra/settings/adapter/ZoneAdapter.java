/*
 * Shows the zones of a floor, each with its name and device count, plus add-zone entries, and
 * forwards delete, open and add taps to three separate listeners. Each list entry carries its own
 * type. getItemViewType maps it to one of two view types, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills or wires the holder according to its class. The list is kept
 * by reference, so the owner edits it and notifies this adapter. Listeners are read when a tap
 * happens, so they may be set before or after items are bound.
 */
package com.cyratra.settings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.IotZone;
import com.cyratra.settings.smartHome.data.IFloorAreaData;

import java.util.List;

public class ZoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int ZONE_ITEM = 1;
    public static final int ZONE_ADD = 2;

    private List<IFloorAreaData.ZoneItemData> zoneList;
    private LayoutInflater inflater;
    private OnDeleteZoneListener onDeleteZoneListener;
    private OnItemClickListener onItemClickListener;
    private OnAddZoneListener addZoneListener;

    /**
     * Receives the zone entry itself along with its position, so the caller can act on it without
     * looking it up.
     */
    public interface OnDeleteZoneListener{
        void onDeleteZone(IFloorAreaData.ZoneItemData zone, int pos);
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    public interface OnAddZoneListener{
        void onAddZone(View view, int pos);
    }

    public void setOnDeleteZoneListener(OnDeleteZoneListener deleteZoneListener){
        this.onDeleteZoneListener = deleteZoneListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddZoneListener(OnAddZoneListener onAddZoneListener){
        this.addZoneListener = onAddZoneListener;
    }

    public ZoneAdapter(List<IFloorAreaData.ZoneItemData> list){
        this.zoneList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // ZONE_ITEM gets the zone layout; every other view type, including ZONE_ADD, gets the add
        // layout.
        inflater = LayoutInflater.from(viewGroup.getContext());
        switch (i){
            case ZONE_ITEM:{
                View itemView = inflater.inflate(R.layout.zone_item_layout, viewGroup, false);
                return new ViewHolder(itemView);
            }
            default:{
                View addItemView = inflater.inflate(R.layout.zone_add_item_layout, viewGroup, false);
                return new AddItemViewHolder(addItemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(i < zoneList.size()){
            IFloorAreaData.ZoneItemData zoneItemData = zoneList.get(i);
            // Holder class follows the view type, so an entry typed as a zone gets its name, count
            // and two handlers, while an add entry only gets a click handler.
            if(viewHolder instanceof ViewHolder){
                ViewHolder itemViewHolder = (ViewHolder) viewHolder;
                IotZone iotZone = zoneItemData.zone;
                itemViewHolder.tv_zone_name.setText(iotZone.getZone());
                // The count followed by a fixed suffix; a count of 3 shows "3个设备".
                itemViewHolder.tv_device_count.setText(zoneItemData.deviceCount + "个设备");
                itemViewHolder.btnDeleteZone.setOnClickListener((View v) ->{
                    if(null != onDeleteZoneListener){
                        // Positions are read at tap time with getLayoutPosition, the index as
                        // currently laid out, so the value matches the row the user sees even
                        // while adapter changes are pending.
                        onDeleteZoneListener.onDeleteZone(zoneItemData, viewHolder.getLayoutPosition());
                    }
                });
                itemViewHolder.btnZoneItem.setOnClickListener((View v) ->{
                    if(null != onItemClickListener){
                        onItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                    }
                });
            }else if(viewHolder instanceof AddItemViewHolder){
                AddItemViewHolder addViewHolder = (AddItemViewHolder) viewHolder;
                addViewHolder.btn_add_zone_item.setOnClickListener((View v) ->{
                   if(null != addZoneListener){
                       // The add entry reports its own position, so a caller can tell add tiles
                       // apart if the list holds more than one.
                       addZoneListener.onAddZone(v, addViewHolder.getLayoutPosition());
                   }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return zoneList.size();
    }

    @Override
    public int getItemViewType(int position) {
        IFloorAreaData.ZoneItemData zoneItemData = zoneList.get(position);
        // Only a type of 10 gives the zone layout; any other value is shown as an add tile.
        if(zoneItemData.type == 10){
            return ZONE_ITEM;
        }else{
            return ZONE_ADD;
        }
    }

    /**
     * Views of one zone row: name, device count, delete button and the clickable body.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageButton btnDeleteZone;
        private TextView tv_zone_name, tv_device_count;
        private RelativeLayout btnZoneItem;

        public ViewHolder(View itemView) {
            super(itemView);
            btnDeleteZone = (ImageButton) itemView.findViewById(R.id.btn_delete_zone);
            tv_zone_name = (TextView) itemView.findViewById(R.id.tv_zone_name);
            tv_device_count = (TextView) itemView.findViewById(R.id.tv_device_count);
            btnZoneItem = (RelativeLayout) itemView.findViewById(R.id.btn_zone_item);
        }
    }

    public class AddItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btn_add_zone_item;
        public AddItemViewHolder(View itemView) {
            super(itemView);
            btn_add_zone_item = (RelativeLayout) itemView.findViewById(R.id.btn_add_zone_item);
        }
    }
}

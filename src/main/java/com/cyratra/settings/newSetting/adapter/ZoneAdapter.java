/*
 * Shows zone entries plus an "add zone" entry, all taken from one list of ZoneItemData, and picks
 * each row's kind from the item's type field. getItemViewType maps the type to ZONE_ITEM or
 * ZONE_ADD, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder fills
 * zone rows and wires three optional listeners: delete, item click and add. Listeners are read
 * only when a click happens, so they can be set at any time after construction.
 */
package com.cyratra.settings.newSetting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.IotZone;
import com.cyratra.settings.smartHome.IFloorAreaData;

import java.util.List;

public class ZoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference, so the item count and row kinds follow it
     * directly; changes to it need a notify call before they appear.
     */
    private List<IFloorAreaData.ZoneItemData> zoneList;
    /**
     * Set again from the parent's context on every onCreateViewHolder call.
     */
    private LayoutInflater inflater;

    private OnDeleteZoneListener onDeleteZoneListener;
    private OnItemClickListener onItemClickListener;
    private OnAddZoneListener addZoneListener;



    /**
     * Receives the clicked view and the zone row's layout position at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int itemPosition);
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    /**
     * Called from the add entry with that entry's layout position at click time.
     */
    public interface OnAddZoneListener {
        void onAddZone(View view, int itemPosition);
    }
    public void setOnAddZoneListener(OnAddZoneListener listener) {
        addZoneListener = listener;
    }

    /**
     * The list must not be null, because getItemCount calls size on it.
     */
    public ZoneAdapter(List<IFloorAreaData.ZoneItemData> list) {
        zoneList = list;
    }

    /**
     * Holder for zone rows: name, device count, a delete button and the clickable row area.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageButton btnDeleteZone;
        private TextView tv_zone_name;
        private TextView tv_device_count;
        private RelativeLayout btnZoneItem;

        public ViewHolder(View itemView) {
            super(itemView);
            btnDeleteZone = (ImageButton) itemView.findViewById(R.id.btn_delete_zone);
            tv_zone_name = (TextView) itemView.findViewById(R.id.tv_zone_name);
            tv_device_count = (TextView) itemView.findViewById(R.id.tv_device_count);
            btnZoneItem = (RelativeLayout) itemView.findViewById(R.id.btn_zone_item);
        }
    }

    /**
     * Holder for the add entry, which has only a clickable area.
     */
    public class AddItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btn_add_zone_item;

        public AddItemViewHolder(View itemView) {
            super(itemView);
            btn_add_zone_item = (RelativeLayout) itemView.findViewById(R.id.btn_add_zone_item);
        }
    }

    public void setOnDeleteZoneListener(OnDeleteZoneListener listener) {
        onDeleteZoneListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than ZONE_ITEM gets the add-entry layout and holder.
        if (itemViewType == ZONE_ITEM) {
            View rootView = inflater.inflate(R.layout.zone_item_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(rootView);
            return viewHolder;
        } else {
            View addItemView = inflater.inflate(R.layout.zone_add_item_layout, parent, false);
            AddItemViewHolder viewHolder = new AddItemViewHolder(addItemView);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Positions at or past the end of the list are skipped without binding anything.
        if (position < zoneList.size()){
            final IFloorAreaData.ZoneItemData itemData = zoneList.get(position);
            // The holder's class, not the item's type, decides the branch; the two agree because
            // the holder was created from getItemViewType.
            if (viewHolder instanceof ViewHolder){
                ViewHolder zoneItemViewHolder = (ViewHolder)viewHolder;
                IotZone zone = itemData.zone;
                zoneItemViewHolder.tv_zone_name.setText(zone.getZone());
                // The count gets a fixed Chinese suffix meaning devices, e.g. a count of 3 shows
                // as "3个设备".
                zoneItemViewHolder.tv_device_count.setText(itemData.deviceCount + "个设备");
                zoneItemViewHolder.btnDeleteZone.setOnClickListener(v -> {
                    if (onDeleteZoneListener != null){
                        // itemData is the item from the last bind, while the position is read when
                        // the click happens, so it reflects the current layout.
                        onDeleteZoneListener.onDeleteZone(itemData, viewHolder.getLayoutPosition());
                    }
                });
                zoneItemViewHolder.btnZoneItem.setOnClickListener(v -> {
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                    }
                });
            }else if (viewHolder instanceof AddItemViewHolder){
                final AddItemViewHolder addItemViewHolder = (AddItemViewHolder)viewHolder;
                // Nothing is shown from the item data for the add entry; only its click listener
                // is wired.
                addItemViewHolder.btn_add_zone_item.setOnClickListener(v -> {
                    if (addZoneListener != null){
                        addZoneListener.onAddZone(v, addItemViewHolder.getLayoutPosition());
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
        // type 10 marks a zone entry; anything else is the "add zone" entry
        if (zoneList.get(position).type == 10){
            // e.g. an item with type 10 becomes a zone row; an item with type 11 becomes an add
            // entry.
            return ZONE_ITEM;
        }else {
            return ZONE_ADD;
        }
    }

    /**
     * Receives the bound ZoneItemData and the row's layout position at click time.
     */
    public interface OnDeleteZoneListener{
        void onDeleteZone(IFloorAreaData.ZoneItemData delZone, int itemPosition);
    }

    /**
     * The two view type ids; only ZONE_ITEM is tested directly, and every other type is treated as
     * the add entry.
     */
    public static final int ZONE_ITEM = 0x00001;
    public static final int ZONE_ADD = 0x00002;
}

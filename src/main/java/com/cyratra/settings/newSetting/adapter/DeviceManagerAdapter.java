/*
 * Shows a device list that mixes real appliances with placeholder "add" entries. getItemViewType
 * returns DEVICE_ADD for appliances whose link type is LinkType.add and DEVICE_ITEM for all
 * others. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * it in. Real devices show an icon for their first appliance type, their name, first floor and
 * zone; add entries only get a click handler. Both kinds report taps through one listener, and the
 * third argument tells the caller which kind was tapped.
 */
package com.cyratra.settings.newSetting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.utils.ResUtil;

import java.util.List;

public class DeviceManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "DeviceManagerAdapter";
    /**
     * These two values serve both as view types and as the itemType passed to the listener.
     */
    public static final int DEVICE_ITEM = 1;
    public static final int DEVICE_ADD = 2;
    private LayoutInflater inflater;
    private List<Appliance> deviceList;
    private OnItemClickListener itemClickListener;


    public interface OnItemClickListener{
        void onItemClick(View view, int position,int itemType);
    }

    public DeviceManagerAdapter(List<Appliance> deviceList) {
        this.deviceList = deviceList;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than DEVICE_ITEM gets the add layout. Since getItemViewType returns
        // only these two values, that means DEVICE_ADD.
        if (viewType == DEVICE_ITEM){
            View itemView = inflater.inflate(R.layout.device_manager_item, viewGroup,false);
            viewHolder = new ViewHolder(itemView);
        }else {
            View itemView = inflater.inflate(R.layout.device_add_item, viewGroup,false);
            viewHolder = new AddViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A position at or past the list size is skipped without binding.
        if (i < deviceList.size()){
            Appliance appliance = deviceList.get(i);
            // The branch depends on the holder's class. The holder was built for this same
            // appliance's view type, so the class and the appliance agree.
            if (viewHolder instanceof AddViewHolder){
                ((AddViewHolder)viewHolder).btn_add_device_item.setOnClickListener(view -> {
                    if (itemClickListener != null){
                        // The listener gets DEVICE_ADD here, so the caller can tell this tap from
                        // a device tap without looking at the appliance.
                        itemClickListener.onItemClick(view,((AddViewHolder)viewHolder).getLayoutPosition(),DEVICE_ADD);
                    }
                });
            }else if (viewHolder instanceof ViewHolder) {
                ((ViewHolder)viewHolder).btn_device_item.setOnClickListener(view -> {
                    if (itemClickListener != null){
                        // Passing DEVICE_ITEM with the current position lets the caller fetch the
                        // tapped appliance from the same list.
                        itemClickListener.onItemClick(view,((ViewHolder)viewHolder).getAdapterPosition(),DEVICE_ITEM);
                    }
                });
                // Only the first element of the types array picks the icon; ResUtil maps that type
                // to a drawable id.
                String[] deviceTypes = appliance.getApplianceTypes();
                ((ViewHolder)viewHolder).deviceIcon.setImageResource(ResUtil.getIconIdsByType(deviceTypes[0]));
                ((ViewHolder)viewHolder).tv_device_name.setText(appliance.getDeviceName());

                // Only the first floor of a comma-separated list is shown
                String rawFloor = appliance.getFloor();
                String floor;
                // For example, a floor value of "1F,2F" splits and shows "1F", while a value with
                // no comma is shown whole.
                if(rawFloor.contains(",")){
                    String[] fs = rawFloor.split(",");
                    floor = fs[0];
                }else{
                    floor = rawFloor;
                }
                ((ViewHolder)viewHolder).tv_floor_name.setText("楼层名:" + floor);
                ((ViewHolder)viewHolder).tv_zone_name.setText("房间名:" + appliance.getZone());
            }
        }
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is worked out from each appliance on every call. Changing an appliance's
        // link type and notifying the adapter therefore switches that row's layout.
        Appliance appliance = deviceList.get(position);
        if (appliance.getLinkType() == LinkType.add){
            return DEVICE_ADD;
        }
        return DEVICE_ITEM;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceIcon;
        private TextView tv_device_name;
        private TextView tv_floor_name;
        private TextView tv_zone_name;
        private RelativeLayout btn_device_item;

        public ViewHolder(View itemView) {
            super(itemView);

            deviceIcon = itemView.findViewById(R.id.device_icon);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            tv_floor_name = itemView.findViewById(R.id.tv_floor_name);
            tv_zone_name = itemView.findViewById(R.id.tv_zone_name);
            btn_device_item = itemView.findViewById(R.id.btn_device_item);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btn_add_device_item;

        public AddViewHolder(View view) {
            super(view);
            btn_add_device_item = view.findViewById(R.id.btn_add_device_item);
        }
    }
}

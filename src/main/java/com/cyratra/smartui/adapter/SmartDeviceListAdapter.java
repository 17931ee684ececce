/*
 * Binds a list of appliances to RecyclerView rows. Each row inflates smart_device_item. At bind
 * time the appliance's first type selects a controller from DeviceItemUIFactory, and that
 * controller's layout is inflated and placed inside the row's SmartDeviceItemLayout. The list is
 * kept by reference, so the item count follows changes made by the caller.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.device.controller.base.BaseDeviceItemController;
import com.cyratra.smartui.device.controller.base.DeviceItemUIFactory;
import com.cyratra.smartui.view.SmartDeviceItemLayout;

import java.util.List;

public class SmartDeviceListAdapter extends RecyclerView.Adapter<SmartDeviceListAdapter.ViewHolder> {
    private static final String TAG = "SmartDeviceListAdapter";

    private List<Appliance> deviceList;

    private LayoutInflater inflater;
    private DeviceItemUIFactory deviceItemUIFactory;

    public SmartDeviceListAdapter(List<Appliance> list){
        this.deviceList = list;
        deviceItemUIFactory = DeviceItemUIFactory.getInstance();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached here for onBindViewHolder, which relies on a holder having been created first.
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.smart_device_item, parent, false);
        ViewHolder viewHolder = new SmartDeviceListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Appliance appliance = deviceList.get(position);
        // Only the first type counts; an empty type array throws ArrayIndexOutOfBoundsException.
        String deviceType = appliance.getApplianceTypes()[0];
        BaseDeviceItemController deviceItem = deviceItemUIFactory.createDeviceItem(deviceType);
        View root = inflater.inflate(deviceItem.getItemLayout(), null, false);
        // Each bind inserts the new view as the first child of the row.
        holder.itemLayout.addChildView(root, 0);
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * The row container that receives the per-type view.
         */
        private SmartDeviceItemLayout itemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }


}

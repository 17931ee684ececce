/*
 * Shows a list of Appliance objects as tappable tiles, each with its name, a type icon and a
 * background that marks whether it is selected. The selected state is not kept in the adapter. It
 * lives in each Appliance's checked flag inside the caller's list, so a tap flips that flag and
 * then tells an optional listener the new state. The background is chosen only in
 * onBindViewHolder, so a tile shows a toggle only once it is bound again.
 */
package com.cyratra.smartui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.utils.ResUtil;

import java.util.List;

public class SmartSceneDeviceAdapter extends RecyclerView.Adapter<SmartSceneDeviceAdapter.ViewHolder> {
    /**
     * Fetched again from the parent's context every time a holder is created, so it is only valid
     * inside onCreateViewHolder.
     */
    private LayoutInflater layoutInflater = null;
    /**
     * The caller's list itself, not a copy, so checked flags changed by taps show up directly in
     * the caller's Appliance objects.
     */
    private List<Appliance> mDeviceList;
    /**
     * Optional; while null, taps still flip the checked flag but nobody is told.
     */
    private OnItemCheckedListener checkListener = null;
    public SmartSceneDeviceAdapter(List<Appliance> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }
    public void setOnItemCheckedListener(OnItemCheckedListener listener){
        checkListener = listener;
    }
    @NonNull
    @Override
    public SmartSceneDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so the layout params are resolved.
        View rootView = layoutInflater.inflate(R.layout.smart_scene_device_item,viewGroup,false);
        return new ViewHolder(rootView);
    }

    /**
     * Looks up the three child views once per inflated item, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView device_icon;
        private TextView tv_device_name;
        private RelativeLayout deviceItem;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceItem = (RelativeLayout)itemView.findViewById(R.id.device_item);
            device_icon = (ImageView)itemView.findViewById(R.id.device_icon);
            tv_device_name = (TextView)itemView.findViewById(R.id.tv_device_name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SmartSceneDeviceAdapter.ViewHolder viewHolder, final int i) {
        final Appliance appliance = mDeviceList.get(i);
        viewHolder.tv_device_name.setText(appliance.getDeviceName());
        // Only the first entry of the appliance's type array picks the icon. A resource id of 0
        // means no drawable was found, and the ImageView is then cleared.
        int ids = ResUtil.getIotDrawable(MusicApplication.getInstance(),appliance.getApplianceTypes()[0]);
        if(ids != 0){
            viewHolder.device_icon.setImageResource(ids);
        }else{
            viewHolder.device_icon.setImageDrawable(null);
        }
        // Both branches set a background, so a recycled holder never keeps the previous item's
        // look.
        if(appliance.isChecked()){
            viewHolder.deviceItem.setBackgroundResource(R.mipmap.smart_scene_pic_bg);
        }else{
            viewHolder.deviceItem.setBackgroundResource(R.mipmap.smart_scene_device_normal);
        }
        // A new listener is set on every bind and replaces the old one, so the click always refers
        // to the appliance and position bound last.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: a checked appliance becomes unchecked and is reported as (appliance, i,
                // false); an unchecked one becomes checked and is reported with true.
                if(appliance.isChecked()) {
                    appliance.setChecked(false);
                    if(checkListener != null){
                        checkListener.onItemCheckedChanged(appliance,i,false);
                    }
                }else{
                    appliance.setChecked(true);
                    if(checkListener != null){
                        checkListener.onItemCheckedChanged(appliance,i,true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so after adding or removing appliances the caller must notify
        // the adapter.
        return mDeviceList.size();
    }
    public interface OnItemCheckedListener{
        void onItemCheckedChanged(Appliance appliance, int pos,boolean checked);
    }
}

/*
 * Shows the SupportDevice types as rows, each with an icon and a name. A tap on a row is passed to
 * an optional listener along with that row's position. Each icon comes from a resource id stored
 * on its SupportDevice and is set directly.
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
import com.cyratra.settings.smartHome.entry.SupportDevice;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference and never changed here. getItemCount follows its size, so the owner must
     * notify the adapter after editing it.
     */
    private List<SupportDevice> deviceList;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public DeviceTypeAdapter(List<SupportDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.device_type_item, viewGroup,false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        SupportDevice supportDevice = deviceList.get(position);

        // The value from getIcon is used as a drawable resource id, with no check or conversion.
        viewHolder.deviceIcon.setImageResource(supportDevice.getIcon());
        viewHolder.tv_device_name.setText(supportDevice.getName());
        // A new listener replaces the old one every time a recycled holder is rebound, so a click
        // always refers to the item now shown.
        viewHolder.btnDeviceItem.setOnClickListener(view -> {
            if (clickListener != null){
                // The layout position is read at click time, so the index stays correct after
                // earlier rows are inserted or removed and laid out again.
                clickListener.onItemClick(view,viewHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceIcon;
        private TextView tv_device_name;
        private RelativeLayout btnDeviceItem;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceIcon = itemView.findViewById(R.id.device_icon);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            btnDeviceItem = itemView.findViewById(R.id.btn_device_item);
        }
    }
}

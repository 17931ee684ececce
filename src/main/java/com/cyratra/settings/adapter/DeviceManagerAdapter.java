/*
 * Displays appliances as two kinds of row, chosen per position by getItemViewType. An entry whose
 * getLinkType() is LinkType.add becomes an add-device tile, and every other entry becomes a device
 * card. A card shows an icon picked by ResUtil from the first appliance type, the device name, and
 * floor and room names that FloorAreaDataManager looks up from the appliance's floor and zone ids.
 * All clicks go to one OnItemClickListener with four callbacks: item tap (tagged DEVICE_ITEM or
 * DEVICE_ADD), edit, delete, and a long press on edit for "OTHER_DEVICE" appliances.
 */
package com.cyratra.settings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.utils.ResUtil;

import java.util.List;

public class DeviceManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and also passed as the type argument of
     * onItemClick, so the listener can tell a card tap from an add tap.
     */
    public static final int DEVICE_ITEM = 1;
    public static final int DEVICE_ADD = 2;
    private static final String TAG = "DeviceManagerAdapter";
    private List<Appliance> deviceList;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public DeviceManagerAdapter(List<Appliance> deviceList) {
        this.deviceList = deviceList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        // Any viewType other than DEVICE_ITEM gets the add layout and an AddViewHolder.
        if (viewType == DEVICE_ITEM) {
            view = inflater.inflate(R.layout.device_manager_item, viewGroup, false);
            return new ViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.device_add_item, viewGroup, false);
            AddViewHolder addViewHolder = new AddViewHolder(view);
            return addViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,  int i) {
        // Positions at or past the list end are left unbound.
        if(i < deviceList.size()) {
            // Kept final so the delete, edit and long-press lambdas capture this Appliance
            // directly instead of reading the list again by position.
            final Appliance device = deviceList.get(i);
            if(viewHolder instanceof AddViewHolder) {
                AddViewHolder holder = (AddViewHolder) viewHolder;
                holder.btn_add_device_item.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getLayoutPosition(), DEVICE_ADD);
                    }
                });
            } else if (viewHolder instanceof ViewHolder) {
                final ViewHolder holder = (ViewHolder) viewHolder;
                holder.btn_device_item.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        // Card taps report getAdapterPosition while the add tile, edit and long
                        // press report getLayoutPosition; the two can differ while updates are
                        // pending.
                        itemClickListener.onItemClick(v, holder.getAdapterPosition(), DEVICE_ITEM);
                    }
                });
                holder.btn_delete.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        // onDelete receives the Appliance itself and no position, so the listener
                        // must find it in its own list.
                        itemClickListener.onDelete(device);
                    }
                });
                holder.btn_edit.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemEdit(v, device, holder.getLayoutPosition());
                    }
                });
                // Only the first entry of getApplianceTypes() is compared, so the array must hold
                // at least one type.
                if(device.getApplianceTypes()[0].equals("OTHER_DEVICE")){
                    holder.btn_edit.setOnLongClickListener(v -> {
                        if (itemClickListener != null) {
                            itemClickListener.onLongItemClick(v, device, holder.getLayoutPosition());
                        }
                        // Returning true consumes the long press, so the edit click does not
                        // also fire.
                        return true;
                    });
                } else {
                    holder.btn_edit.setOnLongClickListener(null);
                }

                String[] type = device.getApplianceTypes();
                // The same first type picks the card icon through ResUtil.getIconIdsByType.
                holder.deviceIcon.setImageResource(ResUtil.getIconIdsByType(type[0]));
                holder.tv_device_name.setText(device.getDeviceName());
                String floorNameById = FloorAreaDataManager.getInstance().getFloorNameById(device.getFloorId());
                String zoneNameById = FloorAreaDataManager.getInstance().getZoneNameById(device.getZoneId());
                // Both names must be non-empty; otherwise both labels are cleared.
                if(!TextUtils.isEmpty(floorNameById) && !TextUtils.isEmpty(zoneNameById)){
                    // Only the text before the first comma of the floor name is shown; for example
                    // "A,B" is displayed as "楼层名:A".
                    String[] split = floorNameById.split(",");
                    holder.tv_floor_name.setText("楼层名:" + split[0]);
                    holder.tv_zone_name.setText("房间名:" + zoneNameById);
                } else {
                    holder.tv_floor_name.setText("");
                    holder.tv_zone_name.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceIcon;
        private TextView tv_device_name;
        private TextView tv_floor_name;
        private TextView tv_zone_name;
        private RelativeLayout btn_device_item;
        private ImageButton btn_delete;
        private ImageButton btn_edit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceIcon = itemView.findViewById(R.id.device_icon);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            tv_floor_name = itemView.findViewById(R.id.tv_floor_name);
            tv_zone_name = itemView.findViewById(R.id.tv_zone_name);
            btn_device_item = itemView.findViewById(R.id.btn_device_item);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_edit = itemView.findViewById(R.id.btn_edit);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btn_add_device_item;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            btn_add_device_item = itemView.findViewById(R.id.btn_add_device_item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is an ordinary deviceList entry, so getItemCount counts it and it appears
        // wherever the caller placed it in the list.
        if(deviceList.get(position).getLinkType() == LinkType.add) {
            return DEVICE_ADD;
        } else {
            return DEVICE_ITEM;
        }
    }

    /**
     * One listener serves both row kinds; onItemClick's type argument says which kind was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position, int type);
        void onLongItemClick(View view, Appliance device, int position);
        void onDelete(Appliance device);
        void onItemEdit(View view, Appliance device, int position);
    }
}

/*
 * Lists EditDevice actions, each row showing getValue() as the action name and getControlCode() as
 * its code. A tap on the row container passes the holder's layout position to the optional
 * OnItemClickListener, which looks the item up in its own list. Null entries are bound with
 * nothing set, so a recycled holder keeps the text and listener it last had.
 */
package com.cyratra.settings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;

import java.util.List;

public class DeviceActionAdapter extends RecyclerView.Adapter<DeviceActionAdapter.ViewHolder> {
    private List<EditDevice> editDeviceList;
    /**
     * Refreshed on every onCreateViewHolder call and only used there.
     */
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;

    public DeviceActionAdapter(List<EditDevice> editDeviceList) {
        this.editDeviceList = editDeviceList;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.edit_action_control_code_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        EditDevice editDevice = editDeviceList.get(i);
        if(editDevice != null) {
            holder.tv_action_name.setText(editDevice.getValue());
            holder.tv_control_code.setText(editDevice.getControlCode());
            // The listener is attached only to btn_action_item, not to the whole itemView, so taps
            // outside that container are not reported.
            holder.btn_action_item.setOnClickListener(v -> {
                if(clickListener != null) {
                    // getLayoutPosition is read at click time, so it matches the row the user sees
                    // even while adapter updates are pending.
                    clickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return editDeviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btn_action_item;
        private TextView tv_action_name;
        private TextView tv_control_code;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            tv_control_code = itemView.findViewById(R.id.tv_control_code);
            btn_action_item = itemView.findViewById(R.id.btn_action_item);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}

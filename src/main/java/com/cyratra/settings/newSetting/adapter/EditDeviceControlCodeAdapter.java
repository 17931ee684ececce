/*
 * Lists editable EditDevice actions, each showing its value and control code. Each row has two tap
 * targets: the row itself and a delete icon. Both go through one listener, whose third argument is
 * CLICK_ITEM or CLICK_ITEM_DELETE so the caller knows which was pressed, along with the row
 * position. The adapter never removes anything itself; acting on a delete and notifying the
 * adapter are left to the listener.
 */
package com.cyratra.settings.newSetting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;

import java.util.List;

public class EditDeviceControlCodeAdapter extends RecyclerView.Adapter<EditDeviceControlCodeAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<EditDevice> deviceActionList;
    private OnItemClickListener clickListener;
    /**
     * The two codes only need to differ so the listener can branch on them; their values mean
     * nothing else here.
     */
    public static final int CLICK_ITEM = 11;
    public static final int CLICK_ITEM_DELETE = 10;

    public interface OnItemClickListener{
        void onItemClick(View view, int position,int index);
    }

    public EditDeviceControlCodeAdapter(List<EditDevice> deviceActionList) {
        this.deviceActionList = deviceActionList;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.edit_device_control_code_item, viewGroup,false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Together with the null check below, this leaves any out-of-range position or null entry
        // unbound.
        if (position < deviceActionList.size()){
            EditDevice editDevice = deviceActionList.get(position);
            if (editDevice != null) {
                viewHolder.tv_action_name.setText(editDevice.getValue());
                viewHolder.tv_control_code.setText(editDevice.getControlCode());
                // Both listeners are replaced on every bind, so a recycled holder never reports
                // taps for its former item.
                viewHolder.btn_action_item.setOnClickListener(view -> {
                    if (clickListener != null){
                        clickListener.onItemClick(view,viewHolder.getLayoutPosition(),CLICK_ITEM);
                    }
                });
                viewHolder.btn_delete.setOnClickListener(view -> {
                    if (clickListener != null){
                        // The position is read at tap time. Indices of later rows stay current
                        // after a delete only if the caller notifies the adapter of the removal.
                        clickListener.onItemClick(view,viewHolder.getLayoutPosition(),CLICK_ITEM_DELETE);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return deviceActionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btn_action_item;
        private TextView tv_action_name;
        private TextView tv_control_code;
        private ImageView btn_delete;

        public ViewHolder(View itemView) {
            super(itemView);

            btn_action_item = itemView.findViewById(R.id.btn_action_item);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            tv_control_code = itemView.findViewById(R.id.tv_control_code);
            btn_delete = itemView.findViewById(R.id.btn_delete);
        }
    }
}

/*
 * Lists EditDevice actions. Each row shows the action's value and its control code, and a tap on
 * the row's clickable area is reported to an optional listener with the row position. The adapter
 * only reads the list it is given and never changes it.
 */
package com.cyratra.settings.newSetting.adapter;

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

    /**
     * Reset from the parent's context each time a holder is created; nothing else uses it.
     */
    private LayoutInflater inflater;
    private List<EditDevice> editDeviceList;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public DeviceActionAdapter(List<EditDevice> editDeviceList) {
        this.editDeviceList = editDeviceList;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.edit_action_control_code_item, viewGroup,false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        EditDevice editDevice = editDeviceList.get(position);
        // A null entry still takes up a row but gets no binding, so its views keep whatever text
        // and listener they had before.
        if (editDevice != null) {
            viewHolder.tv_action_name.setText(editDevice.getValue());
            viewHolder.tv_control_code.setText(editDevice.getControlCode());
            // The listener is replaced on every bind, so a recycled holder never reports taps for
            // the item it showed earlier.
            viewHolder.btn_action_item.setOnClickListener(view -> {
                if (clickListener != null){
                    // The position is read when the tap happens, not captured at bind, so a row
                    // that has moved reports its current index.
                    clickListener.onItemClick(view,viewHolder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return editDeviceList.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btn_action_item;
        private TextView tv_action_name;
        private TextView tv_control_code;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            tv_control_code = itemView.findViewById(R.id.tv_control_code);
            btn_action_item = itemView.findViewById(R.id.btn_action_item);
        }
    }
}

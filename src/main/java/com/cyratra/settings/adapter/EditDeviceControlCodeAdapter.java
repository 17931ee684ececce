/*
 * Lists the control-code actions of a device being edited, each row showing the action name from
 * getValue() and its code from getControlCode(). The row body and its delete icon report through
 * one OnItemClickListener callback, told apart by the action argument. A row tap sends CLICK_ITEM
 * and a delete tap sends CLICK_ITEM_DELETE, each with the holder's current layout position. This
 * class never changes the list, so removing the item and notifying the adapter is up to the
 * listener.
 */
package com.cyratra.settings.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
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
    private List<EditDevice> deviceActionList;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    /**
     * Distinct codes passed as the third onItemClick argument; the listener must switch on them to
     * tell a delete from a plain tap.
     */
    public static final int CLICK_ITEM_DELETE = 10;
    public static final int CLICK_ITEM = 11;

    public EditDeviceControlCodeAdapter(List<EditDevice> deviceActionList) {
        this.deviceActionList = deviceActionList;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.edit_device_control_code_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder,  int position) {
        // Positions past the list end and null entries are skipped, leaving a recycled holder's
        // old text and listeners in place.
        if(position < deviceActionList.size()) {
            EditDevice action = deviceActionList.get(position);
            if(action != null) {
                holder.tv_action_name.setText(action.getValue());
                holder.tv_control_code.setText(action.getControlCode());
                holder.btn_action_item.setOnClickListener(v -> {
                    if (clickListener != null) {
                        // The position is read at click time, so it stays correct after earlier
                        // rows are removed.
                        clickListener.onItemClick(v, holder.getLayoutPosition(), CLICK_ITEM);
                    }
                });
                // A delete tap passes the same position a row tap would; only the action code
                // differs.
                holder.btn_delete.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, holder.getLayoutPosition(), CLICK_ITEM_DELETE);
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btn_action_item = itemView.findViewById(R.id.btn_action_item);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            tv_control_code = itemView.findViewById(R.id.tv_control_code);
            btn_delete = itemView.findViewById(R.id.btn_delete);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position, int action);
    }
}

/*
 * Shows GroupModeTable entries as device rows with a name and an icon, and marks active ones as
 * selected. Short and long presses go to two optional listeners. Each icon comes from
 * ResUtil.getImageResId applied to the row's stored resId. The list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.hotelpad.entry.GroupModeTable;
import com.cyratra.music.R;
import com.cyratra.smartui.utils.ResUtil;

import java.util.List;

public class HotelDeviceAdapter extends RecyclerView.Adapter<HotelDeviceAdapter.ViewHolder> {

    private final static String TAG = HotelDeviceAdapter.class.getName();

    /**
     * This is the caller's list, not a copy, and it must not be null, because getItemCount reads
     * its size.
     */
    private List<GroupModeTable> list;
    private LayoutInflater inflater = null;

    private OnItemClickListener mClickListener = null;
    private OnItemLongClickListener mLongClickListener;

    public HotelDeviceAdapter(List<GroupModeTable> datas) {
        list = datas;
    }

    @Override
    public HotelDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.hotel_device_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View v);
    }

    // 设置监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    @Override
    public void onBindViewHolder(final HotelDeviceAdapter.ViewHolder viewHolder, final int position) {
        // A null entry is skipped entirely, so a recycled holder keeps the previous row's text,
        // icon, listeners and selection.
        GroupModeTable table = list.get(position);
        if (table != null) {
            viewHolder.tv_device_name.setText(table.modeName);
            Log.d(TAG, "ResId:" + table.resId);
            viewHolder.deviceIcon.setImageResource(ResUtil.getImageResId(table.resId));
            // Listeners are read at click time and receive getLayoutPosition, so positions stay
            // correct after rows move even without a rebind.
            viewHolder.device_item.setOnClickListener((v) -> {
                if (mClickListener != null) {
                    mClickListener.onItemClick(viewHolder.getLayoutPosition(), v);
                }
            });
            viewHolder.device_item.setOnLongClickListener((v) -> {
                if (mLongClickListener != null) {
                    mLongClickListener.onItemLongClick(viewHolder.getLayoutPosition(), v);
                }
                // Returning false leaves the long press unconsumed. A release after a long press
                // therefore also fires the click listener.
                return false;
            });
            // The selected state follows isActived and is set on every bind, so recycled rows show
            // their own item's state.
            viewHolder.device_item.setSelected(table.isActived);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_device_name;
        private ImageView deviceIcon;
        private RelativeLayout device_item;

        public ViewHolder(View itemView) {
            super(itemView);

            device_item = (RelativeLayout) itemView.findViewById(R.id.device_item);
            tv_device_name = (TextView) itemView.findViewById(R.id.tv_device_name);
            deviceIcon = (ImageView) itemView.findViewById(R.id.device_icon);
        }
    }
}

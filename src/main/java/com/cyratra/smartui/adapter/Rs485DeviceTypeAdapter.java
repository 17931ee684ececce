/*
 * Shows one row per DeviceItem, labelled with its type id, and reports each click to an optional
 * listener with the position, the clicked view and the item. setDataChanged swaps in a new list
 * reference and redraws every row.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.R;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class Rs485DeviceTypeAdapter extends RecyclerView.Adapter<Rs485DeviceTypeAdapter.ViewHolder> {

    private static final String TAG = Rs485DeviceTypeAdapter.class.getName();

    private List<DeviceItem> mDeviceList = null;
    private LayoutInflater layoutInflater = null;

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(int position, View v, DeviceItem entity);
    }

    private OnItemClickListener mItemClickListener = null;
    private DeviceItem mDeviceItem = null;

    /**
     * The list is kept by reference and must not be null, because getItemCount reads its size.
     */
    public Rs485DeviceTypeAdapter(List<DeviceItem> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }

    /**
     * The list must hold at least one item. The log call reads element 0 first, so an empty or
     * null list throws before the swap happens.
     */
    public void setDataChanged(List<DeviceItem> mDeviceList) {
        LogUtil.logd(this, TAG, "更新数据：" + mDeviceList.get(0));
        this.mDeviceList = mDeviceList;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        // Created from the parent's context on each holder creation; the field keeps only the last
        // one.
        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View mRootView = layoutInflater.inflate(R.layout.smart_485_device_item_layout, viewGroup, false);
        return new ViewHolder(mRootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        LogUtil.logd(this, TAG, "typeId == " + mDeviceList.get(position).getTypeId());
        viewHolder.tv_device_type.setText(mDeviceList.get(position).getTypeId());
        //设置item 点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Uses the position captured when the row was bound and looks the item up
                    // again at click time, so the listener gets whatever the current list holds at
                    // that index.
                    mItemClickListener.onItemClick(position, v, mDeviceList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_device_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_device_type = itemView.findViewById(R.id.tv_device_type);
        }
    }
}

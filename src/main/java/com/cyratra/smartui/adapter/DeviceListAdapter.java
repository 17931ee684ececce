/*
 * Renders Appliance rows with a name, an icon and a control area whose buttons depend on the
 * appliance type, with DeviceItemViewHolder choosing and binding those buttons. A full bind
 * through convert rebuilds the control area. notifyItemChanged(Appliance) sends the device as a
 * payload, which routes to convertPayloads; that path only reloads the holder from the item and
 * inflates nothing. replaceData swaps the backing list and redraws every row.
 */
package com.cyratra.smartui.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.adapter.holder.DeviceItemViewHolder;
import com.cyratra.smartui.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<Appliance, DeviceItemViewHolder> {
    // 日志标签
    private static final String TAG = DeviceListAdapter.class.getName();

    private Context context;

    public DeviceListAdapter(Context context) {
        super(R.layout.smart_devices_list_item);
        this.context = context;
    }

    @Override
    protected void convert(DeviceItemViewHolder helper, Appliance itemDevice) {

        // Each bind first clears the row's checked state and, below, empties the button container.
        // Rows are recycled and would otherwise keep the previous device's state and buttons.
        helper.setChecked(R.id.smart_devices_list_item, false);
        helper.setText(R.id.deviceName, itemDevice.getDeviceName());
        setItemPic(helper, itemDevice);

        LinearLayout btnViewGroup = helper.getView(R.id.power_Layout);

        btnViewGroup.removeAllViews();

        // The first appliance type picks the button layout. A zero id means that type has no
        // controls, and the container stays empty.
        int resLayoutId = helper.getButtonLayout(itemDevice.getApplianceTypes()[0]);
        if (resLayoutId != 0) {
            View view = LayoutInflater.from(context).inflate(resLayoutId, null);
            btnViewGroup.addView(view);
            helper.bind(btnViewGroup, itemDevice);
        }
    }

    @Override
    protected void convertPayloads(DeviceItemViewHolder helper, Appliance item, List<Object> payloads) {
        // Payload binds leave the row's views in place and let the holder refresh itself from the
        // item; the payload contents are never inspected.
        helper.reload(item);
    }

    /**
     * Uses the same icon rule as the other appliance list: a URL icon loads through Glide,
     * otherwise the first type picks a local resource, and a zero id clears the image.
     */
    private void setItemPic(DeviceItemViewHolder helper, Appliance item) {
        if (item.getIcon() != null && ResUtil.isURL(item.getIcon())) {
            ImageView imageView = helper.getView(R.id.device_icon);
            GlideApp.with(helper.itemView.getContext()).load(item.getIcon()).centerCrop().placeholder(R.mipmap.p5_leftscreen_eq01_deng_on).into(imageView);
        } else {
            Glide.with(helper.itemView.getContext()).clear(helper.<ImageView>getView(R.id.device_icon));
            int resId = ResUtil.getIconIdsByType(item.getApplianceTypes()[0]);
            if (resId != 0) {
                helper.setImageResource(R.id.device_icon, resId);
            } else {
                helper.setImageDrawable(R.id.device_icon, null);
            }
        }
    }

    /**
     * indexOf relies on Appliance equality, and a device not in the list gives -1, so nothing is
     * refreshed. Passing the device as a payload makes the base adapter call convertPayloads
     * instead of convert.
     */
    public void notifyItemChanged(Appliance device) {
        int position = getData().indexOf(device);
        if (position >= 0) {
            super.notifyItemChanged(position, device);
        }
    }

    /**
     * Keeps the caller's list by reference instead of copying it, so later changes to that list
     * appear on the next notify. Null becomes an empty list. Passing the same list again just
     * triggers a full redraw.
     */
    public void replaceData(List<Appliance> data) {
        // 不是同一个引用才替换列表
        if (data != mData) {
            mData = data == null ? new ArrayList<>() : data;
        }
        notifyDataSetChanged();
    }
}

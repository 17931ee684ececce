/*
 * Lists GroupTable entries, each showing the group name and its device count. The row whose name
 * equals the one given to setSelectGroupName is highlighted. Changing the selection only stores
 * the name, so the caller must notify the adapter for the highlight to redraw. Row clicks go to an
 * optional listener.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.hotelpad.entry.GroupTable;
import com.cyratra.music.R;

import java.util.List;

public class HotelPadGroupAdapter extends RecyclerView.Adapter<HotelPadGroupAdapter.ViewHolder> {

    private final static String TAG = HotelPadGroupAdapter.class.getName();

    private List<GroupTable> groupTables;
    private LayoutInflater inflater = null;
    private HotelPadGroupAdapter.OnItemClickListener clickListener = null;

    /**
     * Empty by default, so no row is highlighted until a name is set, unless a group's name is
     * itself empty.
     */
    private String mSelectName = "";

    public HotelPadGroupAdapter(List<GroupTable> datas) {
        groupTables = datas;
    }

    public void setSelectGroupName(String groupName) {
        this.mSelectName = groupName;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public HotelPadGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.hotel_group_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HotelPadGroupAdapter.ViewHolder viewHolder, final int position) {
        GroupTable group = groupTables.get(position);
        if (group != null) {
            viewHolder.tv_group_name.setText(group.name);

            // For example, a groupModeCount of 3 shows 设备：3个.
            String deviceCount = "设备：" + group.groupModeCount + "个";
            viewHolder.tv_device_count.setText(deviceCount);
        }
        // This comparison runs outside the null check, so each entry and its name must be
        // non-null. The match is exact and case-sensitive.
        if (group.name.equals(mSelectName)) {
            viewHolder.item.setBackgroundResource(R.mipmap.group_item_click);
        } else {
            viewHolder.item.setBackgroundResource(R.mipmap.group_item_normal);
        }
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the position from bind time, so rows that move must be rebound for
                    // the reported position to follow them.
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupTables.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_group_name;
        private TextView tv_device_count;
        private RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            tv_device_count = (TextView) itemView.findViewById(R.id.tv_device_count);
            item = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        }
    }
}

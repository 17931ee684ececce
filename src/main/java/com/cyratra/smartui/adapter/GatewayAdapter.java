/*
 * Shows a list of GateWayInfo entries in a RecyclerView, one row per entry with the gateway name
 * and an online or offline label. onCreateViewHolder inflates a row, and the ViewHolder keeps its
 * two TextViews. onBindViewHolder fills those TextViews from the list entry at that position and
 * sends a row click to the OnItemClickListener, if one is set. The list passed to the constructor
 * is kept as the same object, so later changes to it show once the adapter is told to refresh.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.smart.service.sdk.GateWayInfo;

import java.util.List;

public class GatewayAdapter extends RecyclerView.Adapter<GatewayAdapter.ViewHolder> {
    private static final String TAG = GatewayAdapter.class.getName();
    /**
     * Must be non-null, because getItemCount and onBindViewHolder use it without a check.
     */
    private List<GateWayInfo> gatewayList ;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called, and row clicks are ignored while it is
     * null.
     */
    private OnItemClickListener clickListener = null ;

    public GatewayAdapter(List<GateWayInfo> gatewayList) {
        this.gatewayList = gatewayList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener ;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext()) ;
        View rootView = inflater.inflate(R.layout.gateway_item_layout , viewGroup ,false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GateWayInfo info = gatewayList.get(position);
        viewHolder.tv_gateway_name.setText(info.getGatewayName());
        // isOnLine returns a String, not a boolean. Boolean.parseBoolean treats only "true" (in
        // any case) as online, so null, "1" or "yes" all show the offline label.
        String isOnline = info.isOnLine() ;
        Log.d(TAG , "网关：" + info.getGatewayName() + " --->是否在线：" + isOnline) ;
        if(Boolean.parseBoolean(isOnline)){ //在线
            viewHolder.tv_online_status.setText("在线");
        } else { //离线
            viewHolder.tv_online_status.setText("不在线");
        }
        // The listener and getLayoutPosition are read when the click happens, not at bind time. A
        // listener set after binding still gets clicks, and the position reflects any later moves
        // of the row.
        viewHolder.itemView.setOnClickListener(v -> {
            if(clickListener != null) {
                clickListener.onItemClick(v ,viewHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gatewayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_gateway_name ;
        private TextView tv_online_status ;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_gateway_name = itemView.findViewById(R.id.tv_gateway_name) ;
            tv_online_status = itemView.findViewById(R.id.tv_online_status) ;
        }
    }

}

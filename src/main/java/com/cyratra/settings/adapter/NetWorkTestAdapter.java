/*
 * RecyclerView adapter that shows a list of status strings, one check_network_item row per string,
 * with each string placed in that row's text view.
 */
package com.cyratra.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.List;

public class NetWorkTestAdapter extends RecyclerView.Adapter<NetWorkTestAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<String> statusList;

    /**
     * The list is kept by reference and getItemCount reads its current size, so items the caller
     * adds later appear once the adapter is told of the change.
     */
    public NetWorkTestAdapter(List<String> statusList){
        this.statusList  = statusList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is taken from the parent's context on every call.
        inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.check_network_item,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String netWorkTestStatus = statusList.get(i);
        viewHolder.tv_netWorkStatus.setText(netWorkTestStatus);
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_netWorkStatus;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_netWorkStatus = (TextView) itemView.findViewById(R.id.tv_netWork_info);
        }
    }
}

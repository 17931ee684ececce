/*
 * Shows a list of status strings in a RecyclerView, one network_item row per entry. Each row's
 * text view gets the string at that position. The list is stored by reference, so rows change only
 * if the caller edits that list and notifies the adapter.
 */
package com.cyratra.music.huateng.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.List;

public class NetWorkTestAdapter extends RecyclerView.Adapter<NetWorkTestAdapter.ViewHolder> {

    /**
     * Backing data: its size is the row count, and its index picks each row's text, so a null list
     * throws in getItemCount.
     */
    private List<String> statusList;

    private LayoutInflater inflater;

    public NetWorkTestAdapter(List<String> statusList) {
        this.statusList = statusList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row root's layout params are applied.
        View rootView = inflater.inflate(R.layout.network_item,viewGroup,false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        String status = statusList.get(i);
        viewHolder.tv_netWorkStatus.setText(status);
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_netWorkStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_netWorkStatus = itemView.findViewById(R.id.tv_netWork_info);
        }
    }
}

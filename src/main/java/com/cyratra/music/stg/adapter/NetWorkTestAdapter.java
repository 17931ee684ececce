/*
 * Shows a list of status strings, one per row in a single TextView, with no click handling. The
 * list is held by reference, so the caller appends strings and notifies the adapter to show them.
 */
package com.cyratra.music.stg.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.List;

public class NetWorkTestAdapter extends RecyclerView.Adapter<NetWorkTestAdapter.ViewHolder> {

    private List<String> statusList = null;
    private LayoutInflater inflater = null;

    public NetWorkTestAdapter(List<String> statusList) {
        this.statusList = statusList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());

        View view = inflater.inflate(R.layout.network_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each string is shown exactly as stored, with no numbering or formatting.
        String status = statusList.get(i);
        viewHolder.tv_netWorkStatus.setText(status);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so entries added without a notify call are not reflected until
        // the next layout pass.
        return statusList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_netWorkStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_netWorkStatus = (TextView) itemView.findViewById(R.id.tv_netWork_info);
        }
    }
}

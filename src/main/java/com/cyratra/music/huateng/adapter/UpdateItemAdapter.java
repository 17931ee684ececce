/*
 * Lists the lines of an update's change log (one TextView per line) in the version dialog.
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

public class UpdateItemAdapter extends RecyclerView.Adapter<UpdateItemAdapter.ViewHolder> {

    private List<String> updateList;

    public UpdateItemAdapter(List<String> list) {
        updateList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.system_log_item, viewGroup, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_log.setText(updateList.get(i));
    }

    @Override
    public int getItemCount() {
        return updateList == null ? 0 : updateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_log;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_log = itemView.findViewById(R.id.tv_log);
        }
    }
}

/*
 * Binds each log line to a TextView and colours it by the level tag it contains.
 */
package com.cyratra.music.huateng.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

import java.util.List;

public class SystemLogAdapter extends RecyclerView.Adapter<SystemLogAdapter.ViewHolder> {

    private List<String> logList;

    public SystemLogAdapter(List<String> list){
        // The list is kept by reference, so the caller's later changes appear once it calls
        // notifyDataSetChanged.
        logList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.system_log_item,viewGroup,false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        String log = logList.get(i);
        // The _E_ check runs first, so a line holding both _E_ and _D_ gets the R.color.read
        // colour; a line with neither is white.
        if (log.contains("_E_")) {
            viewHolder.tv_log.setTextColor(UITools.getResources().getColor(R.color.read));
        } else if (log.contains("_D_")) {
            viewHolder.tv_log.setTextColor(UITools.getResources().getColor(R.color.theme_gold_color));
        } else viewHolder.tv_log.setTextColor(UITools.getResources().getColor(R.color.white));
        viewHolder.tv_log.setText(log);
    }

    @Override
    public int getItemCount() {
        return logList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_log;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_log = itemView.findViewById(R.id.tv_log);
        }
    }
}

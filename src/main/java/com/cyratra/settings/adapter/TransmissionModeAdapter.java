/*
 * Offers a single-choice list of transmission modes with a check mark on the chosen one. The
 * starting choice comes from the stored "TransmissionMode" preference, defaulting to the hex
 * string. Tapping a row, its label or its box makes that entry the choice and rebinds every row so
 * only it is marked. The choice stays in memory and is read back through getTransmissionMode, and
 * the rows reuse the baud rate item layout and its view ids.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;

public class TransmissionModeAdapter extends RecyclerView.Adapter<TransmissionModeAdapter.ViewHolder>{
    private String[] itemArray;
    /**
     * Matched against entries with equals, so a stored mode that is not in itemArray leaves
     * nothing checked until the user taps a row.
     */
    private String mode;
    /**
     * Captured in onCreateViewHolder and used while binding, which RecyclerView always does after
     * creating the holder.
     */
    private Context mContext;
    private SPUtil spUtil;
    public TransmissionModeAdapter(String[] itemArray) {
        this.itemArray = itemArray;
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        mode = spUtil.getString("TransmissionMode", UITools.getStr(R.string.hex));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.smart_baud_rate_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if(itemArray.length >= i ){
            viewHolder.tvMode.setText(itemArray[i]);
        }
        // Both branches set the icon and the color, so a recycled holder drops the previous row's
        // checked state.
        if(itemArray[i].equals(mode)){
            viewHolder.checkBox.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.checkbox_pressed));
            viewHolder.tvMode.setTextColor(mContext.getResources().getColor(R.color.golden));
        }else {
            viewHolder.tvMode.setTextColor(UITools.getResources().getColor(R.color.off_white_on_gold));
            viewHolder.checkBox.setBackgroundResource(R.drawable.check_box_select);
        }
        // The position is read at tap time, and notifyDataSetChanged rebinds every row so the
        // previous choice is unmarked.
        viewHolder.itemView.setOnClickListener((View v) ->{
            mode = itemArray[viewHolder.getAdapterPosition()];
            notifyDataSetChanged();
        });
        viewHolder.tvMode.setOnClickListener((View v) ->{
            mode = itemArray[viewHolder.getAdapterPosition()];
            notifyDataSetChanged();
        });
        viewHolder.checkBox.setOnClickListener((View v) ->{
            mode = itemArray[viewHolder.getAdapterPosition()];
            notifyDataSetChanged();
        });
    }

    /**
     * Nothing in this adapter stores the value back to preferences.
     */
    public String getTransmissionMode(){
        return mode;
    }

    @Override
    public int getItemCount() {
        return itemArray.length;
    }

        public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMode;
        private ImageView checkBox;
        public ViewHolder(View itemView) {
            super(itemView);
            tvMode = (TextView) itemView.findViewById(R.id.baud_rate_value);
            checkBox = (ImageView) itemView.findViewById(R.id.baud_rate_box);
        }
    }
}

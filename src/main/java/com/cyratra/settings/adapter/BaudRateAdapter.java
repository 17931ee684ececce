/*
 * Shows a single-choice list of RS-485 baud rates taken from an int array. The constructor seeds
 * the selection from the saved "iot_485_baudrate" preference, defaulting to 9600. Each bind
 * highlights the row whose value equals that selection with the pressed checkbox and golden text.
 * A click on a row, its label or its checkbox stores that row's value and rebinds every row via
 * notifyDataSetChanged. Nothing is written back to preferences here; callers read the choice
 * through getSelectedBaudRates().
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
import com.cyratra.settings.newSetting.fragment.SelectRs485BaudRate;

public class BaudRateAdapter extends RecyclerView.Adapter<BaudRateAdapter.ViewHolder> {
    /**
     * Captured in onCreateViewHolder and read by onBindViewHolder for colours and drawables, so
     * binding relies on a holder having been created first.
     */
    private Context mContext;
    private int[] baudRateArray;
    private int selectedBaudRates = 9600;
    private SPUtil spUtil;

    public BaudRateAdapter(int[] baudRateArray) {
        this.baudRateArray = baudRateArray;
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        // Replaces the 9600 field default with the saved value, or with 9600 again when the key is
        // absent.
        selectedBaudRates = spUtil.getInt("iot_485_baudrate", 9600);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.smart_baud_rate_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder,  final int position) {
        if(baudRateArray.length >= position) viewHolder.tvBaudRate.setText(String.valueOf(baudRateArray[position]));
        // Uses exact equality, so a saved rate missing from the array leaves every row unchecked;
        // for example, a saved 4800 with the array {9600, 19200} highlights nothing.
        if(baudRateArray[position] == selectedBaudRates) {
            viewHolder.checkBox.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.checkbox_pressed));
            viewHolder.tvBaudRate.setTextColor(mContext.getResources().getColor(R.color.golden));
        } else {
            viewHolder.tvBaudRate.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
            viewHolder.checkBox.setBackgroundResource(R.drawable.check_box_select);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            // Row and label clicks change the selection only when the inflating context is a
            // SelectRs485BaudRate; in any other context they do nothing.
            if(mContext instanceof SelectRs485BaudRate){
                selectedBaudRates = baudRateArray[viewHolder.getAdapterPosition()];
                notifyDataSetChanged();
            }
        });
        viewHolder.tvBaudRate.setOnClickListener(v -> {
            if(mContext instanceof SelectRs485BaudRate){
                selectedBaudRates = baudRateArray[viewHolder.getAdapterPosition()];
                notifyDataSetChanged();
            }
        });
        // The checkbox has no context check, so a tap on it always changes the selection.
        viewHolder.checkBox.setOnClickListener(v -> {
            selectedBaudRates = baudRateArray[viewHolder.getAdapterPosition()];
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the saved preference value until a row is clicked, then the value of the last row
     * clicked.
     */
    public int getSelectedBaudRates() {
        return selectedBaudRates;
    }

    @Override
    public int getItemCount() {
        return baudRateArray.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBaudRate;
        private ImageView checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBaudRate = itemView.findViewById(R.id.baud_rate_value);
            checkBox = itemView.findViewById(R.id.baud_rate_box);
        }
    }
}

/*
 * Shows a list of protocol names as single-choice rows and tracks which one is chosen. The
 * constructor seeds the choice from the stored "protocolName" preference, falling back to the
 * rs485 string. Each bind marks the row whose text equals that choice, and any tap replaces the
 * choice and redraws every row. The choice lives only in this adapter, so callers read it through
 * getSelectedProtocolName when they want to save or use it.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;

public class ProtocolAdapter extends RecyclerView.Adapter<ProtocolAdapter.ViewHolder>{
    private String[] itemArray;
    /**
     * Compared by string equality with the array entries, so a stored name that is not in the
     * array leaves every row unchecked.
     */
    private String selectedProtocolName;
    /**
     * Set when a holder is created and used during binding, which works because RecyclerView
     * always creates a holder before binding it.
     */
    private Context mContext;
    private SPUtil spUtil;

    private static final String TAG = "ProtocolAdapter";

    public ProtocolAdapter(String[] itemArray) {
        this.itemArray = itemArray;
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        selectedProtocolName = spUtil.getString("protocolName", UITools.getStr(R.string.rs485));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.protocol_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if(itemArray.length>=i){
            viewHolder.protocolName.setText(itemArray[i]);
        }
        Log.d(TAG, "value:"+itemArray[i]);
        // Each branch sets both the icon and the text color, so a recycled holder never keeps the
        // checked look of the row it showed before.
        if(itemArray[i].equals(selectedProtocolName)){
            viewHolder.checkBox.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.checkbox_pressed));
            viewHolder.protocolName.setTextColor(mContext.getResources().getColor(R.color.golden));
        }else {
            viewHolder.protocolName.setTextColor(UITools.getResources().getColor(R.color.off_white_on_gold));
            viewHolder.checkBox.setBackgroundResource(R.drawable.check_box_select);
        }
        // The row, the label and the box all set the same selection, so a tap anywhere on the row
        // counts. The position is read at tap time rather than taken from the bound index, and
        // notifyDataSetChanged rebinds every row so the old choice loses its mark.
        viewHolder.itemView.setOnClickListener((View v) -> {
            selectedProtocolName = itemArray[viewHolder.getAdapterPosition()];
            notifyDataSetChanged();
        });
        viewHolder.protocolName.setOnClickListener((View v) -> {
            selectedProtocolName = itemArray[viewHolder.getAdapterPosition()];
            notifyDataSetChanged();
        });
        viewHolder.checkBox.setOnClickListener((View v) -> {
            selectedProtocolName = itemArray[viewHolder.getAdapterPosition()];
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the in-memory choice; nothing in this adapter writes it back to the preference it
     * was read from.
     */
    public String getSelectedProtocolName(){
        return selectedProtocolName;
    }

    @Override
    public int getItemCount() {
        return itemArray.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView protocolName;
        private ImageView checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            protocolName = (TextView) itemView.findViewById(R.id.baud_rate_value);
            checkBox = (ImageView) itemView.findViewById(R.id.baud_rate_box);
        }

    }

}

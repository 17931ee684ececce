/*
 * Shows protocol names as a single-choice list and tracks which one is selected. The starting
 * choice is read from SPUtil under "protocolName", falling back to the rs485 string resource.
 * Tapping a row's background, label or check box makes that row's name the selection and redraws
 * every row. Rows whose name equals the selection then show golden text and a checked box. The
 * choice lives only in memory here, and getSelectedProtocolName exposes it to the owner.
 */
package com.cyratra.settings.newSetting.adapter;

import android.content.Context;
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

public class ProtocolAdapter extends RecyclerView.Adapter<ProtocolAdapter.ViewHolder> {

    private static final String TAG = ProtocolAdapter.class.getName();
    /**
     * Rows are matched to the selection by string equality, so a saved preference must use exactly
     * the same text as an entry for that entry to show as selected.
     */
    private String[] itemArray;
    private SPUtil spUtil = null;
    private String selectedProtocolName;
    private Context mContent;

    public ProtocolAdapter(Context context,String[] data) {
        this.itemArray = data;
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        // If no preference was saved, the rs485 string resource becomes the first selection, so
        // that entry appears checked on first display.
        selectedProtocolName = spUtil.getString("protocolName", UITools.getStr(R.string.rs485));
        mContent = context;
    }

    public String getSelectedProtocolName() {
        return selectedProtocolName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.baud_rate_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (itemArray.length >= i){
            viewHolder.protocolName.setText(""+itemArray[i]);
        }
        Log.d(TAG,"value:"+itemArray[i]);

        // A row is marked checked only by comparing its name with the current selection; no
        // position is stored. If no entry equals the saved name, no row appears checked.
        if (itemArray[i].equals(selectedProtocolName)) {
            viewHolder.checkBox.setBackgroundDrawable(mContent.getResources().getDrawable(R.mipmap.select_box_on));
            viewHolder.protocolName.setTextColor(mContent.getResources().getColor(R.color.golden));
        }else{
            viewHolder.protocolName.setTextColor(UITools.getResources().getColor(R.color.off_white_on_gold));
            viewHolder.checkBox.setBackgroundResource(R.drawable.check_box_select);
        }

        // The row, the label and the box each get the same handler, so a tap on any of them
        // selects. Each handler captures the bound index i, and the full redraw rebinds every row
        // with fresh indices.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, if the selection is the rs485 name and the user taps another entry,
                // that entry's name is stored here. After the redraw the tapped row shows as
                // checked and the old one as unchecked.
                selectedProtocolName = itemArray[i];
                notifyDataSetChanged();
            }
        });

        viewHolder.protocolName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedProtocolName = itemArray[i];
                notifyDataSetChanged();
            }
        });

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedProtocolName = itemArray[i];
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return itemArray.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * protocolName is public while checkBox is private, so code outside the adapter can reach
         * the label directly.
         */
        public TextView protocolName;
        private ImageView checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            protocolName = itemView.findViewById(R.id.baud_rate_value);
            checkBox = itemView.findViewById(R.id.baud_rate_box);
        }
    }

}

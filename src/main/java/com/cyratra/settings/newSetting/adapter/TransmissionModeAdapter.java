/*
 * Lists transmission-mode strings with a check box and highlights the entry equal to the current
 * mode string. mode is loaded once from SPUtil under "TransmissionMode", defaulting to the
 * R.string.hex text. A click on the row, its text or its check box replaces mode with that entry
 * and redraws all rows. The owner reads the choice through getTransmissionMode; this adapter never
 * saves it.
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

public class TransmissionModeAdapter extends RecyclerView.Adapter<TransmissionModeAdapter.ViewHolder> {

    private static final String TAG = TransmissionModeAdapter.class.getName();
    private Context mContent;
    private String mode;
    private String[] itemArray;
    private SPUtil spUtil = null;

    public TransmissionModeAdapter(Context mContent, String[] itemArray) {
        this.itemArray = itemArray;
        this.mContent = mContent;
        // SPUtil is obtained from the application instance, not from the passed context.
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        // Unless a saved value exists, the entry whose text equals the hex label string is the one
        // highlighted.
        mode = spUtil.getString("TransmissionMode" , UITools.getStr(R.string.hex));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the baud-rate row layout, which is why the holder looks up the baud rate view
        // ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.baud_rate_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (itemArray.length >= position){
            viewHolder.transmissionMode.setText("" + itemArray[position]);
        }

        Log.d(TAG, "value:" + itemArray[position]);
        // Matching is by string equality; if the stored mode equals no entry, no row is
        // highlighted.
        if(itemArray[position].equals(mode)){
            viewHolder.checkBox.setBackgroundDrawable(mContent
                    .getResources().getDrawable(R.mipmap.select_box_on));
            viewHolder.transmissionMode.setTextColor(mContent.getResources().getColor(R.color.golden));
        }else{
            // Both branches reset the text colour and the check box background so a recycled
            // holder drops any earlier highlight.
            viewHolder.transmissionMode.setTextColor(UITools.getResources().getColor(R.color.off_white_on_gold));
            viewHolder.checkBox.setBackgroundResource(R.drawable.check_box_select);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row, text and check box listeners do the same thing, so a tap anywhere on
                // the row selects it.
                mode = itemArray[position];
                notifyDataSetChanged();
            }
        });
        viewHolder.transmissionMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = itemArray[position];
                notifyDataSetChanged();
            }
        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = itemArray[position];
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the last clicked entry, or the stored or default value if nothing was clicked.
     */
    public String getTransmissionMode() {
        return mode;
    }

    @Override
    public int getItemCount() {
        return itemArray.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView transmissionMode;
        private ImageView checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            transmissionMode = (TextView) itemView.findViewById(R.id.baud_rate_value);
            checkBox = (ImageView) itemView.findViewById(R.id.baud_rate_box);
        }
    }
}

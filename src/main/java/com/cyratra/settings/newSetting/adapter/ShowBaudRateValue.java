/*
 * Lists RS-485 baud rates with a check box and highlights the row whose value equals
 * selectedBaudRates. The initial selection is read once from SPUtil under "iot_485_baudrate", or
 * 9600 if nothing is stored. Clicks change only the in-memory value and redraw all rows. The owner
 * reads the choice back through getSelectedPosition; nothing here writes it to SPUtil.
 */
package com.cyratra.settings.newSetting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.newSetting.fragment.SelectRs485BaudRate;

public class ShowBaudRateValue extends RecyclerView.Adapter<ShowBaudRateValue.MyViewHolder> {

    private Context mContext;
    /**
     * Holds a baud rate value, not a list index; e.g. with rates {4800, 9600, 19200} and 9600
     * stored, the second row is highlighted.
     */
    private int selectedBaudRates = 9600;
    private int[] baudRates;
    private SPUtil spUtil;

    public ShowBaudRateValue(Context mContext, int[] baudRates) {
        this.spUtil = SPUtil.getIntance(mContext);
        this.mContext = mContext;
        this.baudRates = baudRates;
        selectedBaudRates = spUtil.getInt("iot_485_baudrate" , 9600);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.baud_rate_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (baudRates.length >= position){
            holder.baudRate.setText("" + baudRates[position]);
        }
        // Both branches set the check box background and the text colour, so a recycled row never
        // keeps the highlighted look of another rate.
        if(baudRates[position] == selectedBaudRates){
            holder.checkBox.setBackgroundDrawable(mContext
                    .getResources().getDrawable(R.mipmap.select_box_on));
            holder.baudRate.setTextColor(mContext.getResources().getColor(R.color.golden));
        }else{
            holder.baudRate.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
            holder.checkBox.setBackgroundResource(R.drawable.check_box_select);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the row and on its text change the selection only when the context is
                // a SelectRs485BaudRate; the check box listener below has no such condition.
                if (mContext instanceof SelectRs485BaudRate) {
                    selectedBaudRates = baudRates[position];
                    notifyDataSetChanged();
                }
            }
        });
        holder.baudRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof SelectRs485BaudRate) {
                    selectedBaudRates = baudRates[position];
                    notifyDataSetChanged();
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBaudRates = baudRates[position];
                // Redrawing every row clears the old highlight and draws the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return baudRates.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView baudRate;
        private ImageView checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            baudRate = (TextView) itemView.findViewById(R.id.baud_rate_value);
            checkBox = (ImageView) itemView.findViewById(R.id.baud_rate_box);
        }
    }

    /**
     * Returns the selected baud rate value itself, e.g. 19200, as kept in selectedBaudRates.
     */
    public int getSelectedPosition() {
        return selectedBaudRates;
    }
    /**
     * Takes a baud rate value and does not call notifyDataSetChanged, so the shown rows change
     * only when they are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        selectedBaudRates = selectedPosition;
    }
}

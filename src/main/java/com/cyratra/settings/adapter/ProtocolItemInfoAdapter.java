/*
 * Lists the settings of one protocol as name/value rows and reports taps together with that
 * protocol. Each entry of itemArray carries a display name and a lookup key separated by "|". The
 * name is shown as is, and the key is turned into its current value through the shared
 * InterfaceValueManager at bind time. setItemArray swaps both the entries and the protocol but
 * does not refresh the list, so the caller must notify afterwards.
 */
package com.cyratra.settings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.smartHome.InterfaceValueManager;

public class ProtocolItemInfoAdapter extends RecyclerView.Adapter<ProtocolItemInfoAdapter.ViewHolder> {
    private String[] itemArray;
    private int mProtocol = RS485_INDEX;  //默认为RS485
    /**
     * Protocol codes a caller can pass as protocol.
     */
    public static final int UDP_INDEX = 0;
    public static final int RS485_INDEX = 1;
    public static final int TCP_INDEX = 2;
    private InterfaceValueManager valueManager;
    private OnItemClickListener itemClickListener;

    private static final String TAG = ProtocolItemInfoAdapter.class.getName();

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int protocol);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public ProtocolItemInfoAdapter(String[] itemArray, int protocol) {
        super();
        this.itemArray = itemArray;
        this.mProtocol = protocol;
        valueManager = InterfaceValueManager.getInstance();
    }

    /**
     * Calls no notify method, so rows already on screen keep their old text until the caller
     * triggers a refresh.
     */
    public void setItemArray(String[] itemArray, int protocol) {
        this.itemArray = itemArray;
        this.mProtocol = protocol;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_protocol_item_info, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if(itemArray.length > i){
            // split takes a regex, so the bar is escaped; an entry such as "Address|addr" shows
            // "Address" and looks up "addr". An entry with no bar yields a single element, and
            // reading index 1 then throws.
            String[] itemInfos =  itemArray[i].split("\\|");
            viewHolder.tv_item_name.setText(itemInfos[0]);
            // Values are fetched on every bind, so a row scrolled back into view shows any change
            // made in the manager since it was last bound.
            String value = valueManager.getProtocolItemValue(itemInfos[1]);
            viewHolder.tv_item_value.setText(value);
        }
        viewHolder.item.setOnClickListener((View v) -> {
            if(null != itemClickListener){
                // mProtocol is read when the tap happens, so after setItemArray the listener gets
                // the new protocol even from rows bound earlier.
                itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), mProtocol);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemArray.length;
    }


     public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout item;
        private TextView tv_item_name, tv_item_value;

        public ViewHolder(View itemView) {
            super(itemView);
            item = (RelativeLayout) itemView.findViewById(R.id.btn_item);
            tv_item_name = (TextView) itemView.findViewById(R.id.tv_item_name);
            tv_item_value = (TextView) itemView.findViewById(R.id.tv_item_value);
        }
    }
}

/*
 * Shows scene settings as two parallel arrays, where names[i] is the label and values[i] the value
 * for row i. A value of exactly "true" or "false" shows the switch and hides the layout group, and
 * any other value does the reverse. The value text is set in every case, and row clicks pass the
 * bound position and the row view to the listener given at construction.
 */
package com.cyratra.smartui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class ShowAddSceneItemAdapter extends  RecyclerView.Adapter<ShowAddSceneItemAdapter.MyViewHolder> {

    private static final String TAG = "ShowAddSceneItemAdapter";
    private String[] names;
    private String[] values;
    private OnShowAddSceneItemClickListener listener;
    private Context mContent;
    /**
     * Both arrays must be non-null. values must be at least as long as names with no null entries,
     * since the row count comes from names and each bound value is compared with equals.
     */
    public ShowAddSceneItemAdapter(Context context, OnShowAddSceneItemClickListener listener,String[] names, String[] values) {
        mContent = context;
        this.listener = listener;
        this.names = names;
        this.values = values;
    }
    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType) {
        MyViewHolder  holder = new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.show_add_scene_item_layout,viewGroup,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        myViewHolder.sceneItemName.setText(names[position]);
        // The comparison is case-sensitive, so "True" falls through to the last branch and shows
        // the layout group.
        if (values[position].equals("true")){
            myViewHolder.switchButton.setVisibility(View.VISIBLE);
            myViewHolder.ll.setVisibility(View.GONE);
        } else if (values[position].equals("false")){
            myViewHolder.switchButton.setVisibility(View.VISIBLE);
            myViewHolder.ll.setVisibility(View.GONE);
        } else {
            myViewHolder.switchButton.setVisibility(View.GONE);
            myViewHolder.ll.setVisibility(View.VISIBLE);
        }
        myViewHolder.sceneItemValue.setText(values[position]);
        //设置item 点击事件
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the one captured at bind time. setData rebinds every row, so it
                    // is current again after a data swap.
                    listener.OnShowAddSceneItemClick(position,myViewHolder.itemView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Both arrays are replaced before the full redraw, which keeps each name paired with its
     * value.
     */
    public void setData(String[] names, String[] values) {
        this.values = values;
        this.names = names;
        notifyDataSetChanged();
    }

    public interface OnShowAddSceneItemClickListener {
        void OnShowAddSceneItemClick(int pos, View v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sceneItemName;
        TextView sceneItemValue;
        SwitchButton switchButton;
        LinearLayout ll;
        public MyViewHolder(View itemView) {

            super(itemView);
            sceneItemName = itemView.findViewById(R.id.scene_item_name);
            sceneItemValue = itemView.findViewById(R.id.scene_item_value);
            switchButton = itemView.findViewById(R.id.scene_item_switch);
            ll = itemView.findViewById(R.id.scene_item_ll);
        }
    }
}

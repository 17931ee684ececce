/*
 * Lists RS485 actions with one row per EditDevice, showing its control code and its value, and
 * forwards row clicks with the row position to an optional listener. The list given to the
 * constructor is kept by reference, so changes to it show only after the owner calls a notify
 * method.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;

import java.util.List;

public class Rs485ActionAdapter extends RecyclerView.Adapter<Rs485ActionAdapter.ViewHolder> {

    private static final String TAG = Rs485ActionAdapter.class.getName();

    private List<EditDevice> mActionList;
    private LayoutInflater layoutInflater = null;

    /**
     * Holds only the item from the most recent bind. Every onBindViewHolder call overwrites it, so
     * it is not tied to any one row.
     */
    private EditDevice mEditDevice = null;
    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
    private OnItemClickListener mItemClickListener = null;

    public Rs485ActionAdapter(List<EditDevice> actionList) {
        this.mActionList = actionList;
    }

    /**
     * The click handler reads this field on each click, so a later listener, or null, takes effect
     * without a rebind.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        // Rebuilt from the parent's context each time a holder is created; the field keeps only
        // the latest one.
        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View rootView = layoutInflater.inflate(R.layout.smart_485_action_item, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        mEditDevice = mActionList.get(position);
        Log.d(TAG, "值：" + mEditDevice.getValue() + "--------->控制码：" + mEditDevice.getControlCode());
        viewHolder.tv_control_code.setText(mEditDevice.getControlCode());
        viewHolder.tv_action_name.setText(mEditDevice.getValue());
        //设置item 点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getLayoutPosition is read at click time rather than taken from the bind, so
                    // it reflects where the row sits in the layout now.
                    mItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mActionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_control_code;//控制码
        private TextView tv_action_name;//动作名称

        public ViewHolder(View itemView) {
            super(itemView);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            tv_control_code = itemView.findViewById(R.id.tv_control_code);
        }
    }
}

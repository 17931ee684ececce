/*
 * Backs the left-hand settings list, where each row shows one string from the array. The row whose
 * index matches changedPosition gets the click colour and the rest stay white. changedPosition is
 * fed in from outside through the scroll-position callback. Taps on a row's text are passed with
 * their position to an optional listener. The row count lives in the base adapter and is set with
 * setItemCount whenever an array is given.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.Interface.SettingsScrollViewPositionChangedCallback;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;

/**
 *
 * 设置页左侧列表的适配器，选中项高亮显示
 *
 */

public class SettingsLeftAdapter extends RecyclerViewBaseAdapter implements SettingsScrollViewPositionChangedCallback{

    private String[] arrayItem;
    private Context mContext;
    private OnclickListener onclickListener = null;
    /**
     * Starts at 0, so the first row is highlighted until the callback reports another position.
     */
    private int changedPosition = 0;

    public SettingsLeftAdapter(String[] array,Context context) {
        arrayItem = array;
        mContext = context;
        setItemCount(array.length);
    }

    public void setOnclickListener(OnclickListener onclickListener){
        // A null argument is ignored and the previous listener is kept.
        if (onclickListener != null) {
            this.onclickListener = onclickListener;
        }
    }

    public void setArrayItem(String[] arrayItem){
        this.arrayItem = arrayItem;
        // The count is updated together with the array so that bound positions stay inside
        // arrayItem.
        setItemCount(arrayItem.length);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext,R.layout.settings_left_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onScrollViewPositionChanged(int position) {
        // Runs before the assignment, so the log shows the previous position, not the new one.
        LogUtil.logd(this, "TAG_zero", "点击了语音的：onScrollViewPositionChanged:" + changedPosition);
        // Only stores the index; rows pick up the new highlight the next time setDate binds them.
        changedPosition = position;
    }

    public interface OnclickListener{
        public void onClicks(View view,int position);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{

        private TextView tv_settings_item;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_settings_item = (TextView) itemView.findViewById(R.id.tv_settings_left_item);
        }

        @Override
        public void setDate(final int position){
            LogUtil.logd(this, "TAG_zero", "点击了语音的：setDate" + position);
            super.setDate(position);
            if (position == changedPosition) {
                LogUtil.logd(this, "TAG_zero", "点击了语音的：changedPosition:" + changedPosition);
                tv_settings_item.setTextColor(UITools.getResources().getColor(R.color.settings_text_click_color));
            } else {
                tv_settings_item.setTextColor(UITools.getResources().getColor(R.color.white));
            }
            // Text is set on every bind because holders are reused for different positions.
            tv_settings_item.setText(arrayItem[position]);
            tv_settings_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so a listener set after binding still receives clicks.
                    if (onclickListener != null) {
                        onclickListener.onClicks(v,position);
                    }
                }
            });
        }
    }
}

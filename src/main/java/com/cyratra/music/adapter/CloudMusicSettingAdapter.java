/*
 * Backs a list of plain text labels: each row shows one string from the array, and a tap on a
 * row's text is passed to the registered listener with that row's index. The caller builds the
 * adapter with a context and the labels, then sets the listener. Rows bound before the listener is
 * set still report clicks, because the handler reads the field only when a tap happens.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratra.music.R;

/**
 *播放页面底部导航栏adapter
 */
public class CloudMusicSettingAdapter extends BaseAdapter {
    private Context mContext;
    private String[] array;
    /**
     * May stay null; taps are then ignored.
     */
    public OnItemClickListener onItemClickListener;
    public CloudMusicSettingAdapter(Context context, String[] array) {
        this.mContext = context;
        this.array = array;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return array.length;
    }

    @Override
    public Object getItem(int position) {
        return array[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.cloud_music_setting_item, null);
            holder = new ViewHolder();
            holder.tv_setting_desc = (TextView) convertView.findViewById(R.id.tv_setting_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_setting_desc.setText(array[position]);
        // A fresh click handler is attached on every bind, so a recycled row reports its new
        // position rather than the one it was created for.
        holder.tv_setting_desc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.ItemClicks(v, position);
                }
            }
        });
        return convertView;
    }
    public interface OnItemClickListener {
        void ItemClicks(View v, int position);
    }
    class ViewHolder {
        private TextView tv_setting_desc;
    }
}

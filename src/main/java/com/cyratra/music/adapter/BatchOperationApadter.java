/*
 * ListView adapter for choosing tracks for a batch download, each row a checkbox with title,
 * singer and album. The checked state per row lives in isCheckedMap, keyed by position; ticking a
 * box updates it, repaints the row and, when a DownloadInterFace is attached, reports the map and
 * the newly checked index. setCheckedMap swaps in a whole map at once for select-all or clear-all.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.DownloadInterFace;
import com.cyratra.music.R;
import com.cyratra.music.bean.BatchDownloadInfos;

import java.util.ArrayList;
import java.util.HashMap;

public class BatchOperationApadter extends BaseAdapter {
    private ArrayList<BatchDownloadInfos> DownloadList;
    private Context mContext;
    /**
     * The constructor fills positions 0 to size - 1 with false, so getView's lookup finds a value
     * for every row.
     */
    private HashMap<Integer, Boolean> isCheckedMap = new HashMap<>();
    private DownloadInterFace interFace;
    /**
     * Scratch list handed to the callback; after each checkbox report it is emptied again.
     */
    private ArrayList<Integer> CheckedIndexList = new ArrayList<>();
    /**
     * 选中状态标志位
     */
    private int isChecked_flag = -1;
    public static final int ISCHECKED_IS_FALSE = 1;
    public static final int ISCHECKED_IS_TRUE = 0;
    /**
     * Marker put into CheckedIndexList on select-all; the other branch of setCheckedMap uses -3.
     */
    public static final int ISCHECKED_IS_TOTAL_SELECT = -2;

    public BatchOperationApadter(ArrayList<BatchDownloadInfos> DownloadList, Context mContext) {
        super();
        this.DownloadList = DownloadList;
        this.mContext = mContext;
        for (int i = 0; i < this.DownloadList.size(); i++) {
            isCheckedMap.put(i, false);
        }
    }

    public void addDownloadCallback(DownloadInterFace mInterFace) {
        interFace = mInterFace;
    }

    public void removeDownloadCacllback() {
        interFace = null;
    }

    /**
     * Keeps the caller's map object itself and redraws. interFace must be attached first, since it
     * is called here without a null check.
     */
    public void setCheckedMap(HashMap<Integer, Boolean> isCheckedMap, int flag) {
        this.isChecked_flag = flag;
        this.isCheckedMap = isCheckedMap;
        notifyDataSetChanged();
        //全选
        if (this.isChecked_flag == ISCHECKED_IS_TRUE) {
            CheckedIndexList.add(ISCHECKED_IS_TOTAL_SELECT);
            // In both branches the callback gets null as the index list, so a receiver has to read
            // the map.
            interFace.BatchCheckedMap(this.isCheckedMap, null);
        } else {
            CheckedIndexList.add(-3);
            interFace.BatchCheckedMap(this.isCheckedMap, null);
        }
        CheckedIndexList.clear();
    }

    @Override
    public int getCount() {
        return DownloadList.size();
    }

    @Override
    public Object getItem(int position) {
        return DownloadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle; its holder is stored as the
        // tag for reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.batchoperation_item, null);
            holder = new ViewHolder();
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.tv_music_name = (TextView) convertView.findViewById(R.id.tv_music_name);
            holder.tv_singer_name = (TextView) convertView.findViewById(R.id.tv_singer_name);
            holder.tv_album_name = (TextView) convertView.findViewById(R.id.tv_album_name);
            holder.itemview = (RelativeLayout) convertView.findViewById(R.id.downloadBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalViewHolder = holder;
        // The listener is replaced before setChecked below, so the programmatic check runs the new
        // listener for this position rather than the recycled row's old one; binding a checked row
        // therefore also calls BatchCheckedMap.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedMap.put(position, isChecked);
                if (isChecked) {
                    finalViewHolder.itemview.setBackgroundResource(R.drawable.ischecked_bg);
                } else {
                    finalViewHolder.itemview.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                if (interFace != null) {
                    if (isChecked) {
                        // Only checks are reported; unchecking just updates the map. Example:
                        // ticking row 3 sends the map and [3], then the list is emptied.
                        CheckedIndexList.add(position);
                        interFace.BatchCheckedMap(isCheckedMap, CheckedIndexList);
                    }
                    CheckedIndexList.clear();
                }
            }
        });
        // Unboxes the map entry, so a position missing from a map set through setCheckedMap throws
        // a NullPointerException.
        holder.mCheckBox.setChecked(isCheckedMap.get(position));

        holder.tv_music_name.setText(DownloadList.get(position).getMusicName());
        holder.tv_singer_name.setText(DownloadList.get(position).getSingerName());
        holder.tv_album_name.setText(DownloadList.get(position).getAlbum());
        return convertView;
    }

    class ViewHolder {
        private CheckBox mCheckBox;
        private TextView tv_music_name;
        private TextView tv_singer_name;
        private TextView tv_album_name;
        private RelativeLayout itemview;
    }
}

/*
 * Presents scenes as a toggleable list. Each ShowSmartSceneBean carries its own selected flag,
 * which picks the on or off image, the text color, the checkbox icon and the background. A click
 * flips that flag on the bean, tells the listener and redraws every row, while a long click only
 * tells the listener. The adapter-wide isShowSelect flag decides whether the checkbox icons are
 * visible at all.
 */
package com.cyratra.smartui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.smartui.bean.ShowSmartSceneBean;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneListAdapter extends RecyclerView.Adapter<SmartSceneListAdapter.MyViewHolder> {

    private SmartSceneListener listener;
    private List<ShowSmartSceneBean> dataList;
    private boolean isShowSelect = false;

    public SmartSceneListAdapter(SmartSceneListener listener) {
        this.listener = listener;
        // The adapter owns this list; setSmartSceneData copies into it rather than keeping the
        // caller's list.
        dataList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, final int type) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.smart_scene_layout_item, viewGroup,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Returns early and leaves the row as it was last bound when the list is null or empty.
        if (dataList == null || dataList.size() == 0 || dataList.size() < position) {
            return;
        }
        if (dataList.get(position).isShowSelect()) {
            myViewHolder.image.setImageResource(dataList.get(position).getImageOnID());
            myViewHolder.text.setText(dataList.get(position).getName());
            // Selected text uses RGB ff9800 and unselected text is set back to white, because a
            // recycled view keeps its last color.
            myViewHolder.text.setTextColor(Color.rgb(0xff, 0x98, 0x00));
            myViewHolder.select.setImageResource(R.mipmap.checkbox_pressed);
            //选中时的背景
            myViewHolder.itemView.setBackgroundResource(R.drawable.button_background_1_on);
        } else {
            myViewHolder.image.setImageResource(dataList.get(position).getImageOffID());

            myViewHolder.text.setText(dataList.get(position).getName());
            myViewHolder.text.setTextColor(Color.rgb(0xff, 0xff, 0xff));
            myViewHolder.select.setImageResource(R.mipmap.checkbox_normal);
            //恢复按压为默认效果
            myViewHolder.itemView.setBackground(UITools.getResources().getDrawable(R.drawable.button_background_1));

        }
        //是否显示选择框
        if (isShowSelect) {
            myViewHolder.select.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.select.setVisibility(View.GONE);
        }
        //设置item 点击事件
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so the listener already sees the
                // new state on the bean. notifyDataSetChanged then redraws all rows.
                dataList.get(position).setShowSelect(!dataList.get(position).isShowSelect());

                if (listener != null) {
                    listener.onClickSmartSceneListener(dataList.get(position).getName(), position);
                }
                notifyDataSetChanged();
            }
        });
        myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onClickSmartSceneLongListener(dataList.get(position).getName(), position);
                }
                // Returning true consumes the long press, so lifting the finger does not fire the
                // click handler above or toggle the row.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A null or empty list is ignored and the current rows stay, so this method cannot clear the
     * list.
     */
    public void setSmartSceneData(List<ShowSmartSceneBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the flag; rows pick it up on their next bind. Call a notify method afterwards to
     * apply it at once.
     */
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    public interface SmartSceneListener {
        void onClickSmartSceneListener(String s, int position);

        void onClickSmartSceneLongListener(String s, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView select;
        private ImageView image;
        private TextView text;
        public MyViewHolder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.smart_scene_item_select);
            image = itemView.findViewById(R.id.smart_scene_item_image);
            text = itemView.findViewById(R.id.smart_scene_item_text);
        }
    }

}

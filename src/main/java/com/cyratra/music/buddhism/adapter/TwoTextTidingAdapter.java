/*
 * Lists news items in two text lines, the title and a source label, and reports taps to a
 * ClickTextListener with the title and row index. Data comes in through setData, which replaces
 * the list by reference and redraws every row. A click also records the tapped index in position
 * and redraws the list. setPosition sets that index from outside.
 */
package com.cyratra.music.buddhism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.launcher.apputils.bean.TidingListBean;
import com.cyratra.music.R;

import java.util.ArrayList;
import java.util.List;

public class TwoTextTidingAdapter extends RecyclerView.Adapter<TwoTextTidingAdapter.MyViewHolder> {
    private static final String TAG = "TwoTextTidingAdapter";
    private Context mContent;
    private List<TidingListBean.ResultDTO.DataDTO> showText;
    private ClickTextListener listener;
    private int position = 0;

    public TwoTextTidingAdapter(Context context, ClickTextListener clickTextListener) {
        mContent = context;
        listener = clickTextListener;
        showText = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.two_text_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        final int index = i;
        final String text = showText.get(i).getTitle();
        Log.d(TAG, "onBindViewHolder: text = " + text);
        // A row whose title is empty is shown blank: its texts are cleared and its click handlers
        // removed.
        if (TextUtils.isEmpty(text)) {
            myViewHolder.itemTv.setText("");
            myViewHolder.itemTv2.setText("");
            myViewHolder.itemView.setOnClickListener(null);
            myViewHolder.itemView.setOnLongClickListener(null);
            return;
        }
        myViewHolder.itemTv.setText(text);
        // The source line always starts with the 来源: label. An empty author name leaves just the
        // label.
        myViewHolder.itemTv2.setText(!TextUtils.isEmpty(showText.get(i).getAuthor_name()) ? "来源:" + showText.get(i).getAuthor_name() : "来源:");

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is told first, then position moves to the tapped row and all
                    // rows rebind.
                    listener.onClickTextListener(text, index);
                    position = index;
                    notifyDataSetChanged();
                }
            }
        });
        myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the click listener can also
                // fire when the finger lifts.
                listener.onLongClickTextListener(text, index);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return showText.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemTv;
        TextView itemTv2;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.two_text_1);
            itemTv2 = itemView.findViewById(R.id.two_text_2);
        }
    }

    public interface ClickTextListener {
        void onClickTextListener(String str, int position);

        void onLongClickTextListener(String str, int position);
    }

    /**
     * 设置位置
     *
     * @param position
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param showText
     */
    public void setData(List<TidingListBean.ResultDTO.DataDTO> showText) {
        // The caller's list is kept by reference, so later changes to it appear after the next
        // notify.
        this.showText = showText;
        notifyDataSetChanged();
    }
}

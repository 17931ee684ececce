/*
 * Shows a list of strings in a RecyclerView, one inflated text item per string, and passes taps
 * and long presses to the ClickTextListener given at construction, along with the string and its
 * position. The list starts empty, so nothing shows until setData supplies one. setData replaces
 * the list and rebinds every row.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态显示text
 */
public class XmlyOneTextAdapter extends RecyclerView.Adapter<XmlyOneTextAdapter.MyViewHolder> {
    private static final String TAG = "MiguSongListTitleAdapter";
    private Context mContent;
    private ClickTextListener listener;
    private List<String> showText;

    public XmlyOneTextAdapter(Context mContext, ClickTextListener listener) {
        mContent = mContext;
        this.listener = listener;
        showText = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.xmly_item_text_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        // The index is the bind-time position. The click handlers below capture it together with
        // this text.
        final String text = showText.get(i);
        // An item whose text TextUtils.isEmpty reports as empty has its text, background and
        // listeners cleared by this method.
        if(!TextUtils.isEmpty(text)){
            holder.itemTv.setText(text);
            holder.itemTv.setBackgroundResource(R.drawable.xmly_tew_background);
            holder.itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickTextListener(text, i);
                        // Runs only when a listener exists and after it returns, so any state the
                        // listener changed is redrawn on every row at once.
                        notifyDataSetChanged();
                    }
                }
            });

            holder.itemTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onLongClickTextListener(text,i);
                    // Returning false leaves the long press unconsumed, so Android may also
                    // deliver the ordinary click when the finger lifts.
                    return false;
                }
            });
        } else {
            holder.itemTv.setText("");
            holder.itemTv.setBackgroundResource(0);
            holder.itemTv.setOnClickListener(null);
            holder.itemTv.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return showText.size();
    }

    public void setData(List<String> showText) {
        // Keeps the caller's list itself rather than a copy. Later changes the caller makes appear
        // only after a notify call.
        this.showText = showText;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.migu_item_tv);

        }
    }

    /**
     * Both callbacks receive the displayed string and the adapter position it was bound at.
     */
    public interface ClickTextListener {
        void onClickTextListener(String text,int position);
        void onLongClickTextListener(String text,int position);
    }

}

/*
 * A RecyclerView adapter that shows a list of strings, one per row, with one row highlighted in
 * gold. The caller supplies the list with setData, optional padding with setSpace, and the
 * highlighted row with setPosition. Clicking a row reports the text and index to
 * ClickTextListener, moves the highlight there and rebinds every row. Null or empty strings are
 * drawn blank, with no click handlers attached.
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
import com.cyratra.music.R;

import java.util.ArrayList;
import java.util.List;

public class OneTextAdapter extends RecyclerView.Adapter<OneTextAdapter.MyViewHolder> {
    private static final String TAG = "MiguSongListTitleAdapter";
    private Context mContent;
    private List<String> showText;
    private ClickTextListener listener;

    /**
     * Padding in pixels applied to each row's item view; despite its name, life is the left
     * padding.
     */
    private int life;
    private int right;
    private int top;
    private int bottom;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is gold until setPosition or
     * a click changes it.
     */
    private int position = 0;

    public OneTextAdapter(Context mContent, ClickTextListener listener) {
        this.mContent = mContent;
        this.listener = listener;
        // Starts empty so getItemCount returns 0 before setData is called.
        showText = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_item_text_view, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final String text = showText.get(position);
        if (!TextUtils.isEmpty(text)) {
            myViewHolder.itemTv.setText(text);
            // Every bind sets one of the two colours, so a recycled view never keeps an old
            // highlight.
            if (position == this.position) {
                myViewHolder.itemTv.setTextColor(mContent.getResources().getColor(R.color.theme_gold_color));
            } else {
                myViewHolder.itemTv.setTextColor(mContent.getResources().getColor(R.color.off_white_on_green));
            }
            // Padding is only applied when at least one side is nonzero; with all four at zero the
            // layout's own padding stays.
            if (life != 0 || right != 0 || top != 0 || bottom != 0) {
                myViewHolder.itemView.setPadding(life, top, right, bottom);
            }
            // The listener captures the index from bind time. notifyDataSetChanged below rebinds
            // all rows, which installs fresh listeners with current indices.
            myViewHolder.itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: position = " + position);
                    // Without a listener the click does nothing, and the highlight does not move
                    // either.
                    if (listener != null) {
                        listener.onClickTextListener(text, position);
                        OneTextAdapter.this.position = position;
                        notifyDataSetChanged();
                    }
                }
            });
            myViewHolder.itemTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClickTextListener(text, position);
                    // Returning false leaves the long press unconsumed, so Android also delivers
                    // the normal click when the finger lifts.
                    return false;
                }
            });
        } else {
            // Both handlers are cleared so a recycled holder cannot keep reporting the previous
            // row's text.
            myViewHolder.itemTv.setText("");
            myViewHolder.itemTv.setTextColor(mContent.getResources().getColor(R.color.off_white_on_green));
            myViewHolder.itemTv.setOnClickListener(null);
            myViewHolder.itemTv.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return showText.size();
    }

    /**
     * There is no bounds check; a value outside the list simply highlights no row.
     */
    public void setPosition(int p) {
        this.position = p;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself. A null list would make getItemCount throw on the next
     * layout.
     */
    public void setData(List<String> data) {
        this.showText = data;
        notifyDataSetChanged();
    }

    /**
     * Arguments come in left, right, top, bottom order, but setPadding takes left, top, right,
     * bottom; the bind step maps them. Nothing is redrawn here, so the new spacing appears on the
     * next bind.
     */
    public void setSpace(int life, int right, int top, int bottom) {
        this.life = life;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public interface ClickTextListener {
        void onClickTextListener(String text, int position); //单击监听

        void onLongClickTextListener(String text, int position); //长按监听
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv = (TextView) itemView.findViewById(R.id.migu_item_tv);
        }
    }
}

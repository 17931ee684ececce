/*
 * Shows a list of strings as single-text rows in a RecyclerView, one of them marked as selected in
 * the golden color. A tap reports the text and index to ClickTextListener, and only then moves the
 * selection to that row and rebinds all rows. A long press also reports through the listener.
 * Padding and the selected index are adapter-wide state applied to every row at bind time.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
    private ClickTextListener listener;
    private List<String> showText;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected before any tap or
     * setPosition call.
     */
    private int position = 0;
    /**
     * Horizontal padding defaults to 30 on both sides and vertical padding to 0.
     */
    private int life = 30;
    private int right = 30;
    private int bottom = 0;
    private int top = 0 ;

    public OneTextAdapter(Context context,ClickTextListener listener) {
        mContent = context;
        this.listener = listener;
        // Starts empty so getItemCount returns 0 before setData is called.
        showText = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_item_text_view, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        String text = showText.get(i);
        // Null or empty strings get a blank text, the normal color and no listeners.
        if(!TextUtils.isEmpty(text)){
            myViewHolder.itemTv.setText(text);
            // Padding order is left, top, right, bottom, matching TextView.setPadding.
            myViewHolder.itemTv.setPadding(life,top,right,bottom);
            if(i == position){
                myViewHolder.itemTv.setTextColor(mContent.getResources().getColor(R.color.golden));
            }else{
                myViewHolder.itemTv.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
            }

            myViewHolder.itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onClickTextListener(text,i);
                        // Selection moves only when a listener is set, and only after the listener
                        // has run. With no listener, a tap changes nothing.
                        position = i;
                        notifyDataSetChanged();
                    }
                }
            });

            myViewHolder.itemTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(listener != null){
                        listener.onLongClickTextListener(text,i);
                    }
                    // Returning false leaves the long press unconsumed, so the framework may still
                    // deliver a click when the finger lifts.
                    return false;
                }
            });
        } else {
            myViewHolder.itemTv.setText("");
            myViewHolder.itemTv.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
            myViewHolder.itemTv.setOnClickListener(null);
            myViewHolder.itemTv.setOnLongClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return showText.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemTv;
        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.migu_item_tv);

        }
    }
    public interface ClickTextListener {
        void onClickTextListener(String text,int position);
        void onLongClickTextListener(String text,int position);
    }

    /**
     * Does not call notifyDataSetChanged, so new padding shows only on rows bound after this call.
     */
    public void setPadding(int life,int top,int right,int bottom){
        this.life = life;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Moves the highlight without notifying the listener, for example to select a row from code.
     */
    public void setPosition(int p){
        this.position = p;
        notifyDataSetChanged();
    }

    /**
     * Uses the caller's list reference directly, and getItemCount reads its size.
     */
    public void setData(List<String> list){
        showText = list;
        notifyDataSetChanged();
    }
}

/*
 * Shows Ximalaya categories as a selectable list. Only the row at index clickItem is drawn golden
 * with its pitch-on marker visible. Tapping a row's title moves the selection, passes the Category
 * to the ClassifyClickListener and redraws every row; setClickItem lets the owner move the
 * selection from outside. The list is handed in by setClassifyData, and the adapter redraws on its
 * own only when the selection changes.
 */
package com.cyratra.music.ximalaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.cyratra.music.R;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XmlyShowClassifyAdapter extends RecyclerView.Adapter<XmlyShowClassifyAdapter.MyViewHodle> {
    private static final String TAG = "XmlyShowClassifyAdapter";
    private Context mContext;
    private List<Category> classifyData;
    private ClassifyClickListener listener;
    /**
     * Index of the highlighted row. It starts at 0, so the first category is selected before any
     * tap.
     */
    private int  clickItem = 0;

    public XmlyShowClassifyAdapter(Context mContext) {
        this.mContext = mContext;
        this.classifyData = new ArrayList<>();
    }

    @Override
    public MyViewHodle onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHodle hodle = new MyViewHodle(
                LayoutInflater.from(mContext)
                        .inflate(R.layout.xmly_show_classify_adapter, viewGroup, false));
        return hodle;
    }

    @Override
    public void onBindViewHolder(MyViewHodle myViewHodle, final int position) {
        myViewHodle.titleTv.setText(classifyData.get(position).getCategoryName());
        LogUtil.logd(this,TAG,"正在显示第："+position);
        // Both branches set color and visibility because a recycled holder keeps whatever the
        // previous row left. For example, with clickItem 2, row 2 turns golden and rows 0, 1 and 3
        // are reset to the off color.
        if (position==clickItem){
            myViewHodle.titleTv.setTextColor(mContext.getResources().getColor(R.color.golden));
            myViewHodle.pitchOn.setVisibility(View.VISIBLE);
        }else{
            myViewHodle.titleTv.setTextColor(mContext.getResources().getColor(R.color.local_music_item_text_off_color));
            myViewHodle.pitchOn.setVisibility(View.GONE);
        }
        myViewHodle.titleTv.setOnClickListener(view -> {
            LogUtil.logd(this,TAG,"点击的项为:"+position);
            // The selection moves only when a listener is registered; without one, a tap changes
            // nothing.
            if (listener!=null){
                clickItem = position;
                listener.onClassifyClickListener(view,position,classifyData.get(position));
                // A full redraw is needed so the previously selected row loses its highlight, not
                // just so the tapped row gains it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return classifyData.size();
    }

    /**
     * Stores the caller's list by reference and does not notify, so call notifyDataSetChanged or
     * setClickItem afterwards to show it.
     */
    public void setClassifyData(List<Category> mClassifyData) {
        this.classifyData = mClassifyData;
    }

    public void setClickItem(int clickItem){
        this.clickItem = clickItem;
        notifyDataSetChanged();
    }

    class MyViewHodle extends RecyclerView.ViewHolder
    {
        TextView titleTv;
        ImageView pitchOn;
        LinearLayout classifyLL;
        public MyViewHodle(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.xmly_classify_name);
            pitchOn = itemView.findViewById(R.id.xmly_classify_pitch_on_iv);
            classifyLL = itemView.findViewById(R.id.xmly_classify_ll);

        }
    }


    public void setClassifyClickListener(ClassifyClickListener click){
        this.listener = click;
    }

    public interface ClassifyClickListener{
        void onClassifyClickListener(View view,int position,Category category);
    }
}

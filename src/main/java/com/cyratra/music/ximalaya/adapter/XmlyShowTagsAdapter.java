/*
 * Shows Ximalaya tags as a selectable list, drawing the tag at clickItem in golden and the others
 * in off-white. A tap moves the selection, reports the position to the TagsClickListener and
 * redraws all rows. tagsData is first created, empty, in setTagsClickListener, so that method or
 * setTagsData must run before the list is shown. New tags from setTagsData reset the selection to
 * the first row without redrawing.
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

import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.cyratra.music.R;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XmlyShowTagsAdapter extends RecyclerView.Adapter<XmlyShowTagsAdapter.MyViewHodle> {
    private static final String TAG = "XmlyShowClassifyAdapter";
    private Context mContext;
    private List<Tag> tagsData;
    private TagsClickListener listener;
    /**
     * Index of the golden row; 0 marks the first tag.
     */
    private int clickItem = 0;

    public XmlyShowTagsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHodle onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHodle hodle = new MyViewHodle(
                LayoutInflater.from(mContext)
                        .inflate(R.layout.xmly_show_tags_adapter, viewGroup, false));
        return hodle;
    }

    @Override
    public void onBindViewHolder(MyViewHodle myViewHodle, final int position) {
        myViewHodle.titleTv.setText(tagsData.get(position).getTagName());
        LogUtil.logd(this, TAG, "正在显示第：" + position);
        // Color is set in both branches because a recycled holder keeps the previous row's color.
        if (position == clickItem) {
            myViewHodle.titleTv.setTextColor(mContext.getResources().getColor(R.color.golden));
        } else {
            myViewHodle.titleTv.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
        }
        myViewHodle.titleTv.setOnClickListener(view -> {
            LogUtil.logd(this, TAG, "点击的项为:" + position);
            // Without a listener, a tap neither moves the selection nor redraws.
            if (listener != null) {
                clickItem = position;
                listener.onTagsClickListener(view, position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagsData.size();
    }

    public void setTagsData(List<Tag> tagsData) {
        // Resets the selection so the first tag of the new list is golden. The caller must still
        // call notifyDataSetChanged or setClickItem to redraw.
        clickItem = 0;
        this.tagsData = tagsData;

    }

    public void setClickItem(int clickItem) {
        this.clickItem = clickItem;
        notifyDataSetChanged();
    }


    public void setTagsClickListener(TagsClickListener click) {
        this.listener = click;
        // Registering a listener also replaces any tag list with an empty one, so call this before
        // setTagsData.
        tagsData = new ArrayList<>();
    }

    public interface TagsClickListener {
        void onTagsClickListener(View view, int position);
    }

    class MyViewHodle extends RecyclerView.ViewHolder {
        TextView titleTv;
        ImageView pitchOn;
        LinearLayout classifyLL;

        public MyViewHodle(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.xmly_tags_name);
            pitchOn = itemView.findViewById(R.id.xmly_tags_septal_line);
            classifyLL = itemView.findViewById(R.id.xmly_tags_ll);

        }
    }
}

/*
 * Shows a row of clickable category titles and keeps one of them highlighted. currClickPosition
 * holds the selected index. Binding colours that row with the select colour, whose source depends
 * on whether the default skin is active, and gives every other row the normal colour. A click
 * records the new index, reports it to the listener and redraws all rows. setCurrClickPosition and
 * setTitle let outside code change the selection or the data with the same full redraw.
 */
package com.cyratra.music.yzRadio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.yzRadio.bean.YZRadioClassifyBean;

import java.util.List;

public class YZRadioClassifyAdapter extends RecyclerView.Adapter<YZRadioClassifyAdapter.MyViewHolder> {

    private Context mContext;
    private List<YZRadioClassifyBean.TDTO> provincesTitleData;
    /**
     * Starts at 0, so the first title is highlighted before any click.
     */
    private int currClickPosition = 0;

    private SkinControlOperation skinControlOperation;


    public YZRadioClassifyAdapter(Context context, List<YZRadioClassifyBean.TDTO> provincesTitleData) {
        this.mContext = context;
        this.provincesTitleData = provincesTitleData;
        skinControlOperation = SkinControlOperation.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.show_xmly_title_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title_bt.setText(provincesTitleData.get(position).getTitle());
        //判断点击否
        if (currClickPosition == position) {
            if (skinControlOperation.isDefaultSkin()) {
                holder.title_bt.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
            } else {
                holder.title_bt.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_click_color));
            }
        } else {
            holder.title_bt.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_color));
        }
        // position is captured at bind time. The listener is called without a null check, so it
        // must be set before a title can be clicked. The full redraw rebinds every row, which
        // clears the old highlight.
        holder.title_bt.setOnClickListener(v -> {
            currClickPosition = position;
            this.listener.onProvinceClickListener(v, position);
            notifyDataSetChanged();
        });
    }

    /**
     * 外部设置省的标题数据源
     *
     * @param provinceData
     */
    public void setTitle(List<YZRadioClassifyBean.TDTO> provinceData) {
        // The selection index is kept as it is. If it lies past the end of the new list, no row
        // matches and none is highlighted.
        this.provincesTitleData = provinceData;
        notifyDataSetChanged();
    }

    /**
     * 外部设置被点击的省的位置
     *
     * @param position
     */
    public void setCurrClickPosition(int position) {
        this.currClickPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, whether it came from the constructor or from setTitle.
        return provincesTitleData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title_bt;

        public MyViewHolder(View itemView) {
            super(itemView);
            title_bt = itemView.findViewById(R.id.xmly_title);
        }
    }

    private ProvinceItemListener listener;

    public void setProvinceItemListener(ProvinceItemListener listener) {
        this.listener = listener;
    }

    public interface ProvinceItemListener {
        void onProvinceClickListener(View v, int position);
    }
}

/*
 * Draws a row of province titles, with the title at currClickPosition in golden and the rest in
 * off-white. A tap records the new position, reports it to the ProvinceItemListener and redraws
 * all titles. setCurrClickPosition and setTitle let the owner change the selection or the list,
 * and both redraw at once. The province list comes from the constructor and is kept by reference.
 */
package com.cyratra.music.ximalaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.cyratra.music.R;

import java.util.List;

public class XmlyShowProvincesTitleAdapter extends RecyclerView.Adapter<XmlyShowProvincesTitleAdapter.MyViewHolder> {
    private Context mContext;
    private List<Province> provincesTitleData;
    private ProvinceItemListener listener;
    /**
     * Defaults to 0, so the first province is highlighted until a tap or setCurrClickPosition
     * changes it.
     */
    private int currClickPosition = 0;

    public XmlyShowProvincesTitleAdapter(Context mContext,List<Province> provincesTitleData) {
        this.mContext = mContext;
        this.provincesTitleData = provincesTitleData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.show_xmly_title_layout, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        myViewHolder.title_bt.setText(provincesTitleData.get(position).getProvinceName());
        if (currClickPosition==position){
            myViewHolder.title_bt.setTextColor(mContext.getResources().getColor(R.color.golden));
        }else{
            myViewHolder.title_bt.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
        }
        // The listener is called without a null check, so setProvinceItemListener must be called
        // before any title can be tapped.
        myViewHolder.title_bt.setOnClickListener(view -> {
            currClickPosition = position;
            listener.onProvinceClickListener(view,position);
            // Redraws every title so the previously selected one returns to the normal color.
            notifyDataSetChanged();
        });
    }

    public void setTitle(List<Province> provincesTitleData){
        this.provincesTitleData = provincesTitleData;
        notifyDataSetChanged();
    }

    public void setCurrClickPosition(int clickPosition) {
        this.currClickPosition = clickPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list from the constructor or setTitle is read directly, so it must be non-null
        // before RecyclerView asks for the count.
        return provincesTitleData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title_bt;
        public MyViewHolder(View itemView) {
            super(itemView);
            title_bt = itemView.findViewById(R.id.xmly_title);
        }
    }

    public void setProvinceItemListener(ProvinceItemListener listener){
        this.listener = listener;
    }

    public interface ProvinceItemListener{
        void onProvinceClickListener(View view,int position);
    }

}

/*
 * Shows a list of HotCity entries as RecyclerView rows, each inflated from hot_city_item, and
 * marks every entry whose name occurs inside the current location string with a dimmed name and a
 * visible location icon. notifyView swaps that string and redraws all rows. A tap on a row is
 * forwarded with its position to the optional OnItemClickListener.
 */
package com.cyratra.weather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.weather.Interface.OnItemClickListener;
import com.cyratra.weather.bean.HotCity;

import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so later changes to the caller's list show up after a notify call.
     */
    private List<HotCity> HotCityList;
    private String current_local;
    private OnItemClickListener onItemClickListener;
    /**
     * Replaces the location string and rebinds every row, so the marker moves to the city that
     * matches the new string.
     */
    public void notifyView(String current_local){
        this.current_local = current_local;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public HotCityAdapter(Context mContext, List<HotCity> HotCityList,String current_local){
        this.mContext = mContext;
        this.HotCityList = HotCityList;
        this.current_local = current_local;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext,R.layout.hot_city_item,null);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.setCityName(i);
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; the position passed is the one captured when this row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.OnItemClick(view,i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return HotCityList.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_hot_city_name;
        private ImageView iv_current;
        public ViewHolder(View view){
            super(view);
            tv_hot_city_name = (TextView) view.findViewById(R.id.tv_city_name);
            iv_current = (ImageView) view.findViewById(R.id.img_local);
        }
        public void setCityName(final int position){
            // This is a substring test and current_local must be non-null; for example "Shenzhen,
            // Guangdong" contains "Shenzhen", so that row is marked.
            if(current_local.contains(HotCityList.get(position).getCity_Name())){
                tv_hot_city_name.setAlpha(0.4f);
                tv_hot_city_name.setText(HotCityList.get(position).getCity_Name());
                iv_current.setVisibility(View.VISIBLE);
            }else{
                tv_hot_city_name.setAlpha(1.0f);
                tv_hot_city_name.setText(HotCityList.get(position).getCity_Name());
                iv_current.setVisibility(View.GONE);
            }
        }
    }
}

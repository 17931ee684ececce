/*
 * Lists city search results in a RecyclerView, one search_city_item row per City. The part of each
 * name that matches the typed key text is coloured, and the province or country is shown
 * underneath. notifyView replaces both the result list and the key text. A tap forwards the row
 * position to the optional OnItemClickListener, which can index the same list to find the chosen
 * City.
 */
package com.cyratra.weather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.weather.Interface.OnItemClickListener;
import com.cyratra.weather.bean.City;
import com.cyratra.weather.utils.TextColorUtils;

import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter<SearchCityAdapter.ViewHolder> {
    private Context mContext;
    private List<City> searchList;
    private String mKeyText;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public SearchCityAdapter(Context mContext,List<City> searchList,String mKeyText){
        this.mContext = mContext;
        this.searchList = searchList;
        this.mKeyText = mKeyText;
    }
    /**
     * Takes the new list by reference; getItemCount and every later bind read from it.
     */
    public void notifyView(List<City> searchList,String mKeyText){
        this.searchList = searchList;
        notifyDataSetChanged();
        this.mKeyText = mKeyText;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext,R.layout.search_city_item,null);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.setCityName(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.OnItemClick(view,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_city_name;
        private TextView tv_province_name;
        public ViewHolder(View view){
            super(view);
            tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
            tv_province_name = (TextView) view.findViewById(R.id.tv_province_name);
        }
        public void setCityName(final int position){
            // The Chinese and English names are joined with no separator, so a Chinese name plus
            // "Beijing" becomes one string. TextColorUtils.matcherSearchText gets that string with
            // search_city_color and mKeyText, and returns the span set on the city line.
            SpannableString mSpannableString = TextColorUtils.matcherSearchText(mContext.getResources().getColor(R.color.search_city_color),searchList.get(position).getCity_Chinese_Name()+searchList.get(position).getCity_English_Name(),mKeyText);
            tv_city_name.setText(mSpannableString);
            String province_name = searchList.get(position).getProvince_Name();
            // A null or empty province falls back to the country name, so a city outside any
            // province still shows a second line.
            String data = TextUtils.isEmpty(province_name)?searchList.get(position).getCountry_Name():province_name;
            tv_province_name.setText(data);
        }
    }
}

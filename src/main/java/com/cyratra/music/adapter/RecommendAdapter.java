/*
 * Adapts a recommendation response to a list view, where each row shows an album title and its
 * pic_big cover, read from the nested result.list of the first RecommendInfos in the list. Count
 * and item lookups fall back to 0 and null when the outer list is empty, and setData replaces the
 * list and triggers a redraw.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.RecommendInfos;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<RecommendInfos> list;

    public RecommendAdapter(Context mContext, ArrayList<RecommendInfos> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Only the first response is used; an empty outer list yields zero rows, so getView is
        // never asked for a position in that case.
        if(list.size() >0){
            return list.get(0).result.list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(list.size()>0){
            return list.get(0).result.list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView == null) {
            // View.inflate with a null root returns the row unattached; the holder is stored as
            // the tag so that recycled rows skip the findViewById lookups.
            convertView = View.inflate(mContext, R.layout.recommend_item, null);
            holder = new ViewHolder();
            holder.singer_bg = (ImageView) convertView.findViewById(R.id.image_singer);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_singer_desc);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_desc.setText(list.get(0).result.list.get(position).album_title);
        BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
        // Sets the same default loading image, failure image and RGB_565 format as the chart
        // adapter, again on every call, before pic_big is loaded into the possibly recycled
        // ImageView.
        bitmapUtils.configDefaultLoadingImage(Config.getLoadImageSource());
        bitmapUtils.configDefaultLoadFailedImage(Config.getLoadImageSource());
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.display(holder.singer_bg, list.get(0).result.list.get(position).pic_big);
        return convertView;
    }

    static class ViewHolder{
        public TextView tv_desc;
        public ImageView singer_bg;
    }

    public void setData(ArrayList<RecommendInfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

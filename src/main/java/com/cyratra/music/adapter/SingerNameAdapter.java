/*
 * Shows the home-page singer category names in a grid, one text cell per string. Rows are bound
 * straight from the list, which is held by reference.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.ArrayList;

//首页歌手分类名称
public class SingerNameAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> singerlist;

    public SingerNameAdapter(Context mContext, ArrayList<String> singerlist) {
        this.mContext = mContext;
        this.singerlist = singerlist;
        // Logs the size and contents under the tag "TAG"; a null list throws here.
        Log.d("TAG", "list的size为" + singerlist.size() + "数据为：" + singerlist);
    }

    @Override
    public int getCount() {
        return singerlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells inflate singer_name_gv_item and cache the text view in a tagged holder;
        // recycled cells reuse it.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.singer_name_gv_item, null);
            holder = new ViewHolder();
            holder.tv_singer_name = (TextView) convertView.findViewById(R.id.tv_singer_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The string at this position becomes the cell text as it stands.
        holder.tv_singer_name.setText(singerlist.get(position));
        return convertView;
    }

    class ViewHolder {
        public TextView tv_singer_name;
    }

    public void setDate(ArrayList<String> list) {
        this.singerlist = list;
        notifyDataSetChanged();
    }

}

/*
 * Supplies the home-page singer header: at most six singers, each shown as an avatar and a name.
 * setSingerList and setDate both replace the list and refresh. getView binds the big avatar URL
 * through the application's bitmap loader and returns null when no Context was supplied.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.ClassifySingeInfos;
import com.cyratra.music.view.MyImageviews;

import java.util.ArrayList;

//首页歌手header
public class SingerHeaderViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ClassifySingeInfos> singerList;


    public void setSingerList(ArrayList<ClassifySingeInfos> singerList) {
        this.singerList = singerList;
        notifyDataSetChanged();
    }

    public SingerHeaderViewAdapter(Context mContext, ArrayList<ClassifySingeInfos> singerList) {
        this.mContext = mContext;
        this.singerList = singerList;
    }

    @Override
    public int getCount() {
        // Caps the rows at six: a list of 10 gives 6 rows, a list of 4 gives 4, and an empty list
        // gives 0.
        if (singerList.size() >= 6) {
            return 6;
        }
        return singerList.size();
    }

    @Override
    public Object getItem(int position) {
        return singerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Without a Context no row can be inflated, so no view is returned.
        if (mContext != null) {
            // New rows inflate singer_headerview_item and cache their views in a tagged holder;
            // recycled rows reuse it.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.singer_headerview_item, null);
                holder = new ViewHolder();
                holder.singer_heanderView_iv = (MyImageviews) convertView.findViewById(R.id.singer_headerview_iv);
                holder.tv_singer_name = (TextView) convertView.findViewById(R.id.tv_singer_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int positions = position;
            if (singerList.size() == 1) {
                positions = 0;
            }
            if (singerList.size() == positions) {
                positions = positions - 1;
            }
            // The avatar comes from the big-avatar URL of the chosen singer, and the name is set
            // from the same entry.
            MusicApplication.getInstance().getBitmapUtils().display(holder.singer_heanderView_iv, singerList.get(positions).getAvatar_big());
            holder.tv_singer_name.setText(singerList.get(positions).getName());
        } else {
            return null;
        }
        return convertView;
    }


    /**
     * Does the same as setSingerList: replaces the list, then refreshes.
     */
    public void setDate(ArrayList<ClassifySingeInfos> list) {
        this.singerList = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private MyImageviews singer_heanderView_iv;
        private TextView tv_singer_name;
    }
}

/*
 * Shows the albums of the home-page new-release section in an adapter view, each row with its
 * cover picture, title and author. Only the first NewDVDPutawayInfo in the list is read. Its
 * plaze_album_list.RM.album_list.list supplies every row, and setData swaps the outer list and
 * refreshes.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.NewDVDPutawayInfo;

import java.util.ArrayList;

/***
 *
 * 首页新碟上架
 *
 */
public class RecommendNewDVDAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<NewDVDPutawayInfo> list;

    public RecommendNewDVDAdapter(Context context, ArrayList<NewDVDPutawayInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty outer list gives zero rows; otherwise the count is the size of the nested album
        // list of element 0, and any later elements are ignored. Example: two infos whose first
        // holds 8 albums give 8 rows.
        if (list.size() > 0) {
            return list.get(0).plaze_album_list.RM.album_list.list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // With nothing loaded this returns null instead of indexing into an empty list.
        if (list.size() > 0) {
            return list.get(0).plaze_album_list.RM.album_list.list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the three child views only for a new row; recycled rows take the
        // holder from their tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.new_dvd_item, null);
            holder = new ViewHolder();
            holder.singer_bg = (ImageView) convertView.findViewById(R.id.iv_singer);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_singer_desc);
            holder.tv_singer_name = (TextView) convertView.findViewById(R.id.tv_singer_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each field walks the same nested path for this position; the title goes to tv_desc and
        // the author to tv_singer_name, while pic_big feeds the image.
        holder.tv_desc.setText(list.get(0).plaze_album_list.RM.album_list.list.get(position).title);
        MusicApplication.getInstance().getBitmapUtils().display(holder.singer_bg, list.get(0).plaze_album_list.RM.album_list.list.get(position).pic_big);
        holder.tv_singer_name.setText(list.get(0).plaze_album_list.RM.album_list.list.get(position).author);

        return convertView;
    }

    /**
     * Replaces the outer list and calls notifyDataSetChanged, so getCount reads the new element 0
     * on the next layout.
     */
    public void setData(ArrayList<NewDVDPutawayInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        public ImageView singer_bg;
        public TextView tv_desc;
        public TextView tv_singer_name;
    }

}

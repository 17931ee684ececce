/*
 * Binds a list of radio stations to an adapter view, one row per RadioListInfos showing its
 * thumbnail, station name and current song name. SetDate swaps the backing list and refreshes, and
 * getView reads each row from whichever list is current at that moment.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.RadioListInfos;
import com.cyratra.music.view.MyImageviews;

import java.util.ArrayList;

/**
 * 网络电台对应的adapter
 */
public class RadioAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list show on the next redraw; a null list
     * makes getCount throw.
     */
    private ArrayList<RadioListInfos> RadioList;


    public RadioAdapter(Context mContext, ArrayList<RadioListInfos> RadioList) {
        this.mContext = mContext;
        this.RadioList = RadioList;
    }

    /**
     * Replaces the reference and then calls notifyDataSetChanged, so the attached view asks again
     * for the count and the rows.
     */
    public void SetDate(ArrayList<RadioListInfos> mRadioList) {
        this.RadioList = mRadioList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return RadioList.size();
    }

    @Override
    public Object getItem(int position) {
        return RadioList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once, when no recycled row is offered, and cached in a holder
        // stored in the row's tag; recycled rows reuse that holder instead of calling findViewById
        // again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.radio_item, null);
            holder = new ViewHolder();
            holder.radio_image = (MyImageviews) convertView.findViewById(R.id.radio_iv);
            holder.tv_radio_name = (TextView) convertView.findViewById(R.id.tv_radio_name);
            holder.tv_music_name = (TextView) convertView.findViewById(R.id.tv_music_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The application-wide bitmap loader fills radio_image from the station's thumb URL.
        MusicApplication.getInstance().getBitmapUtils().display(holder.radio_image, RadioList.get(position).getThumb());
        holder.tv_radio_name.setText(RadioList.get(position).getName());
        holder.tv_music_name.setText(RadioList.get(position).getMusic_name());
        return convertView;
    }

    class ViewHolder {
        private MyImageviews radio_image;
        private TextView tv_radio_name, tv_music_name;
    }
}

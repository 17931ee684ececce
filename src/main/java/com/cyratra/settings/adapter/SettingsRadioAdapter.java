/*
 * Lists radio entries as rows with a name and a thumbnail. The constructor and setRadioList store
 * the list and reset the item count from its size, so the list must be non-null. Thumbnails load
 * through GlideApp using the application instance, with default_icon as the placeholder and error
 * image.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.cloudmusic.bean.RadioListBean;

import java.util.ArrayList;

public class SettingsRadioAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    private ArrayList<RadioListBean> RadioList;

    public SettingsRadioAdapter(Context mContext, ArrayList<RadioListBean> mRadioList) {
        super();
        this.mContext = mContext;
        this.RadioList = mRadioList;
        setItemCount(RadioList.size());
    }

    /**
     * Replaces the whole list and recounts the rows from the new list's size.
     */
    public void setRadioList(ArrayList<RadioListBean> RadioList) {
        this.RadioList = RadioList;
        setItemCount(RadioList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.settings_radio_fragment_item,null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{

        private ImageView imageView_item;
        private TextView tv_desc;
        private RelativeLayout btn_item;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView_item = (ImageView)itemView.findViewById(R.id.item_icon);
            tv_desc = (TextView)itemView.findViewById(R.id.tv_title);
        }

        /**
         * Binds the name and the thumbnail URL of the entry at this position.
         */
        @Override
        public void setDate(int position) {
            tv_desc.setText(RadioList.get(position).getName());
            // default_icon is shown while the thumbnail loads and stays if the load fails.
            GlideApp.with(MusicApplication.getInstance())
                    .load(RadioList.get(position).getThumb())
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .into(imageView_item);
        }
    }
}

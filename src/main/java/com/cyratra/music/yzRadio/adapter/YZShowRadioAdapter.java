/*
 * Lists radio stations with a cover, a title and an animated marker on the station that is
 * playing. The marked item is the one whose content id equals clickPosition. getItemCount
 * refreshes clickPosition from the current track id of the default play status each time the list
 * asks for its size, so the mark follows playback. isPlay decides whether the marker animation
 * runs or stays stopped. Clicks go to the registered listener and trigger a full redraw, and
 * setRadioData replaces the whole list.
 */
package com.cyratra.music.yzRadio.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.GlideRequest;
import com.bumptech.glide.RequestBuilder;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.yzRadio.bean.YZRadioListBean;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class YZShowRadioAdapter extends RecyclerView.Adapter<YZShowRadioAdapter.MyViewHolder> {


    public static final String TAG = "YZShowRadioAdapter";
    private Context mContext;

    private List<YZRadioListBean.TDTO.ItemsDTO> radioData;

    private SkinControlOperation skinControlOperation;

    /**
     * It is compared with item content ids, not list positions, and -1 matches no station until a
     * current track supplies an id.
     */
    private int clickPosition = -1;

    /**
     * A change takes effect only on the next bind, because setIsPlay does not redraw by itself.
     */
    private boolean isPlay = true;

    public YZShowRadioAdapter(Context context) {
        this.mContext = context;
        radioData = new ArrayList<>();
        skinControlOperation = SkinControlOperation.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.show_radio_adapter_layout, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + (radioData.get(position) != null));
        // Null entries are skipped entirely, so a recycled view keeps whatever it last showed.
        if (radioData.get(position) != null) {
            Log.d(TAG, "onBindViewHolder: radioName = " + radioData.get(position).getTitle());
            if (clickPosition == radioData.get(position).getContent_id()) {
                holder.radioPlayAnim.setVisibility(View.VISIBLE);
                holder.radioPlayAnim.setImageResource(R.drawable.net_radio_play_anim);
                // The cast requires the resource set on the previous line to be an animation
                // drawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.radioPlayAnim.getDrawable();
                if (skinControlOperation.isDefaultSkin()) {
                    holder.radioNameTitle.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                    holder.currPlayTitle.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                } else {
                    holder.radioNameTitle.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_click_color));
                    holder.currPlayTitle.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_click_color));
                }
                // Start or stop runs on every bind of the marked row, so changing isPlay and then
                // redrawing switches the animation.
                if (isPlay) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            } else {
                holder.radioPlayAnim.setVisibility(View.GONE);
                holder.radioNameTitle.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_color));
                holder.currPlayTitle.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_color));
            }

            // The cover is loaded through Glide into the icon, cropped to fill, with the default
            // icon shown until it arrives.
            GlideRequest<Drawable> drawableRequestBuilder = GlideApp.with(holder.itemView.getContext())
                    .load(radioData.get(position).getCover())
                    .centerCrop();
            drawableRequestBuilder.placeholder(R.mipmap.normal_icon)
                    .into(holder.radioIconImage);

            holder.radioNameTitle.setText(radioData.get(position).getTitle());
            // The second title line is always hidden, although its colour is still set above.
            holder.currPlayTitle.setVisibility(View.GONE);

            // A click does nothing while no listener is set. With a listener, the item is
            // reported, clickPosition is set to the row index, and all rows are redrawn.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRadioClickListener(v, position, radioData.get(position));
                    clickPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Reading the size has a side effect: with a current track, clickPosition becomes that
        // track's id. For example, a current music id of 1005 marks the item whose content id is
        // 1005 on the next bind.
        Music music = MusicPlayStatusDefault.getInstance().getMusic();
        if (music != null) {
            clickPosition = music.getMusic_id();
        }
        Log.d(TAG, "getItemCount: " + radioData.size());
        return radioData.size();
    }

    public void setRadioData(List<YZRadioListBean.TDTO.ItemsDTO> data) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list do
        // not show. data must be non-null.
        radioData.clear();
        radioData.addAll(data);
        notifyDataSetChanged();
        LogUtil.logd(this, TAG, "设置了数据  " + data.size());
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    class MyViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        ImageView radioPlayAnim;

        ImageView radioIconImage;

        TextView radioNameTitle;

        TextView currPlayTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            radioPlayAnim = itemView.findViewById(R.id.radio_play_anim);
            radioIconImage = itemView.findViewById(R.id.radio_icon_image);
            radioNameTitle = itemView.findViewById(R.id.tv_radio_name_title);
            currPlayTitle = itemView.findViewById(R.id.tv_curr_play_title);
        }
    }

    private YZShowRadioAdapter.RadioClickListener listener;

    public void setRadioClickListener(YZShowRadioAdapter.RadioClickListener listener) {
        this.listener = listener;
    }

    public interface RadioClickListener {
        void onRadioClickListener(View v, int position, YZRadioListBean.TDTO.ItemsDTO bean);
    }


}

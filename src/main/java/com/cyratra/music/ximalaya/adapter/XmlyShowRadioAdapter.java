/*
 * Lists Ximalaya live radios with cover, name and current program. The radio being played is
 * marked with a frame animation and golden text. The marked row is the one whose Radio data id
 * equals clickPosition, and getItemCount refreshes clickPosition from the music held by
 * MusicPlayStatusDefault each time RecyclerView asks for the count. setIsPlay chooses whether the
 * marker animates or stays still, and setRadioData replaces the rows and redraws. Taps go to the
 * RadioClickListener with the row position and the Radio.
 */
package com.cyratra.music.ximalaya.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XmlyShowRadioAdapter extends RecyclerView.Adapter<XmlyShowRadioAdapter.MyViewHolder> {
    public static final String TAG = "XmlyShowRadioAdapter";
    private Context mContext;
    private List<Radio> radioData;
    private RadioClickListener listener;
    /**
     * -1 matches no id at first, so nothing is marked until playback state or a tap sets it.
     */
    private int clickPosition = -1;
    /**
     * Starts true, so the marked row animates unless setIsPlay(false) is called. The flag takes
     * effect on the next bind, since setIsPlay does not redraw.
     */
    private boolean isPlay = true;

    public XmlyShowRadioAdapter(Context mContext) {
        this.mContext = mContext;
        this.radioData = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.show_radio_adapter_layout, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // A null entry leaves the recycled holder untouched: no text, cover or click handler is
        // set for it.
        if (radioData.get(position)==null){
            return;
        }else{

            if (clickPosition == radioData.get(position).getDataId()) {
                myViewHolder.radioPlayAnim.setVisibility(View.VISIBLE);
                // The drawable is set before getDrawable is cast to AnimationDrawable, because the
                // cast relies on net_radio_play_anim being that animation.
                myViewHolder.radioPlayAnim.setImageResource(R.drawable.net_radio_play_anim);
                AnimationDrawable animaition = (AnimationDrawable) myViewHolder.radioPlayAnim.getDrawable();
                myViewHolder.radioNameTitle.setTextColor(mContext.getResources().getColor(R.color.golden));
                myViewHolder.currPlayTitle.setTextColor(mContext.getResources().getColor(R.color.golden));
                if (isPlay) {
                    animaition.start();
                } else {
                    animaition.stop();
                }
            } else {
                // Unmarked rows hide the animation and reset their colors, since a recycled holder
                // may have been the marked one.
                myViewHolder.radioPlayAnim.setVisibility(View.GONE);
                myViewHolder.radioNameTitle.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
                myViewHolder.currPlayTitle.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));

            }

            GlideApp.with(myViewHolder.itemView.getContext())
                    .load(radioData.get(position).getCoverUrlLarge()).centerCrop()
                    .placeholder(R.mipmap.normal_icon)
                    .into(myViewHolder.radioIconImage);
            myViewHolder.radioNameTitle.setText(radioData.get(position).getRadioName());
            // The program name gets a string resource prefix, but the next line hides the view.
            myViewHolder.currPlayTitle.setText(mContext.getResources().getString(R.string.curr_radio_play_program_name)+radioData.get(position).getProgramName());
            myViewHolder.currPlayTitle.setVisibility(View.GONE);

            myViewHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRadioClickListener(v, position, radioData.get(position));
                    // Stored after the listener runs and without a redraw. The next getItemCount
                    // replaces it with the playing music id whenever one exists.
                    clickPosition = (int) radioData.get(position).getDataId();
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Reading the count has a side effect: whenever a Music is present, its music_id becomes
        // the value rows are matched against.
        Music music = MusicPlayStatusDefault.getInstance().getMusic();
        if (music != null) {
            clickPosition = music.getMusic_id();
        }
        return radioData.size();
    }

    public void setRadioData(List<Radio> mRadioData) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not reach the rows. A null argument throws at addAll.
        radioData.clear();
        radioData.addAll(mRadioData);
        notifyDataSetChanged();
        LogUtil.logd(this, TAG, "设置了数据  " + mRadioData.size());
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

    public void setRadioClickListener(RadioClickListener listener) {
        this.listener = listener;
    }

    public interface RadioClickListener {
        void onRadioClickListener(View view, int position, Radio radio);
    }


}

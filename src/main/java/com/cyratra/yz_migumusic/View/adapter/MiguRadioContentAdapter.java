/*
 * Shows radio stations in a RecyclerView. Each row gets the station name and a cover image loaded
 * with Glide. A tap passes the row's position and bean to the RadioContentListener given at
 * construction. setRadioList supplies the backing list and rebinds every row. getItemCount reads
 * that list, so a list must be set before the RecyclerView first asks for a count.
 */
package com.cyratra.yz_migumusic.View.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.bear.ShowRadioDataBean;

import java.util.List;

public class MiguRadioContentAdapter extends RecyclerView.Adapter<MiguRadioContentAdapter.MyViewHolder> {

    private static final String TAG = "MiguSongListContentAdapter";

    private Context mContent;

    private List<ShowRadioDataBean.RadioBean> radioBeanList;

    private RadioContentListener listener;

    private AnimationDrawable drawable = null;

    private MusicRequest musicRequest;

    private PlayMusic playMusic;

    private MusicOption musicOption;


    /**
     * Keeps the context and the click listener. The listener may be null, and then row taps do
     * nothing.
     */
    public MiguRadioContentAdapter(Context content, RadioContentListener listener){
        this.mContent = content;
        this.listener = listener;
        musicRequest = MusicRequest.getInstance();
        playMusic =PlayMusic.getInstance();
        musicOption = MusicOption.getInstance(mContent);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final ShowRadioDataBean.RadioBean radioBean = radioBeanList.get(position);

        // A null entry skips all binding, so the holder keeps whatever text, image and click
        // handler it last received.
        if(radioBean != null){

            holder.songListName.setText(radioBean.getRadioName());
            Glide.with(holder.itemView.getContext()).load(radioBean.getRadioPic()).into(holder.songListImage);

            // The listener is set again on every bind so that it captures this row's position and
            // bean, replacing the one left from the holder's previous row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClickRadioContentListener(position,radioBean);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return radioBeanList.size();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it only show up
     * after another notify call.
     */
    public void setRadioList(List<ShowRadioDataBean.RadioBean> radioBeanList){
        this.radioBeanList = radioBeanList;
        notifyDataSetChanged();
    }

   /**
    * Called on the UI thread from a row's click handler with the adapter position and the station
    * bean shown there.
    */
   public interface RadioContentListener{

       void onClickRadioContentListener(int pos,ShowRadioDataBean.RadioBean radioBean);

   }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView songListImage;

        TextView songListName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            songListImage = itemView.findViewById(R.id.item_icon);
            songListName = itemView.findViewById(R.id.tv_title);
        }
    }
}

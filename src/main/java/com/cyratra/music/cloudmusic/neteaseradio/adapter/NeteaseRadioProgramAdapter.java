/*
 * Shows the programs of one radio station as numbered rows with name, listen count, creation date
 * and duration. The row whose program id matches the track now playing is marked. Each call to
 * getItemCount reads the current playback state for the controlled area, so pitchOnID and
 * isPlayAnim are refreshed before rows are bound. The marked row swaps its number for a frame
 * animation that runs only while playback is active, and it uses the selected colours. Clicks
 * record the tapped program id and report the position to the listener. setData replaces the list
 * without redrawing, so the caller must trigger the refresh.
 */
package com.cyratra.music.cloudmusic.neteaseradio.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.RadioProgramBean;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class NeteaseRadioProgramAdapter extends RecyclerView.Adapter<NeteaseRadioProgramAdapter.MyHodlderView> {
    public static final String TAG = "NeteaseRadioProgramAdapter";
    private Context mContext;
    List<RadioProgramBean.ProgramsBean> programsBeanList;
    private RadioProgramListener listener;
    /**
     * Id of the program to mark as playing. It is 0 when no track is loaded, and it is set either
     * from the playing Music or from a click.
     */
    private int pitchOnID = 0;
    /**
     * Whether the marked row's animation should run, copied from the play state of the controlled
     * area.
     */
    private boolean isPlayAnim = false;

    private AreaManager areaManager;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicPlayStatusOther musicPlayStatusOther;
    private MusicOptionDefault musicOptionDefault;
    private MusicOptionOther musicOptionOther;
    private SkinControlOperation skinControlOperation;

    public NeteaseRadioProgramAdapter(Context cxt){
        this.mContext = cxt;
        this.programsBeanList = new ArrayList<>();
        skinControlOperation = SkinControlOperation.getInstance();
        areaManager = AreaManager.getInstance();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(cxt);
        musicOptionOther = MusicOptionOther.getInstance(cxt);
    }

    @NonNull
    @Override
    public MyHodlderView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.net_radio_program_adapter_layout,viewGroup,false);
        return new MyHodlderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHodlderView myHodlderView,final int i) {
        // Set on every bind, before the marked branch may set it again, so each row starts from
        // the same animation image.
        myHodlderView.playAnim.setImageDrawable(skinControlOperation.getDrawable(R.drawable.xmly_play_iamge_anim));
        // Shows the 1-based row number: the int addition runs before the string concatenation, so
        // position 0 becomes "1".
        myHodlderView.itemCount.setText(1+i+"");
        myHodlderView.name.setText(programsBeanList.get(i).getName());
        myHodlderView.playCount.setText(programsBeanList.get(i).getListenerCount()+"");
        myHodlderView.updateTime.setText(TimeUtil.getDateString(programsBeanList.get(i).getCreateTime()));
        // Duration is in milliseconds, split into zero-padded minutes and seconds. For example,
        // 125000 gives 2 minutes and 5 seconds, shown as "02:05". Minutes are not folded into
        // hours, so 3725000 shows "62:05".
        long time = programsBeanList.get(i).getDuration();
        String temp = (time / 60000 < 10 ? "0" + time / 60000 : time / 60000)
                + ":" + ((time % 60000) / 1000 < 10 ? "0" + time % 60000 / 1000 : time % 60000 / 1000);
        myHodlderView.time.setText(temp);
        // Matching is by program id against pitchOnID, which getItemCount set from the playing
        // Music's id, so the mark follows the track and not the row position.
        if(programsBeanList.get(i).getId() == pitchOnID){
            myHodlderView.playAnim.setVisibility(View.VISIBLE);
            myHodlderView.itemCount.setVisibility(View.GONE);

            //如果当前设置为正常模式
            if(skinControlOperation.isDefaultSkin()){
                myHodlderView.playAnim.setImageDrawable(skinControlOperation.getDrawable(R.drawable.xmly_play_iamge_anim));
                myHodlderView.playImage.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.xmly_track_listen_on));
                myHodlderView.name.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                myHodlderView.playCount.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                myHodlderView.updateTime.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                myHodlderView.time.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
            }else{
                // Non-default skins load the same drawables and colour straight from app resources
                // instead of through SkinControlOperation.
                myHodlderView.playAnim.setImageResource(R.drawable.xmly_play_iamge_anim);
                myHodlderView.playImage.setImageResource(R.mipmap.xmly_track_listen_on);
                myHodlderView.name.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
                myHodlderView.playCount.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
                myHodlderView.updateTime.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
                myHodlderView.time.setTextColor(mContext.getResources().getColor(R.color.radio_text_select_color));
            }

            // The cast relies on xmly_play_iamge_anim being an animation-list drawable. Start or
            // stop is applied on every bind, so the frames follow isPlayAnim each time the row is
            // drawn.
            AnimationDrawable animationDrawable = (AnimationDrawable) myHodlderView.playAnim.getDrawable();

            if (isPlayAnim){
                animationDrawable.start();
            }else{
                animationDrawable.stop();
            }
        }else{
            // Unmarked rows restore the number, the off icon and the normal colour. Every view
            // changed in the marked branch is reset here because holders are reused between
            // positions.
            myHodlderView.playAnim.setVisibility(View.GONE);
            myHodlderView.itemCount.setVisibility(View.VISIBLE);
            myHodlderView.playImage.setImageResource(R.mipmap.xmly_track_listen_off);
            myHodlderView.name.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
            myHodlderView.playCount.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
            myHodlderView.updateTime.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
            myHodlderView.time.setTextColor(mContext.getResources().getColor(R.color.radio_text_color_select));
        }
        // pitchOnID is updated only when a listener is registered, and the host receives the
        // position captured at bind time.
        myHodlderView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    pitchOnID = programsBeanList.get(i).getId();
                    listener.onRadioProgramListener(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reading the count refreshes the playing state. Area 1 or synced control use the default
        // player status, and area 2 uses the other one; if neither applies, the previous values
        // stay. A null Music clears the mark by setting 0.
        if(areaManager.isArea1Control() || areaManager.isSynControl()){
            isPlayAnim = musicPlayStatusDefault.getPlayState();
            Music music = musicPlayStatusDefault.getMusic();
            if(music != null){
                pitchOnID = music.getMusic_id();
            }else {
                pitchOnID = 0;
            }
        }else if(areaManager.isArea2Control()){
            isPlayAnim = musicPlayStatusOther.getPlayState();
            Music music = musicPlayStatusOther.getMusic();
            if(music != null){
                pitchOnID = music.getMusic_id();
            }else{
                pitchOnID = 0;
            }
        }
        return programsBeanList.size();
    }

    class MyHodlderView extends RecyclerView.ViewHolder{
        public ImageView playAnim;
        public TextView itemCount;
        public TextView name;
        public ImageView playImage;
        public TextView playCount;
        public TextView updateTime;
        public TextView time;
        public MyHodlderView(@NonNull View itemView) {
            super(itemView);
            playAnim = (ImageView) itemView.findViewById(R.id.net_radio_play_icon);
            itemCount = (TextView) itemView.findViewById(R.id.radio_program_position);
            name = (TextView) itemView.findViewById(R.id.radio_program_name);
            playImage = (ImageView) itemView.findViewById(R.id.net_radio_play_count_icon);
            playCount = (TextView) itemView.findViewById(R.id.radio_program_play_count);
            updateTime = (TextView) itemView.findViewById(R.id.radio_program_update_time);
            time = (TextView) itemView.findViewById(R.id.radio_program_time);
        }
    }

    /**
     * Stores the list by reference without notifying the RecyclerView, so the caller must call
     * notifyDataSetChanged for new rows to appear.
     */
    public void setData(List<RadioProgramBean.ProgramsBean> programsBeanList){
        this.programsBeanList = programsBeanList;
    }


    public void setRadioProgramListener(RadioProgramListener listener){
        this.listener = listener;
    }
    public void removeRadioProgramListener(){
        this.listener = null;
    }
    public interface RadioProgramListener{
        void onRadioProgramListener(int position);
    }

}

/*
 * Binds a scene's track list to RecyclerView rows and marks the track that the shared playback
 * state reports as playing. onBindViewHolder fills each row and compares its music id with the
 * current music from MusicPlayStatusDefault, but only while AreaManager reports area-1 control.
 * getItemCount copies the play flag from that same state before rows are bound. Setters change the
 * flag or list from outside and rebind the rows, and a tap on a row goes to a single weakly held
 * listener.
 */
package com.cyratra.music.scenemusic.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShowSceneMusicAdapter extends RecyclerView.Adapter<ShowSceneMusicAdapter.MyViewHolder> {
    private List<SceneMusic> musicList;
    private Scene scene;
    private Context mContext;
    /**
     * Decides whether the highlighted row's frame animation runs or stops; getItemCount overwrites
     * it from the shared state whenever area-1 control is on and a track is set.
     */
    private boolean isPlayAnim=false;                    //是否播放动画
    private int currPlayMusicId=0;

    /**
     * Held weakly so the adapter never keeps the listener alive; the caller must keep its own
     * strong reference for as long as it wants callbacks.
     */
    private WeakReference<ShowSceneMusicListener>mWeakReferenceListener=null;

    private static final String TAG = "ShowSceneMusicAdapter";

    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager areaManager;

    public ShowSceneMusicAdapter(Context context, Scene scene,List<SceneMusic> musicList) {
        mContext=context;
        this.scene=scene;
        this.musicList = musicList;
        musicPlayStatusDefault= MusicPlayStatusDefault.getInstance();
        areaManager=AreaManager.getInstance();
    }
    //是否显示动画
    public void setIsPlayAnim(boolean isPlayAnim){            //更新播放音乐的状态
        LogUtil.logd(this, TAG, "setI0sPlayAnim    " + isPlayAnim);
        this.isPlayAnim = isPlayAnim;

        // Rebinds every row, so the highlighted row starts or stops its animation at once.
        notifyDataSetChanged();
    }
    public void setMusicList(List<SceneMusic> musicList){
        // Only the reference changes here; rows show the new list after the adapter is next
        // refreshed.
        this.musicList = musicList;
    }
    public void setCurrPlayMusicId(int musicId){
        this.currPlayMusicId = musicId;
        LogUtil.logd(this, TAG, "setCurrPlayMusicId   " + musicId);
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scene_music, viewGroup, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // The shown index is 1-based, so position 0 displays 1.
        myViewHolder.count.setText((position +1)+"");
        SceneMusic mucic= musicList.get(position);
        myViewHolder.name.setText(mucic.getMusic_name());
        myViewHolder.singer.setText(mucic.getArtist());
        myViewHolder.album.setText(mucic.getAlbum());
        // Duration is read as milliseconds: minutes are duration/60/1000 and seconds are
        // duration%60000/1000, each padded with a zero below 10. For example, 185000 gives 3 and
        // 5, shown as 03:05. Minutes have no cap, so 6000000 shows 100:00.
        String time = (mucic.getDuration()/60 / 1000 < 10 ? "0" + mucic.getDuration() /60/ 1000 :mucic.getDuration()/60 / 1000) + ":" + (mucic.getDuration() % (60*1000)/ 1000 < 10 ? "0"+ mucic.getDuration() %(60*1000) / 1000 : mucic.getDuration() % (60*1000)/ 1000);

        myViewHolder.time.setText(time);

        Music temp=null;
        // Without area-1 control, temp stays null and no row is highlighted.
        if(areaManager.isArea1Control()){
            temp=musicPlayStatusDefault.getMusic();
        }
        if (temp!=null&&mucic.getMusic_id() == temp.getMusic_id()) {                //当前播放的

            myViewHolder.count.setVisibility(View.GONE);
            myViewHolder.playAnim.setVisibility(View.VISIBLE);
            // The cast below needs this resource to be a frame animation, or it throws
            // ClassCastException.
            myViewHolder.playAnim.setImageResource(R.drawable.xmly_play_iamge_anim);
            myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.golden));
            myViewHolder.singer.setTextColor(mContext.getResources().getColor(R.color.golden));
            myViewHolder.album.setTextColor(mContext.getResources().getColor(R.color.golden));
            myViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.golden));

            AnimationDrawable animationDrawable = (AnimationDrawable)myViewHolder.playAnim.getDrawable();
            if(isPlayAnim){
                animationDrawable.start();
            }
            else{
                animationDrawable.stop();
            }

        } else {
            // Views are recycled, so a row that last showed the playing track must have its index,
            // icon and colours reset here.
            myViewHolder.count.setVisibility(View.VISIBLE);
            myViewHolder.playAnim.setVisibility(View.GONE);
            myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
            myViewHolder.singer.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
            myViewHolder.album.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));
            myViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.off_white_on_gold));

        }
        // The listener captures this bind's position and track, and the next bind of the view
        // replaces it.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() //播放选中的音乐
        {
            @Override
            public void onClick(View view) {
                ShowSceneMusicListener listener = mWeakReferenceListener!=null ? mWeakReferenceListener.get() : null;
                if(listener!=null){
                    listener.onShowSceneMusicListener(view,position,mucic);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count during layout, before binding, so syncing here lets
        // onBindViewHolder see the current play flag even when no setter was called.
        if(areaManager.isArea1Control()){
            if(musicPlayStatusDefault.getMusic()!=null){
                this.currPlayMusicId=musicPlayStatusDefault.getMusic().getMusic_id();
                LogUtil.logd(this, "TAG_zero", "当前播放的musicId为:" + musicPlayStatusDefault.getMusic().getMusic_id());
                this.isPlayAnim=musicPlayStatusDefault.getMusicPlayState();
            }
        }
        return musicList.size();
    }

    /**
     * 对外回调接口设置
     * @param listener
     */
    public void setShowSceneMusicListener(ShowSceneMusicListener listener){
        // Only the first listener is kept; every later call is ignored, whatever listener it
        // passes.
        if(mWeakReferenceListener==null){
            mWeakReferenceListener=new WeakReference<ShowSceneMusicListener>(listener);
        }

    }

    public interface  ShowSceneMusicListener{
        /**
         * Receives the tapped row view, its adapter position and its track typed as Music.
         */
        void onShowSceneMusicListener(View view,int position, Music mucic);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView count;                //计数
        TextView name;                //名字
        TextView singer;            //歌手
        TextView album;                //专辑
        TextView time;                //时间
        ImageView playAnim;         //播放特效

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder and reused on every bind.
            count = itemView.findViewById(R.id.local_music_count);
            playAnim = itemView.findViewById(R.id.ocal_music_play_on);
            name = itemView.findViewById(R.id.local_music_name);
            singer = itemView.findViewById(R.id.local_music_singer);
            album = itemView.findViewById(R.id.local_music_album);
            time = itemView.findViewById(R.id.local_music_time);

        }
    }
}

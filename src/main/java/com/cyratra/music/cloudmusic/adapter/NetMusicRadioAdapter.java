/*
 * Shows the playlists of the first NetMusicRadio in the given list as cover tiles with a name,
 * loading each cover through Glide. A tile shows an animated play icon only when NetMusicDataUtils
 * reports its position as the radio play index and its play key equals the key set through
 * setRadioKey. setPlayState starts or stops the animation of the last tile bound as playing.
 */
package com.cyratra.music.cloudmusic.adapter;

import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerItemInterface;

import java.util.ArrayList;
import java.util.Arrays;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;

import java.util.List;

public class NetMusicRadioAdapter extends BaseRecyclerViewAdapter implements MusicPlayerItemInterface {


    private  static final String TAG = NetMusicRadioAdapter.class.getName();
    private List<NetMusicRadio> mRadioList;
    private LayoutInflater inflater = null;
    private AnimationDrawable drawable = null;
    private boolean play = false;
    private String radiokey = "";
    private NetMusicDataUtils musicDataUtils = null;
    public NetMusicRadioAdapter(List<NetMusicRadio> radioList){
        this.mRadioList = radioList;
        // Only element 0 is used, and the item count is its playlist count, so the list must hold
        // at least one radio with a non-null playlist list.
        setItemCount(radioList.get(0).getPlaylists().size());
        musicDataUtils = NetMusicDataUtils.getInstance();

    }
    // The cloud radio page holds a single radio whose playlists grow page by page.
    public NetMusicRadioAdapter(NetMusicRadio radio){
        this(new ArrayList<>(Arrays.asList(radio)));
    }

    public void updateList(NetMusicRadio radio){
        updateData(new ArrayList<>(Arrays.asList(radio)));
    }

    @Override
    public void setItemCount(int count) {
        super.setItemCount(count);
    }

    @Override
    public void OnRadioItemChange(int position) {
        notifyDataSetChanged();
    }

    public void updateData(List<NetMusicRadio> radioList){
        this.mRadioList = radioList;
        // When the new list is null, empty or has no playlists, the list reference is still
        // replaced but the item count keeps its previous value.
        if(radioList!=null&&radioList.size()>0&&radioList.get(0).getPlaylists()!=null){
            setItemCount(radioList.get(0).getPlaylists().size());
        }
    }
    public void setRadioKey(String key){
        Log.d(TAG,"设置的key为："+key);
        this.radiokey = key;
    }
    public void setPlayState(boolean play){
        // With no playing tile bound yet, the whole call is ignored, including the update of the
        // play field.
        if(drawable!=null) {
            this.play = play;
            if (play) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }
    @NonNull
    @Override
    public NetMusicRadioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View mRootView = inflater.inflate(R.layout.net_music_radio_item,viewGroup,false);
        return new ViewHolder(mRootView);
    }

    private class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder{
        private TextView tv_album_Name;
        private ImageView albumImage;
        private ImageView playView;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_album_Name = itemView.findViewById(R.id.tv_album_title);
            albumImage = itemView.findViewById(R.id.radio_album_image);
            playView = itemView.findViewById(R.id.radio_play_image);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // Checking position against the current playlist count keeps a count left over from
            // updateData from indexing past the end.
            if(mRadioList!=null&&mRadioList.size()>0&&mRadioList.get(0).getPlaylists()!=null&&position<mRadioList.get(0).getPlaylists().size()){
                tv_album_Name.setText(mRadioList.get(0).getPlaylists().get(position).getName());
                // centerCrop fills the tile, and normal_icon is shown until the cover loads.
                GlideApp.with(itemView.getContext()).load(mRadioList.get(0).getPlaylists().get(position).getCoverImgUrl()).centerCrop()
                        .placeholder(R.mipmap.normal_icon).into(albumImage);
                Log.d(TAG,"playIndex:"+musicDataUtils.getRadioPlayIndex()+"------------->key为："+radiokey+"---------->获取的key:"+musicDataUtils.getRadioPlayKey());
                // With a radio play index of 2 and a matching key, only tile 2 shows the icon, and
                // with a different key no tile shows it.
                if(musicDataUtils.getRadioPlayIndex() == position&&radiokey.equals(musicDataUtils.getRadioPlayKey())){//当前音乐正在播放
                    playView.setVisibility(View.VISIBLE);
                    playView.setImageResource(R.drawable.net_radio_play_anim);
                    // Cached so setPlayState can toggle this tile's animation; the starting state
                    // comes from NetMusicDataUtils.getPlayState.
                    drawable = (AnimationDrawable) playView.getDrawable();
                    if(musicDataUtils.getPlayState()){
                        drawable.start();
                    }else {
                        drawable.stop();
                    }
                }else {
                    playView.setVisibility(View.GONE);
                }
            }
        }
    }
}

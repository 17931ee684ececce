/*
 * Binds a list of Music items into numbered song rows with name, artist and album, and highlights
 * the one playing row with an animated icon. The playing row is chosen at bind time from the
 * NetMusicDataUtils singleton's play index, together with checkoutIsCurrentMusicPlay for this
 * adapter's musicKey and currentPage. setPlayIndex writes the index to that singleton, and
 * setPlayState toggles only the animation drawable cached from the last playing-row bind.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;

import java.util.List;

public class NewMusicAdapter extends BaseRecyclerViewAdapter {

    private List<Music> playMusicList = null;
    private NetMusicDataUtils musicDataUtils = null;
    /**
     * Stays null until a playing row is bound, so setPlayState does nothing before then.
     */
    private AnimationDrawable drawable = null;
    private String musicKey = "";
    private int currentPage = -1;

    private int playMusicIndex = -1;
    private boolean isPlay = false;
    private SkinControlOperation skinControlOperation = null;

    /**
     * musicList must be non-null, since its size sets the item count.
     */
    public NewMusicAdapter(List<Music> musicList,String musicKey,int currentPage){
        this.playMusicList = musicList;
        musicDataUtils = NetMusicDataUtils.getInstance();
        this.musicKey = musicKey;
        this.currentPage = currentPage;
        skinControlOperation = SkinControlOperation.getInstance();
        setItemCount(musicList.size());

    }
    /**
     * When the list moves to another key or page these must be updated, otherwise
     * checkoutIsCurrentMusicPlay is still given the old key and page.
     */
    public void setCurrentPageAndMusicKey(String musicKey,int currentPage){
        this.musicKey = musicKey;
        this.currentPage = currentPage;
    }
    public void setPlayIndex(int index){
        playMusicIndex = index;
        // setDate reads the index back from NetMusicDataUtils, not from playMusicIndex, so the
        // shared value decides the highlight.
        musicDataUtils.setMusicPlayIndex(playMusicIndex);
        setItemCount(playMusicList.size());
    }
    public void setPlayState(boolean play){
        // isPlay only records the request; rows bound later take their animation state from
        // getPlayState.
        isPlay = play;
        if(drawable!=null){
            if(isPlay){
                drawable.start();
            }else {
                drawable.stop();
            }
        }
    }
    @NonNull
    @Override
    public NewMusicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.net_new_music_item,viewGroup,false);
        return new ViewHolder(rootView);
    }
    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder{
        private ImageView playImage;
        private TextView tv_music_index;
        private TextView tv_music_name;
        private TextView tv_music_artist;//演唱歌手的名字
        private TextView tv_music_album;//专辑名称
        public ViewHolder(View itemView) {

            super(itemView);
            playImage = itemView.findViewById(R.id.btn_play_icon);
            tv_music_index = itemView.findViewById(R.id.tv_music_index);//歌曲的索引下表
            tv_music_name = itemView.findViewById(R.id.tv_music_name);//歌曲名字
            tv_music_artist = itemView.findViewById(R.id.tv_artist);//演唱歌手名字
            tv_music_album = itemView.findViewById(R.id.tv_album);//专辑名称
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // With a null or empty list nothing is bound, and the recycled row keeps its previous
            // contents.
            if(playMusicList!=null&&playMusicList.size()>0){
                // With a stored index of 0, only row 0 can be highlighted, and only if its song
                // matches this key and page.
                if(position == musicDataUtils.getMusicPlayIndex()&&musicDataUtils.checkoutIsCurrentMusicPlay(playMusicList.get(position),musicKey,currentPage)) {
                    tv_music_index.setVisibility(View.GONE);
                    playImage.setVisibility(View.VISIBLE);
                    // The default skin takes the drawable and colours from SkinControlOperation,
                    // while other skins use sound_name_text_click_color and the bundled animation
                    // resource.
                    if(skinControlOperation.isDefaultSkin()){
                        playImage.setImageDrawable(skinControlOperation.getDrawable(R.drawable.xmly_play_iamge_anim));
                        tv_music_name.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                        tv_music_artist.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                        tv_music_album.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                    }else {
                        tv_music_name.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        tv_music_artist.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        tv_music_album.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        playImage.setImageResource(R.drawable.xmly_play_iamge_anim);
                    }

                    //设置动画的播放
                    drawable = (AnimationDrawable) playImage.getDrawable();
                    // The drawable cached above must be an AnimationDrawable, and it starts in the
                    // state getPlayState reports, so a newly bound playing row matches current
                    // playback.
                    if(musicDataUtils.getPlayState()){
                        drawable.start();
                    }else {
                        drawable.stop();
                    }
                }else {
                    // Plain rows also reset the index colour to black, which the playing branch
                    // never sets because it hides the index.
                    tv_music_index.setVisibility(View.VISIBLE);
                    playImage.setVisibility(View.GONE);
                    tv_music_index.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_name.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_artist.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_album.setTextColor(UITools.getResources().getColor(R.color.black));
                }
                // Rows are numbered from one, so position 0 shows "1".
                tv_music_index.setText((position+1)+"");
                tv_music_name.setText(playMusicList.get(position).getMusic_name());
                tv_music_artist.setText(playMusicList.get(position).getArtist());
                tv_music_album.setText(playMusicList.get(position).getAlbum());
            }

        }
    }
}

/*
 * Binds a list of Music items into numbered song rows showing name, artist, album and formatted
 * duration, and marks the one playing row with an animated icon and highlight colours. Whether a
 * row is the playing one is decided at bind time from the shared NetMusicDataUtils singleton. Its
 * stored play index must equal the row position, and it must accept the song for this adapter's
 * musicKey and currentPage. Callers push changes in through setPlayIndex, notifyDateChanged and
 * setCurrentPageAndMusicKey, and setPlayState toggles the animation of the last bound playing row.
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
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class MusicListAdapter extends BaseRecyclerViewAdapter {


    private static final String TAG = MusicListAdapter.class.getName();
    private List<Music> musicList = null;
    private int playMusicIndex = -1;
    private boolean isPlay = false;
    private NetMusicDataUtils musicDataUtils = null;
    /**
     * Animation of the most recently bound playing row; it stays null until such a row is bound,
     * so setPlayState has nothing to start or stop before then.
     */
    private AnimationDrawable drawable = null;
    /**
     * musicKey and currentPage are passed with each song to checkoutIsCurrentMusicPlay, so the
     * same index in another list or page is not highlighted.
     */
    private String musicKey = "";
    private int currentPage = -1;
    private SkinControlOperation skinControlOperation = null;

    public MusicListAdapter(List<Music> musicList,String musicKey,int currentPage) {
        this.musicList = musicList;
        this.musicKey = musicKey;
        this.currentPage = currentPage;
        skinControlOperation = SkinControlOperation.getInstance();
        musicDataUtils = NetMusicDataUtils.getInstance();
        // musicList must be non-null, since its size sets the item count.
        setItemCount(musicList.size());
    }

    /**
     * 数据发生变化的时候，调用此方法进行数据的更新
     * @param musicList
     */
    public void notifyDateChanged(List<Music> musicList){
        // Replaces the list reference and resets the item count to the new size; the list must be
        // non-null.
        this.musicList = musicList;
        setItemCount(musicList.size());
    }

    public void setCurrentPageAndMusicKey(String key,int currentPage){
        this.musicKey = key;
        this.currentPage = currentPage;
    }
    public void setPlayIndex(int index){
        playMusicIndex = index ;
        // Writes the index into the shared NetMusicDataUtils, which is what setDate reads, so the
        // highlight follows the shared index rather than the playMusicIndex field.
        musicDataUtils.setMusicPlayIndex(playMusicIndex);
        setItemCount(musicList.size());
    }

    /**
     * 外部用此方法动态的改变当前点击播放的动画
     * @param play
     */
    public void setPlayState(boolean play){
        // Only starts or stops the drawable cached by the last playing-row bind; rows bound later
        // read NetMusicDataUtils.getPlayState, not isPlay.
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.net_music_list_item,viewGroup,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends  BaseRecyclerViewAdapter.ViewHolder{
        private ImageView playMusicIcon;
        private TextView tv_music_index;
        private TextView tv_music_name;
        private TextView tv_music_artist;//演唱歌手的名字
        private TextView tv_music_album;//专辑名称
        private TextView tv_music_duration; //歌曲的播放时间
        public ViewHolder(View itemView) {
            super(itemView);
            playMusicIcon = itemView.findViewById(R.id.btn_play_icon);
            tv_music_index = itemView.findViewById(R.id.tv_music_index);//歌曲的索引下表
            tv_music_name = itemView.findViewById(R.id.tv_music_name);//歌曲名字
            tv_music_artist = itemView.findViewById(R.id.tv_artist);//演唱歌手名字
            tv_music_album = itemView.findViewById(R.id.tv_album);//专辑名称
            tv_music_duration = itemView.findViewById(R.id.tv_music_duration);//歌曲的播放时间
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // With a null or empty list nothing is bound, and the recycled row keeps its previous
            // contents.
            if(musicList!=null&&musicList.size()>0){
                LogUtil.logd(this,TAG,"验证播放："+musicDataUtils.checkoutIsCurrentMusicPlay(musicList.get(position),musicKey,currentPage));
                LogUtil.logd(this,TAG,"当前的播放位置："+musicDataUtils.getMusicPlayIndex());
                // Both conditions must hold: with a stored play index of 3, row 3 is highlighted
                // only if checkoutIsCurrentMusicPlay also accepts its song for this key and page,
                // and every other row takes the plain branch.
                if(position == musicDataUtils.getMusicPlayIndex()&&musicDataUtils.checkoutIsCurrentMusicPlay(musicList.get(position),musicKey,currentPage)){
                    tv_music_index.setVisibility(View.GONE);
                    playMusicIcon.setVisibility(View.VISIBLE);
                    // The default skin takes the drawable and colours from SkinControlOperation,
                    // while other skins use the bundled animation resource and
                    // sound_name_text_click_color.
                    if(skinControlOperation.isDefaultSkin()){
                        playMusicIcon.setImageDrawable( skinControlOperation.getDrawable(R.drawable.xmly_play_iamge_anim));
                    }else {
                        playMusicIcon.setImageResource(R.drawable.xmly_play_iamge_anim);
                    }
                    // The cast needs the icon to resolve to an AnimationDrawable, and caching it
                    // lets setPlayState control this row's animation later.
                    drawable = (AnimationDrawable) playMusicIcon.getDrawable();
                    if(musicDataUtils.getPlayState()){
                        drawable.start();
                    }else {
                        drawable.stop();
                    }
                    if(!skinControlOperation.isDefaultSkin()){
                        tv_music_name.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        tv_music_artist.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        tv_music_album.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                        tv_music_duration.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                    }else {
                        tv_music_name.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                        tv_music_artist.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                        tv_music_album.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                        tv_music_duration.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
                    }

                }else {
                    // Plain rows show the number instead of the icon and reset all four texts to
                    // black, which clears the highlight colours left on a recycled playing row.
                    tv_music_index.setVisibility(View.VISIBLE);
                    playMusicIcon.setVisibility(View.GONE);
                    tv_music_name.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_artist.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_album.setTextColor(UITools.getResources().getColor(R.color.black));
                    tv_music_duration.setTextColor(UITools.getResources().getColor(R.color.black));
                }
                // Rows are numbered from one, so position 0 shows "1".
                tv_music_index.setText((position+1)+"");
                tv_music_name.setText(musicList.get(position).getMusic_name());
                tv_music_artist.setText(musicList.get(position).getArtist());
                tv_music_album.setText(musicList.get(position).getAlbum());
                // The duration is divided by 1000 before formatting, so 245000 is passed to
                // formatMusicTime as 245.
                tv_music_duration.setText(FormatUtil.formatMusicTime((musicList.get(position).getDuration()/1000)));
            }
        }
    }
}

/*
 * Shows a list the caller already holds in the same popup shell and, on a tap, asks whichever
 * player is current to jump to that index. show(list, title) runs only while the window is closed:
 * it sets the title, stores the caller's list and hands it to the adapter. Load-more is disabled
 * because the whole list arrives at once. The click handler reads MusicOptionDefault's flag to
 * pick the player, then closes the window, and dismiss() also unregisters the window from the
 * default EventBus.
 */
package com.cyratra.music.activity.popwindown;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.adapter.ChildWindowShowMusicListAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainFragmentMusicPopWindow extends PopupWindow implements ChildWindowShowMusicListAdapter.ChildMusicClickListener{

    private View contentView;
    private RefreshRecyclerView showMusicRv;
    private View parent;
    private Context context;
    private ChildWindowShowMusicListAdapter childWindowShowMusicListAdapter;
    private MusicOptionDefault musicOptionDefault;
    public NetMusicData netMusicData =null;
    private static final String TAG = "ChildMusicListPopWindow";
    private List<Music> musicList;
    private PlayMusic playMusic;
    private TextView titleTv;


    public MainFragmentMusicPopWindow(Context context, View parent){
        this.context = context;
        this.parent = parent;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.migu_music_list_pop_window,null);
        setContentView(contentView);
        setWidth(300);
        setHeight(480);
        setFocusable(true);
        setOutsideTouchable(true);
        initView(contentView);
    }

    private void initView(View v) {
        musicOptionDefault = MusicOptionDefault.getInstance(context);
        titleTv = (TextView) v.findViewById(R.id.migu_music_pop_title);
        // 列表已在手中，不显示加载动画
        v.findViewById(R.id.network_loading).setVisibility(View.GONE);
        showMusicRv = (RefreshRecyclerView) v.findViewById(R.id.migu_show_music_list);
        // No load-more listener is set, since show() supplies the complete list in one call.
        showMusicRv.setLoadMoreEnable(false);
        showMusicRv.setFooterResource(R.layout.item_footer);
        showMusicRv.setItemAnimator(new DefaultItemAnimator());
        showMusicRv.setLayoutManager(new LinearLayoutManager(context));
        childWindowShowMusicListAdapter = new ChildWindowShowMusicListAdapter(context, this);
        showMusicRv.setAdapter(childWindowShowMusicListAdapter);
        netMusicData = NetMusicData.getInstance();
        musicList = new ArrayList<>();
        playMusic = PlayMusic.getInstance();
    }

    /**
     * The list is stored by reference and not copied, so later changes the caller makes appear
     * after the next notifyData.
     */
    public void show(List<Music> mList, String title){
        if(!isShowing()){
            showAsDropDown(parent, 480,0);
            if(titleTv!=null){
                // An empty title leaves the previous title text in place.
                if(!TextUtils.isEmpty(title)){
                    titleTv.setText(title);
                }
            }
            musicList = mList;
            childWindowShowMusicListAdapter.setMusicList(musicList);
            showMusicRv.notifyData();
        }
    }

    @Override
    public void dismiss() {
        if(isShowing()){
            super.dismiss();
            EventBus.getDefault().unregister(this);
        }
    }



    /**
     * The tapped list passed in is not used; the position is assumed to index into the list the
     * selected player already holds.
     */
    @Override
    public void onChildMusicClickListener(int position, List<Music> musicList) {
        musicOptionDefault.pause();
        // Flags 0, 1, 6, 15 and 17 go to MusicOptionDefault.playByPosition, 7 goes to
        // XimalayaOption, and 19 replays PlayMusic's current playing list. For example, flag 7
        // with position 3 calls XimalayaOption.play(3).
        int flag = musicOptionDefault.getFlag();
        switch (flag){
            case 0:
            case 1:
            case 6:
                musicOptionDefault.playByPosition(position);
                break;
            case 15:
            case 17:
                musicOptionDefault.playByPosition(position);
                break;
            case 7:
                XimalayaOption.getInstance(context).play(position);
                break;
            case 19:
                playMusic.playList(playMusic.getPlayingList(), position);
                break;
            // Any other flag plays nothing, but playback stays paused and the window still closes.
            default:break;
        }
        dismiss();
    }
}

/*
 * Shows a fixed-size, focusable popup listing the music of one child category, and hands a tapped
 * track to the shared MusicOptionDefault player. The constructor inflates the shared list layout
 * once and wires the list, load-more listener and retry button. show(bean) registers the window on
 * the default EventBus, drops it beside the anchor, sets the title and resets the paging fields.
 * dismiss() closes it and unregisters it. A tap installs the tapped list as the cloud playlist,
 * plays from that index and closes the window.
 */
package com.cyratra.music.activity.popwindown;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.adapter.ChildWindowShowMusicListAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.child.bean.ChildClassIfyBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public  class ChildMusicListPopWindow extends PopupWindow implements ChildWindowShowMusicListAdapter.ChildMusicClickListener, View.OnClickListener{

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
    /**
     * Paging state that show() resets to zero; limit is the page size that the load-more check
     * divides by.
     */
    private int offset=0;
    private int limit = 50;
    private int currPage = 0;
    private ChildClassIfyBean bean;
    private NetMusicUtils netMusicUtils;
    private LoadingView networkLoading;
    private LinearLayout errLayout;
    private ImageButton netErrRefurbish;


    public ChildMusicListPopWindow(Context context, View parent){
        this.context = context;
        this.parent = parent;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.migu_music_list_pop_window,null);
        setContentView(contentView);
        // Width and height are fixed pixel values and do not follow the content.
        setWidth(300);
        setHeight(480);
        setFocusable(true);
        setOutsideTouchable(true);
        initView(contentView);
    }

    private void initView(View v) {
        musicOptionDefault = MusicOptionDefault.getInstance(context);
        titleTv = (TextView) v.findViewById(R.id.migu_music_pop_title);
        showMusicRv = (RefreshRecyclerView) v.findViewById(R.id.migu_show_music_list);
        // moreListener is a field initializer, so it is already assigned when the constructor
        // calls initView and this registration never passes null.
        showMusicRv.setLoadMoreEnable(true);
        showMusicRv.setFooterResource(R.layout.item_footer);
        showMusicRv.setOnLoadMoreListener(moreListener);
        showMusicRv.setItemAnimator(new DefaultItemAnimator());
        showMusicRv.setLayoutManager(new LinearLayoutManager(context));
        childWindowShowMusicListAdapter = new ChildWindowShowMusicListAdapter(context, this);
        showMusicRv.setAdapter(childWindowShowMusicListAdapter);
        netMusicData = NetMusicData.getInstance();
        musicList = new ArrayList<>();
        playMusic = PlayMusic.getInstance();
        networkLoading = (LoadingView) v.findViewById(R.id.network_loading);
        errLayout = (LinearLayout) v.findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) v.findViewById(R.id.net_err_refurbish);
        netErrRefurbish.setOnClickListener(this);
        netMusicUtils = new NetMusicUtils();
    }

    /**
     * Acts only while the window is closed, so a second call while it is open keeps the earlier
     * bean, title and list.
     */
    public void show(ChildClassIfyBean bean){
        if(!isShowing()){
            // EventBus rejects registering the same subscriber twice, so the check lets the window
            // be reopened after an earlier show.
            if(!EventBus.getDefault().isRegistered(this)){
                try {
                    EventBus.getDefault().register(this);
                } catch (EventBusException e) {
                    Log.w(TAG, "show: no subscriber methods to register", e);
                }
            }
            // Drops the popup 480 pixels to the right of the anchor's lower-left corner, with no
            // vertical offset.
            showAsDropDown(parent, 480,0);
            if(titleTv!=null){
                // A null-safe empty check, so a blank category name leaves whatever title the
                // window showed last.
                if(!TextUtils.isEmpty(bean.getName())){
                    titleTv.setText(bean.getName());
                }
            }
            currPage=0;
            // Clears the list from the previous category so the new bean starts from page zero.
            if(musicList!=null&&musicList.size()>0){
                musicList.clear();
            }
            offset=0;
            this.bean = bean;
        }
    }

    /**
     * The isShowing guard keeps a repeat dismiss from unregistering again.
     */
    @Override
    public void dismiss() {
        if(isShowing()){

            super.dismiss();
            EventBus.getDefault().unregister(this);
        }
    }

    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
            // Refreshes only when the last page came back partial: 73 songs leave 73 % 50 = 23 and
            // the list is refreshed, while 100 songs or an empty list give 0 and nothing happens.
            if(musicList.size()%limit!=0){
                showMusicRv.notifyData();
            }
        }
    };


    /**
     * Lets callers redraw the rows after playback changes without reloading the list.
     */
    public void playInfoChange(){
        showMusicRv.notifyData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.net_err_refurbish:

                break;
            default:
                break;
        }
    }

    /**
     * Pauses first, then installs the adapter's list with the value 15, so the position indexes
     * into that new list when playByPosition runs.
     */
    @Override
    public void onChildMusicClickListener(int position, List<Music> musicList) {
        musicOptionDefault.pause();
        musicOptionDefault.setCloudMusicList(musicList, 15);
        musicOptionDefault.playByPosition(position);
        dismiss();
    }
}

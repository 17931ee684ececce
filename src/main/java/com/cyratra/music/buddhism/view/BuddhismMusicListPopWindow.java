/*
 * Shows a popup list of the tracks in one album and starts playback when a track is tapped. The
 * constructor inflates the layout, fixes the window size and calls initView, which wires the list,
 * its adapter and the shared singletons. show() anchors the window beside parent and converts the
 * album bean into Music items held in musicList. The adapter reports a tapped row back through
 * onChildMusicClickListener, which closes the window and hands the list to MusicOptionDefault.
 */
package com.cyratra.music.buddhism.view;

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
import com.cyratra.music.buddhism.bean.BuddhismAllAlbumBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.ArrayList;
import java.util.List;

/**
* @Description: 讲经说法的专辑信息中对应音乐信息的pop上层
*/

public class BuddhismMusicListPopWindow extends PopupWindow implements
                                                            ChildWindowShowMusicListAdapter.ChildMusicClickListener, View.OnClickListener {

    private View contentView;
    private Context context;
    private View parent;
    private static final String TAG = "ChildMusicListPopWindow";
    private RefreshRecyclerView showMusicRv;
    private ChildWindowShowMusicListAdapter childWindowShowMusicListAdapter;
    private TextView titleTv;
    private MusicOptionDefault musicOptionDefault;

    public NetMusicData netMusicData = null;
    private NetMusicUtils netMusicUtils;
    private List<Music> musicList;

    private PlayMusic playMusic;
    private MusicListData musicListData;
    private LoadingView networkLoading;
    private LinearLayout errLayout;
    private ImageButton netErrRefurbish;

    /**
     * Handed to the list in initView as its load-more callback; its only action is a debug log
     * line.
     */
    private RefreshRecyclerView.OnLoadMoreListener moreListener= new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
        }
    };

    public BuddhismMusicListPopWindow(Context context, View parent) {
        this.context = context;
        this.parent = parent;
        // Fetches the system LayoutInflater by its service name; a null root means the inflated
        // layout gets no parent layout params, and the window size set below applies instead.
        LayoutInflater inflater = ((LayoutInflater)
                context.getSystemService("layout_inflater"));
        contentView = inflater.inflate(R.layout.migu_music_list_pop_window, null);
        setContentView(contentView);

        // Fixed window size in pixels, 300 wide by 480 high, independent of the content's own
        // measured size.
        setWidth(300);
        setHeight(480);
        setFocusable(true);
        setOutsideTouchable(true);
        initView(contentView);
    }

    private void initView(View contentView) {
        // Runs from the constructor, so every view and singleton below is ready before show() or a
        // row click can use it.
        musicOptionDefault = MusicOptionDefault.getInstance(context);
        titleTv = contentView.findViewById(R.id.migu_music_pop_title);

        showMusicRv = contentView.findViewById(R.id.migu_show_music_list);
        showMusicRv.setFooterResource(R.layout.item_footer);
        showMusicRv.setOnLoadMoreListener(moreListener);
        showMusicRv.setItemAnimator(new DefaultItemAnimator());
        showMusicRv.setLayoutManager(new LinearLayoutManager(context));
        childWindowShowMusicListAdapter = new ChildWindowShowMusicListAdapter(context, this);
        showMusicRv.setAdapter(childWindowShowMusicListAdapter);

        netMusicData = NetMusicData.getInstance();
        musicList = new ArrayList<>();
        playMusic = PlayMusic.getInstance();

        networkLoading = contentView.findViewById(R.id.network_loading);
        // An album's tracks come with it (show), nothing loads here: the arc stays hidden
        networkLoading.setVisibility(View.GONE);
        errLayout = contentView.findViewById(R.id.err_layout);
        netErrRefurbish = contentView.findViewById(R.id.net_err_refurbish);
        // This popup's onClick receives the refresh button's taps.
        netErrRefurbish.setOnClickListener(this);

        netMusicUtils = new NetMusicUtils();
        musicListData = MusicListData.getInstance();
    }

    /**
     * albumName must be non-null, since its name is read without a check.
     */
    public void show(BuddhismAllAlbumBean.TBean albumName) {

        // Only a window that is not yet visible is shown and refilled; calling show() while it is
        // open keeps the current tracks and only rebinds them.
        if (!isShowing()) {
            // Drops down from parent's bottom-left corner, shifted 480 pixels to the right with no
            // vertical offset.
            showAsDropDown(parent, 480, 0);
            if (titleTv != null && !TextUtils.isEmpty(albumName.getName())) {
                titleTv.setText(albumName.getName());
            }
            if (musicList != null && musicList.size() > 0) {
                // Clearing before addAll replaces the previous album's tracks instead of appending
                // to them.
                musicList.clear();
            }
            musicList.addAll(BeanUtils.getInstance().toNetMusics(albumName));
        }
        if (musicList != null) {
            childWindowShowMusicListAdapter.setMusicList(musicList);
            // Setting the same adapter again makes the list discard its views and bind every row
            // afresh.
            showMusicRv.setAdapter(childWindowShowMusicListAdapter);
        }
    }

    @Override
    public void dismiss() {
        // The guard makes repeated dismiss calls harmless, for example the one made on every row
        // click.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void playInfoChange()  {
        showMusicRv.notifyData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onChildMusicClickListener(int position, List<Music> musics) {
        dismiss();
        musicOptionDefault.pause();
        // Passes the whole list and the tapped index, so playback starts at that track and can
        // continue through the album; 15 is forwarded unchanged. A copy, as show() refills this list
        musicOptionDefault.playMusicList(new ArrayList<>(musics), 15, position);

    }
}

/*
 * Shows one radio station's header and a paged list of its programs, and starts playback when a
 * program row is tapped. setData supplies the station before the view is built. init then fills
 * the header, registers with the event bus and both play-area singletons, and asks NetMusicData
 * for the first 30 programs. Responses arrive through OnNetMusicCallBack and are appended to
 * currDataList, which feeds both the adapter and the playlist handed to the player. Play-state and
 * control changes from either area only redraw the list, and onDestroyView undoes every
 * registration made in init.
 */
package com.cyratra.music.cloudmusic.neteaseradio.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.NetRadioBean;
import com.cyratra.music.cloudmusic.bean.RadioProgramBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.neteaseradio.adapter.NeteaseRadioProgramAdapter;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetRadioFragment extends Fragment implements NeteaseRadioProgramAdapter.RadioProgramListener
        , MusicOptionDefault.OnPlayMusicInfoChangedListener, AreaManager.OnControlPowerListener, MusicOptionOther.OnPlayMusicInfoChangedListener {
    private static final String TAG="NetRadioFragment";
    @BindView(R.id.net_radio_icon)
    ImageView netRadioIcon;
    @BindView(R.id.net_radio_hint_icon)
    ImageView netRadioHintIcon;
    @BindView(R.id.net_radio_name)
    TextView netRadioName;
    @BindView(R.id.net_radio_data_size)
    TextView netRadioDataSize;
    @BindView(R.id.net_radio_rcmdtext)
    TextView netRadioRcmdtext;
    @BindView(R.id.net_radio_introduction_title)
    TextView netRadioIntroductionTitle;
    @BindView(R.id.net_radio_introduction)
    TextView netRadioIntroduction;
    @BindView(R.id.net_radio_info)
    RelativeLayout netRadioInfo;
    @BindView(R.id.net_radio_data)
    RefreshRecyclerView netRadioData;
    /**
     * Set by ButterKnife.bind in onCreateView; calling unbind in onDestroyView clears the bound
     * view fields.
     */
    Unbinder unbinder;
    /**
     * Station shown by this fragment, set through setData and read by init for the header, the
     * first request and every load-more request.
     */
    private NetRadioBean.DjRadiosBean djRadiosBean;
    private NetMusicData netMusicData;
    /**
     * Zero-based page index. The request offset is currPage*30, and a value of 0 also tells
     * OnNetMusicCallBack that the adapter has not yet been attached.
     */
    private int currPage=0;
    private AreaManager areaManager;
    private NeteaseRadioProgramAdapter programAdapter;
    /**
     * Every program loaded so far across all pages, in load order; row positions reported by the
     * adapter index into this list.
     */
    List<RadioProgramBean.ProgramsBean> currDataList;
    private MusicOptionDefault musicOptionDefault;
    private MusicOptionOther musicOptionOther;
    private NetMusicUtils netMusicUtils;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.net_radio_fragment_layout,container,false);
        unbinder= ButterKnife.bind(this,view);
        init();
        return view;
    }

    /**
     * Requires setData to have been called first, because the closing program request and the
     * load-more listener both read djRadiosBean's id.
     */
    private void init() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        netMusicUtils=new NetMusicUtils();
        areaManager=AreaManager.getInstance();
        musicOptionDefault=MusicOptionDefault.getInstance(getActivity());
        musicOptionOther=MusicOptionOther.getInstance(getActivity());
        // Both play areas are observed because a tapped program may be sent to either one; the
        // matching removals are in onDestroyView.
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionOther.addPlayMusicInfoChangedListener(this);
        areaManager.addControlPowerListener(this);
        if(djRadiosBean!=null){
            GlideApp.with(getActivity()).load(djRadiosBean.getPicUrl()).centerCrop().placeholder(R.mipmap.normal_icon).into(netRadioIcon);
            netRadioName.setText(djRadiosBean.getName());
            netRadioRcmdtext.setText(djRadiosBean.getRcmdtext());
            netRadioDataSize.setText(String.format(getString(R.string.net_radio_count),djRadiosBean.getProgramCount()));
            netRadioIntroductionTitle.setText("【"+djRadiosBean.getCategory()+"】");
            netRadioIntroduction.setText(djRadiosBean.getDesc());
        }
        netMusicData=NetMusicData.getInstance();
        netRadioData.setItemAnimator(new DefaultItemAnimator());
        netRadioData.setLayoutManager(new LinearLayoutManager(getActivity()));
        netRadioData.setLoadMoreEnable(true);
        netRadioData.setFooterResource(R.layout.item_footer);
        // Each load-more advances currPage before computing the offset. Starting from page 0, the
        // first call asks for 30 items at offset 30, the next for 30 at offset 60, and so on.
        netRadioData.setOnLoadMoreListener(()->{
            netMusicData.getRadioProgramData(djRadiosBean.getId(),30,++currPage*30);
        });
        programAdapter=new NeteaseRadioProgramAdapter(getActivity());
        programAdapter.setRadioProgramListener(this);
        // Created empty before the first request, so the first successful response has a list to
        // append to.
        currDataList=new ArrayList<>();
        // Resets currPage to 0 while passing it as the offset, so the first page always starts at
        // item 0.
        netMusicData.getRadioProgramData(djRadiosBean.getId(),30,currPage=0);
    }
    public void setData(NetRadioBean.DjRadiosBean djRadiosBean) {
        this.djRadiosBean = djRadiosBean;
    }
    /**
     * Delivered on the main thread, so views can be touched directly. The same event stream also
     * carries responses for other screens, hence the instanceof check before the payload is used.
     * The event is handed back to NetMusicData after every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type){
        int operation=type.getEventType();
        switch (operation){
            case 0:
                LogUtil.logd(this,TAG,"开始加载音乐");
                break;
            case 1:
                showNetErrorView();
                LogUtil.logd(this,TAG,"音乐加载失败");
                break;
            case 2:
                if(type!=null&&type.getData()!=null&&type.getData() instanceof RadioProgramBean){
                    RadioProgramBean radioProgramBean=(RadioProgramBean)type.getData();
                    LogUtil.logd(this,TAG,"音乐加载成功:"+radioProgramBean.getPrograms().size());
                    // Pages are appended rather than replacing the list, so the adapter always
                    // holds every page loaded so far.
                    currDataList.addAll(radioProgramBean.getPrograms());
                    programAdapter.setData(currDataList);
                    // The first page attaches the adapter; later pages only refresh the adapter
                    // that is already attached.
                    if(currPage==0){
                        netRadioData.setAdapter(programAdapter);
                    }else {
                        netRadioData.notifyData();
                    }
                }
                break;
        }
        netMusicData.releaseNetMusicEventType(type);
    }

    private void showNetErrorView() {
    }

    /**
     * Undoes everything init registered. Otherwise the singletons and the event bus would keep
     * calling this fragment after unbind has set netRadioData to null, and notifyData would then
     * fail.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        programAdapter.removeRadioProgramListener();
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        musicOptionOther.removePlayMusicInfoChangedListener(this);
        areaManager.removeControlPowerListener(this);
    }

    /**
     * The whole loaded list is converted to Music objects and given to whichever area holds
     * control, with the tapped position passed on unchanged as the play index. Area 1 and
     * synchronised control both use musicOptionDefault, and area 2 uses musicOptionOther. If none
     * of these checks holds, nothing plays, but the list is still redrawn.
     */
    @Override
    public void onRadioProgramListener(int position) {
        LogUtil.logd(this,TAG,"点击的position为:"+position);
        List<Music> musicList=netMusicUtils.radioProgramBeanToMusic(currDataList);
        if(areaManager.isArea1Control()||areaManager.isSynControl()){
            musicOptionDefault.setCloudMusicList(musicList,7);
            musicOptionDefault.playByPosition(position);
        }else if(areaManager.isArea2Control()){
            musicOptionOther.setCloudMusicList(musicList,7);
            musicOptionOther.playByPosition(position);
        }
        netRadioData.notifyData();
    }

    /**
     * Play-state, track-info and control-power changes only redraw the rows; progress, cover,
     * source and focus callbacks do nothing here.
     */
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {
        netRadioData.notifyData();
    }

    @Override
    public void OnArea1PlayProgressChange() {
    }

    @Override
    public void OnArea1PlayInfoChange() {
        netRadioData.notifyData();
    }

    @Override
    public void OnArea1CoverChanged() {
    }

    @Override
    public void onArea1MusicSourceChanged(int flag) {
    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteFlag) {
    }

    @Override
    public void onArea1FocusChanged() {
    }

    @Override
    public void OnControlPowerChange(ControlPowerType controlPowerType) {
        netRadioData.notifyData();
    }

    /**
     * The area 2 callbacks mirror the area 1 ones: only play-state and info changes redraw the
     * list.
     */
    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType playStateChnageType) {
        netRadioData.notifyData();
    }

    @Override
    public void OnArea2PlayProgressChange() {
    }

    @Override
    public void OnArea2PlayInfoChange() {
        netRadioData.notifyData();
    }

    @Override
    public void OnArea2CoverChanged() {
    }

    @Override
    public void onArea2MusicSourceChanged(int flag) {
    }

    @Override
    public void onArea2MusicRemoteSourceChanged(int remoteFlag) {
    }

    @Override
    public void onArea2FocusChanged() {
    }
}

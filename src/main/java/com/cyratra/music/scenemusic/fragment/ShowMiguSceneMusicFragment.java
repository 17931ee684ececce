/*
 * Shows the songs of one scene in a refreshable list and plays the tapped song on whichever area
 * currently holds control. The scene type picks the source: type 0 uses the scene's own songs,
 * types 1 and 2 use lists from MusicListData, and type 3 fetches an id list over HTTP. For type 3,
 * the id list is cached per scene name in SceneLocalData, the cache is used when the fetch fails,
 * and song info is then requested 20 ids at a time into musicInfoList. Playback listeners for both
 * areas, and changes of control power, refresh the playing animation and the highlighted song. A
 * stored scene play position, when in range, starts a song as soon as a list is loaded.
 */
package com.cyratra.music.scenemusic.fragment;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.gson.reflect.TypeToken;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.adapter.ShowSceneMusicAdapter;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneLocalData;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.MainPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.OtherPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are set in init, which runs from onCreateView, and the listener and request
 * callbacks use most of them without null checks. setScene can run before the view exists;
 * onResume then performs the first load for the scene.
 */
public class ShowMiguSceneMusicFragment extends Fragment implements ShowSceneMusicAdapter.ShowSceneMusicListener,
        MusicOptionDefault.OnPlayMusicInfoChangedListener,MusicOptionOther.OnPlayMusicInfoChangedListener,
        AreaManager.OnControlPowerListener,View.OnClickListener,OnSkinStateChangedListener {
    private static final String TAG ="ShowMiguSceneMusic" ;

    private RelativeLayout networkErr;
    private ImageButton errRefurbish;
    /**
     * The only message code the handler reacts to; any other what value is ignored.
     */
    private static final int UPDATE_UI=1;
    /**
     * Used by onClick to ask for the scene's songs again, and by OnNetMusicCallBack to release
     * each event it gets.
     */
    public NetMusicData netMusicData=null;
    private SkinControlOperation skinControlOperation=null;
    private TextView sceneTitle;
    /**
     * Rows currently shown. Several paths reassign this field rather than changing the list in
     * place, so after each new assignment the adapter must get setMusicList or be rebuilt, or it
     * keeps showing the old list.
     */
    private List<SceneMusic> musicList;
    private RefreshRecyclerView showSceneMusic;
    private ShowSceneMusicAdapter showSceneMusicAdapter;
    private AreaManager areaManager;
    private Scene scene;
    /**
     * Stored play position read in setScene; -1 means none. Each load checks it against the list
     * size before starting that song automatically.
     */
    private int rs485PlayPosition=-1;
    private NetMusicUtils netMusicUtils;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicPlayStatusOther musicPlayStatusOther;
    private SceneLocalData sceneLocalData;
    private SceneMusicUtil.SceneDBEditor sceneDBEditor;
    /**
     * Zero-based index of the last page requested from musicIds. Page 0 clears musicInfoList and
     * rebuilds the adapter; higher pages append.
     */
    private int currPage;
    private SceneMusicUtil sceneMusicUtil;
    /**
     * Bound to the main looper, so notifyData runs on the UI thread whichever thread sends
     * UPDATE_UI.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==UPDATE_UI){
                if(showSceneMusic!=null){
                    LogUtil.logd(this,TAG,"正准备刷新UI");

                      showSceneMusic.notifyData();
                }
            }
        }
    };
    private RelativeLayout radioLoading;
    private LoadingView network_loading;
    private MusicRequest musicRequest;
    private MusicListData musicListData;
    private LinearLayout mNetErrorView = null;
    /**
     * MusicInfo for every page loaded so far, in request order. This is the queue handed to the
     * players, and musicList is rebuilt from it after each page, so a row index is also an index
     * here.
     */
    private LinkedList<MusicInfo> musicInfoList;
    private MainPlayMusic miguPlayMusic;
    private OtherPlayMusic otherPlayMusic;
    /**
     * Full id list for a type 3 scene, taken from the HTTP response or from the local cache;
     * findMusicInfoById slices it into pages.
     */
    private List<String> musicIds;
    private MusicOptionDefault musicOptionDefault;

    private MusicOptionOther musicOptionOther;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.show_scene_music_fragment,container,false);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // scene is dereferenced here without a check, so setScene must be called before the
        // fragment resumes.
        sceneTitle.setText(scene.getScene_name());
        LogUtil.logd(this,TAG,"当前场景的Type为:"+scene.getScene_type());
        showSceneMusic.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);
        switch (scene.getScene_type()){
            case 0:{
                // Type 0 copies the scene's songs into a new list instead of assigning it.
                musicList=new ArrayList<>();
                musicList.addAll(scene.getMusics());
            }
            break;
            case 1:
                musicList=SceneFactory.music2SceneMusic(musicListData.getLocalMusicList());
                break;
            case 2:
                musicList=SceneFactory.music2SceneMusic(musicListData.getAllMusiclist());
                break;
            case 3:{
                // Type 3 only shows the loader and starts the request; its songs arrive later
                // through sceneResponse and resultCallback.
                radioLoading.setVisibility(View.VISIBLE);
                network_loading.startLoading();
                Log.d(TAG, "onResume: -+ = "+SceneMusicUtil.getInstance(getActivity())
                        .getMiguSceneMusicUrl(scene.getScene_name()));
                OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(getActivity())
                        .getMiguSceneMusicUrl(scene.getScene_name()), sceneResponse);
            }
            break;
            default:
                break;
        }
        // For type 3 this wires an adapter over whatever musicList holds now; the first fetched
        // page replaces that adapter in resultCallback.
        if (musicList!=null){
            showSceneMusicAdapter=new ShowSceneMusicAdapter(getActivity(),scene,musicList);
            showSceneMusicAdapter.setShowSceneMusicListener(this);
            showSceneMusic.setAdapter(showSceneMusicAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches from every singleton and bus this fragment was attached to, so none of them
        // keep calling into a destroyed fragment.
        EventBus.getDefault().unregister(this);
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        musicOptionOther.removePlayMusicInfoChangedListener(this);
        skinControlOperation.removeSkinChangedListener(this);
        areaManager.removeControlPowerListener(this);
        netMusicUtils =null;

    }

    /**
     * Resolves the singletons, registers this fragment with skin, playback and control-power
     * sources, and configures the vertical list with load-more enabled. It must run before
     * onResume or setScene touches any view.
     */
    private void init(View view){
        sceneLocalData= SceneLocalData.getInstance();
        miguPlayMusic=MainPlayMusic.getInstance();
        otherPlayMusic=OtherPlayMusic.getInstance();
        musicInfoList=new LinkedList<MusicInfo>();
        musicRequest=MusicRequest.getInstance();
        musicList=new ArrayList<>();
        skinControlOperation=SkinControlOperation.getInstance();
        skinControlOperation.addSkinChangedListener(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        network_loading = (LoadingView) view.findViewById(R.id.network_loading);
        sceneTitle=(TextView)view.findViewById(R.id.scene_name);
        showSceneMusic=(RefreshRecyclerView)view.findViewById(R.id.show_scene_music);
        showSceneMusic.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager sceneMusicManager=new LinearLayoutManager(getActivity());
        sceneMusicManager.setOrientation(LinearLayoutManager.VERTICAL);
        showSceneMusic.setLayoutManager(sceneMusicManager);
        showSceneMusic.setLoadMoreEnable(true);
        musicListData=MusicListData.getInstance();
        showSceneMusic.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                Log.d(TAG, "loadMoreListener: 下拉刷新");
                // currPage is increased before the call. When no ids remain, findMusicInfoById
                // moves it back. Example: with 45 ids and currPage 2, page 3 has startCount 60,
                // which is past 45, so currPage returns to 2.
                findMusicInfoById(++currPage);
            }
        });
        musicOptionDefault=MusicOptionDefault.getInstance(getActivity());
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionOther=MusicOptionOther.getInstance(getActivity());
        musicOptionOther.addPlayMusicInfoChangedListener(this);

        musicPlayStatusDefault=MusicPlayStatusDefault.getInstance();
        musicPlayStatusOther=MusicPlayStatusOther.getInstance();
        areaManager=AreaManager.getInstance();
        areaManager.addControlPowerListener(this);
        netMusicData=NetMusicData.getInstance();
        netMusicUtils =new NetMusicUtils();
        sceneMusicUtil=SceneMusicUtil.getInstance(getActivity());
        sceneDBEditor=sceneMusicUtil.getSceneDbEditer();
        radioLoading = (RelativeLayout)view.findViewById(R.id.scene_music_loading);
        networkErr = (RelativeLayout)view.findViewById(R.id.scene_music_net_err);
        errRefurbish = (ImageButton)view.findViewById(R.id.net_err_refurbish);
        mNetErrorView=(LinearLayout)view.findViewById(R.id.err_layout);
        errRefurbish.setOnClickListener(this);
    }

    public void setScene(Scene scene){
        this.scene=scene;
        // The stored position is read even when the view is not ready, so the first load after
        // onResume can still use it.
        rs485PlayPosition=MusicOptionDefault.getInstance(getActivity()).getRs485OptionScenePlayPosition();
        // Before onCreateView, or after onDestroyView clears the adapter, only the scene and
        // position are kept; onResume builds the list later.
        if (showSceneMusic==null||showSceneMusicAdapter==null||sceneTitle==null)
            return;
        sceneTitle.setText(scene.getScene_name());
        // Types 0 to 2 reuse the current adapter via setMusicList and then start the stored
        // position if it is in range. Example: with 10 songs, position 3 plays index 3, while -1
        // or 10 starts nothing.
        switch (scene.getScene_type()){
            case 0:{
                musicList=scene.getMusics();
                if (musicList!=null){
                    showSceneMusicAdapter.setMusicList(musicList);
                    showSceneMusic.notifyData();
                    if (musicList.size()>0&&rs485PlayPosition>=0&&musicList.size()>rs485PlayPosition)
                        onShowSceneMusicListener(null,rs485PlayPosition,null);
                }
                break;
            }
            case 1:
                musicList=SceneFactory.music2SceneMusic(musicListData.getLocalMusicList());
                if (musicList!=null){
                    showSceneMusicAdapter.setMusicList(musicList);
                    showSceneMusic.notifyData();
                    if (musicList.size()>0&&rs485PlayPosition>=0&&musicList.size()>rs485PlayPosition)
                        onShowSceneMusicListener(null,rs485PlayPosition,null);
                }
                break;
            case 2:
                radioLoading.setVisibility(View.VISIBLE);
                network_loading.startLoading();
                mNetErrorView.setVisibility(View.GONE);
                musicList=SceneFactory.music2SceneMusic(musicListData.getAllMusiclist());
                radioLoading.setVisibility(View.GONE);
                network_loading.stopLoading();
                if (musicList!=null){
                    showSceneMusicAdapter.setMusicList(musicList);
                    showSceneMusic.notifyData();
                    if (musicList.size()>0&&rs485PlayPosition>=0&&musicList.size()>rs485PlayPosition)
                        onShowSceneMusicListener(null,rs485PlayPosition,null);
                }
                break;
            case 3:
                // The response goes to sceneResponse, which on any usable id list requests page 0.
                OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(getActivity())
                        .getMiguSceneMusicUrl(scene.getScene_name()), sceneResponse);
                break;
            default:
                break;
        }
    }

    /**
     * Area 1 and sync mode share the default play status, and area 2 reads the other status. The
     * list is redrawn for every control type.
     */
    public void updatePlayAnim(ControlPowerType controlPowerType){
        if (controlPowerType==ControlPowerType.CONTROL_POWER_TYPE_AREA1||controlPowerType==ControlPowerType.CONTROL_POWER_TYPE_SYN){
            if(showSceneMusicAdapter!=null&&musicOptionDefault!=null)
                showSceneMusicAdapter.setIsPlayAnim(musicPlayStatusDefault.getMusicPlayState());
        }else if (controlPowerType==ControlPowerType.CONTROL_POWER_TYPE_AREA2){
            if(showSceneMusicAdapter!=null)
                showSceneMusicAdapter.setIsPlayAnim(musicPlayStatusOther.getPlayState());
        }
        showSceneMusic.notifyData();
    }


    /**
     * Sets the song id the adapter highlights. Id 0 is passed when there is no current music, or
     * when the control type is neither area 1, sync nor area 2.
     */
    public void updatePlayPosition(ControlPowerType controlPowerType){
        Music music=null;
        if (controlPowerType==ControlPowerType.CONTROL_POWER_TYPE_AREA1||controlPowerType==ControlPowerType.CONTROL_POWER_TYPE_SYN){
            music=musicPlayStatusDefault.getMusic();
        }else if (controlPowerType==ControlPowerType.CONTROL_POWER_TYPE_AREA2){
            music=musicPlayStatusOther.getMusic();
        }
        if (music!=null&&showSceneMusicAdapter!=null){
            showSceneMusicAdapter.setCurrPlayMusicId(music.getMusic_id());
        }else if (showSceneMusicAdapter!=null){
            showSceneMusicAdapter.setCurrPlayMusicId(0);
        }
        showSceneMusic.notifyData();
    }

    /**
     * Delivered on the main thread by EventBus. Type 0 shows the loader, type 1 shows the error
     * view, and type 3 carries a SearchBean with the songs. Every event, handled or not, is handed
     * back to netMusicData at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType eventType){
        switch (eventType.getEventType()){
            case 0:
                Log.d(TAG, "开始加载音乐");
                radioLoading.setVisibility(View.VISIBLE);
                network_loading.startLoading();
                mNetErrorView.setVisibility(View.GONE);
                break;
            case 1:
                radioLoading.setVisibility(View.GONE);
                network_loading.stopLoading();
                showSceneMusic.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.VISIBLE);
                break;
            case 3:{
                radioLoading.setVisibility(View.GONE);
                network_loading.stopLoading();
                showSceneMusic.setVisibility(View.VISIBLE);
                mNetErrorView.setVisibility(View.GONE);
                if (eventType!=null&&eventType.getData()!=null){
                    if (eventType.getData() instanceof SearchBean){
                        LogUtil.logd(this,TAG,"歌曲加载成功");
                        SearchBean searchBean=(SearchBean)eventType.getData();
                        // The SearchBean is turned into Music by NetMusicUtils and then into rows
                        // by SceneFactory, and a new adapter is built over the result.
                        musicList=SceneFactory.music2SceneMusic(netMusicUtils.searBeanToMusic(searchBean));
                        if (musicList!=null){
                            showSceneMusicAdapter=new ShowSceneMusicAdapter(getActivity(),scene,musicList);
                            showSceneMusicAdapter.setShowSceneMusicListener(this);
                            showSceneMusic.setAdapter(showSceneMusicAdapter);
                            if (musicList.size()>0&&rs485PlayPosition>=0&&musicList.size()>rs485PlayPosition)
                                onShowSceneMusicListener(null,rs485PlayPosition,null);
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
        netMusicData.releaseNetMusicEventType(eventType);
    }

    @Override
    public void onShowSceneMusicListener(View view, int position, Music music) {
        // Clears the stored position first, so a later setScene reads -1 and does not start a song
        // again.
        musicOptionDefault.setRs485OptionScenePlayPosition(-1);
        rs485PlayPosition=-1;
        // Area 2 control plays through the other player; area 1 and sync both use the main player.
        // Types 0 to 2 list the scene's or the device's own songs, which play as listed; only
        // type 3 rows stand for the Migu songs in musicInfoList.
        if (scene.getScene_type()!=3){
            List<Music> musics=SceneFactory.sceneMusic2Music(musicList);
            if (areaManager.isArea2Control()){
                musicOptionOther.playMusicList(musics,11,position);
            }else{
                musicOptionDefault.playMusicList(musics,11,position);
            }
            musicListData.setSceneMusiclist(musics);
        }else if (areaManager.isArea2Control()){
            otherPlayMusic.play(musicInfoList,position);
        }else{
            miguPlayMusic.play(musicInfoList,position);
        }
    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {
        // Area 1 refreshes the animation on both CHANGED and NORMAL, while area 2 below reacts to
        // CHANGED only.
        if (playStateChnageType==PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED||playStateChnageType==PlayStateChnageType.MUSIC_PLAY_STATE_NORMAL)
            updatePlayAnim(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
    }

    @Override
    public void OnArea1PlayInfoChange() {
        updatePlayPosition(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
    }

    @Override
    public void OnArea1PlayProgressChange() {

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
    public void OnArea2PlayStateChanged(PlayStateChnageType playStateChnageType) {
        if (playStateChnageType==PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED)
            updatePlayAnim(ControlPowerType.CONTROL_POWER_TYPE_AREA2);
    }

    @Override
    public void OnArea2PlayInfoChange() {
        updatePlayPosition(ControlPowerType.CONTROL_POWER_TYPE_AREA2);
    }

    @Override
    public void OnArea2PlayProgressChange() {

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

    @Override
    public void OnControlPowerChange(ControlPowerType controlPowerType) {
        // Area 1 and sync refresh both the animation and the highlight from area 1 state; area 2
        // refreshes only the highlight.
        switch (controlPowerType){
            case CONTROL_POWER_TYPE_AREA1:
            case CONTROL_POWER_TYPE_SYN:
                updatePlayAnim(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
                updatePlayPosition(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
                break;
            case CONTROL_POWER_TYPE_AREA2:
                updatePlayPosition(ControlPowerType.CONTROL_POWER_TYPE_AREA2);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.net_err_refurbish){
            // Retries the scene through NetMusicData with the scene name, 0 and 100. The result
            // comes back as a NetMusicEventType to OnNetMusicCallBack.
            netMusicData.getTypeMusicList(SearchBean.class,scene.getScene_name(),0,100);
        }
    }

    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        if (showSceneMusic!=null)
            showSceneMusic.notifyData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the adapter null, setScene only stores the scene until onResume rebuilds the list.
        showSceneMusicAdapter=null;
        network_loading.stopLoading();
        // musicList gets a new empty list, so the list returned by scene.getMusics() after a
        // type 0 setScene stays intact.
        if (musicList!=null)
            musicList=new ArrayList<>();

    }

    /**
     * Handles the HTTP reply for a type 3 scene. Both paths end by requesting page 0 once musicIds
     * is non-empty, whether it came from the network or from the cache; a reply that leaves no ids
     * shows the error view.
     */
    CallBackUtil.CallBackString sceneResponse = new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
            // fall back to the ids cached for this scene
            readLocalData(scene.getScene_name());
            // If the cache has no ids either, no page request is made.
            if(musicIds!=null&&musicIds.size()>0){
                Log.d(TAG, "onResponse: musicID.size = "+musicIds.size());
                findMusicInfoById(0);
            }
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: 场景音乐请求到数据 = "+response);
            if(!TextUtils.isEmpty(response)){
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // The key "t" is expected to hold the id array as a JSON string. A non-empty
                    // value is parsed into musicIds and cached under the scene name for later
                    // failures; a missing or empty value, bad JSON or an empty body all fall back
                    // to the cache.
                    if(jsonObject.has("t")){
                        String musicIDStr=jsonObject.getString("t");
                        if (!TextUtils.isEmpty(musicIDStr)){
                            musicIds= new Gson().fromJson(musicIDStr, new TypeToken<List<String>>() {}.getType());
                            sceneLocalData.addLocalData(scene.getScene_name(),musicIDStr);
                        }else{
                            readLocalData(scene.getScene_name());
                        }
                    }else{
                        readLocalData(scene.getScene_name());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    readLocalData(scene.getScene_name());
                }
            }else{
                readLocalData(scene.getScene_name());
            }
            if(musicIds!=null&&musicIds.size()>0){
                Log.d(TAG, "onResponse: musicID.size = "+musicIds.size());
                findMusicInfoById(0);
            }else{
                radioLoading.setVisibility(View.GONE);
                network_loading.stopLoading();
                showSceneMusic.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns the raw cached string, or null when the name is empty. musicIds is replaced only
     * when the cache holds a non-empty string; otherwise it keeps its earlier value.
     */
    public String readLocalData(String name){
        String jsonStr=null;
        if (!TextUtils.isEmpty(name)){
            jsonStr=sceneLocalData.getLocalData(name);
            if (!TextUtils.isEmpty(jsonStr)){
                musicIds= new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {}.getType());
            }

        }

        return jsonStr;
    }

    /**
     * One callback instance serves every page request, so currPage at reply time decides whether
     * the page replaces the list or is appended to it.
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
        @Override
        public void onStart() {
            // The loader animation is started and the error view hidden while the request is in
            // flight.
            radioLoading.setVisibility(View.GONE);
            network_loading.startLoading();
            mNetErrorView.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(List<MusicInfo> musicInfos) {
            radioLoading.setVisibility(View.GONE);
            network_loading.stopLoading();
            showSceneMusic.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            Log.d(TAG, "onSuccess: 获取得音乐的大小为 = "+musicInfos.size());
            // An empty or null page changes nothing, leaving the list and currPage as they were.
            if (musicInfos!=null&&musicInfos.size()>0){
                if(currPage==0){
                    musicInfoList.clear();
                }
                musicInfoList.addAll(musicInfos);
                // The rows are rebuilt from all accumulated MusicInfo, not only the new page, so
                // rows and the player queue stay aligned index for index.
                musicList=(List)BeanUtils.getInstance().toSceneMusic(musicInfoList);
                // Page 0 gets a fresh adapter and may start the stored position; later pages
                // update the existing adapter in place.
                if (musicList!=null&&currPage==0){
                    showSceneMusicAdapter=new ShowSceneMusicAdapter(getActivity(),scene,musicList);
                    showSceneMusicAdapter.setShowSceneMusicListener(ShowMiguSceneMusicFragment.this);
                    showSceneMusic.setAdapter(showSceneMusicAdapter);
                    if (musicList.size()>0&&rs485PlayPosition>=0&&musicList.size()>rs485PlayPosition)
                        onShowSceneMusicListener(null,rs485PlayPosition,null);
                }else if(showSceneMusicAdapter!=null&&showSceneMusic!=null){
                    showSceneMusicAdapter.setMusicList(musicList);
                        showSceneMusic.notifyData();
                }
            }
        }

        @Override
        public void onFailed(String code,String msg) {
            // Any failure hides the list and shows the error view; its retry button goes through
            // NetMusicData, not MusicRequest.
            radioLoading.setVisibility(View.GONE);
            network_loading.stopLoading();
            showSceneMusic.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {

        }
    };

    // requests song info for the given page, 20 ids per page
    public void findMusicInfoById(int i){
        Log.d(TAG, "findMusicInfoById: page = "+i);
        // Page i covers ids from i*20 up to, but not including, i*20+20, cut at the list end.
        // Example: with 45 ids, page 1 is 20..40 and page 2 is 40..45.
        int startCount=i*20;
        List<String> songIdList=null;
        // The page is fetched only when its start lies inside musicIds.
        if (musicIds!=null&&musicIds.size()>startCount){
            int endCount=0;
            if(musicIds.size()>=startCount+20){
                endCount=startCount+20;
            }else{
                endCount=musicIds.size();
            }
            // subList is a view over musicIds, passed on together with the literal "M" and the
            // shared callback.
            songIdList=musicIds.subList(startCount,endCount);
            Log.d(TAG, "findMusicInfoById: startCount = "+startCount+"   endCount = "+endCount+"   songIdList.size = "+songIdList.size());
            musicRequest.batchFindMusicInfoByid(songIdList,"M",resultCallback);
            // currPage is set only after a request is issued.
            currPage=i;
        }else{
            showSceneMusic.notifyData();
            // No page exists here, so the increment made by load-more is undone and the list is
            // only redrawn.
            currPage--;
        }
    }
}

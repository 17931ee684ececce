/*
 * Shows the track list of one scene and starts playback from it on whichever playback area
 * currently holds control. The list source depends on the scene type: 0 uses the scene's own
 * tracks, 1 the local library, 2 the full library, and 3 a JSON config fetched over HTTP.
 * Event-bus search results can also replace the list. Every source is converted by SceneFactory
 * into SceneMusic rows for ShowSceneMusicAdapter. A row tap, or a stored position read in
 * setScene, converts the list back to Music and hands it to MusicOptionDefault or
 * MusicOptionOther. Listeners on both players and on AreaManager keep the adapter's playing id and
 * animation flag current. init (via onCreateView) registers them with shared singletons and
 * onDestroy removes them, and setScene must run before onResume because onResume reads scene
 * directly.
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
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.scenemusic.entity.YZCloudMusic;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowYZSceneMusicFragment extends Fragment implements ShowSceneMusicAdapter.ShowSceneMusicListener,
        MusicOptionDefault.OnPlayMusicInfoChangedListener,MusicOptionOther.OnPlayMusicInfoChangedListener,
        AreaManager.OnControlPowerListener,View.OnClickListener,OnSkinStateChangedListener {
    private static final String TAG = "ShowYZSceneMusicFragment";
    /**
     * Message code for the main-looper handler below, which asks the list view to redraw.
     */
    private static final int UPDATE_UI = 1;

    private RefreshRecyclerView showSceneMusic;
    private ShowSceneMusicAdapter showSceneMusicAdapter;
    private TextView sceneTitle;
    /**
     * List currently bound to the adapter; most paths replace the reference rather than mutate it,
     * so each replacement is followed by a new adapter or setMusicList.
     */
    private List<SceneMusic> musicList;
    public NetMusicData netMusicData = null;
    private LoadingView network_loading;

    private MusicListData musicListData;
    private MusicOptionDefault musicOptionDefault;
    private MusicOptionOther musicOptionOther;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicPlayStatusOther musicPlayStatusOther;
    private AreaManager areaManager;
    private Scene scene;
    private NetMusicUtils netMusicUtils;

    private SceneMusicUtil sceneMusicUtil;
    private SceneMusicUtil.SceneDBEditor sceneDBEditor;

    private RelativeLayout radioLoading;
    private RelativeLayout networkErr;
    private ImageButton errRefurbish;

    private SkinControlOperation skinControlOperation = null;
    /**
     * Position read from MusicOptionDefault in setScene; whenever a list loads and this is at
     * least 0 and inside the list, playback starts there without a tap.
     */
    private int rs485PlayPosition = -1;  // 点播放音乐

    /**
     * Bound to the main looper so notifyData runs on the UI thread whichever thread sends the
     * message; the null check covers messages arriving before init has found the view.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_UI:
                    if(showSceneMusic != null){
                        LogUtil.logd(this,TAG,"正准备刷新UI");
                        showSceneMusic.notifyData();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    private LinearLayout mNetErrorView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_scene_music_fragment, container, false);
        init(view);
        return view;
    }

    /**
     * Response handler for type-3 scenes; on failure it hides the spinner and list and shows the
     * error layout instead.
     */
    CallBackUtil.CallBackString sceneResponse = new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
            // 隐藏数据加载页面
            radioLoading.setVisibility(View.GONE);
            network_loading.stopLoading();
            // 显示网络错误页面
            showSceneMusic.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String  response) {
            Log.d(TAG, "onResponse: 场景音乐请求到数据 = "+response);
            YZCloudMusic cloudMusic = null;
            // An empty or unparsable body shows the error layout instead of the list.
            if(!TextUtils.isEmpty(response)){
                try {
                    // The size log is inside the try, so an exception there is caught too, but
                    // cloudMusic is already assigned by then and the block below still runs.
                    cloudMusic = GsonUtil.fromJson(response,YZCloudMusic.class);
                    Log.d(TAG, "onResponse: 场景音乐请求到数据 size = "+cloudMusic.getMusic().size());
                }catch (Exception e){
                    e.printStackTrace();
                    Log.d(TAG, "onResponse: 右转服务器音乐数据转换失败");
                }
                if(null != cloudMusic){
                    network_loading.stopLoading();
                    radioLoading.setVisibility(View.GONE);
                    showSceneMusic.setVisibility(View.VISIBLE);
                    mNetErrorView.setVisibility(View.GONE);
                    musicList = SceneFactory.music2SceneMusic(SceneFactory.toSceneMusicList(cloudMusic.getMusic()));
                    if(null != musicList){
                        // A fresh adapter replaces the one onResume bound before the response
                        // arrived.
                        showSceneMusicAdapter = new ShowSceneMusicAdapter(getActivity(),scene,musicList);
                        showSceneMusicAdapter.setShowSceneMusicListener(ShowYZSceneMusicFragment.this);
                        showSceneMusic.setAdapter(showSceneMusicAdapter);
                        // Example: with 5 rows, a stored position of 2 plays row 2, while 5 or -1
                        // plays nothing.
                        if(musicList.size() > 0 && rs485PlayPosition >= 0 && musicList.size() > rs485PlayPosition){
                            // Only the position is read by the listener, so the view and music
                            // arguments can be null.
                            onShowSceneMusicListener(null,rs485PlayPosition,null);
                        }
                    }
                }
            }
            if(null == cloudMusic){
                radioLoading.setVisibility(View.GONE);
                network_loading.stopLoading();
                showSceneMusic.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // scene must already be set through setScene, otherwise this dereference fails.
        sceneTitle.setText(scene.getScene_name());
        LogUtil.logd(this, TAG, "当前场景的Type为:"+scene.getScene_type());
        showSceneMusic.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);
        // Types 0 to 2 fill musicList synchronously; type 3 only starts the request, and the
        // adapter bound below shows the list as it stands until sceneResponse replaces it.
        switch (scene.getScene_type()){
            case 0:
                // Clearing and refilling keeps the list object that the previous adapter was
                // given.
                musicList.clear();
                musicList.addAll(scene.getMusics());
                break;
            case 1:
                musicList = SceneFactory.music2SceneMusic(musicListData.getLocalMusicList());
                break;
            case 2:
                musicList = SceneFactory.music2SceneMusic(musicListData.getAllMusiclist());
                break;
            case 3:
                radioLoading.setVisibility(View.VISIBLE);
                network_loading.startLoading();
                Log.d(TAG, "onResume: 请求场景音乐链接为 = " + SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config"));
                OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config"), sceneResponse);
                break;
            default:
                break;
        }
        // Runs for every type, so a type-3 scene first shows the earlier contents of musicList.
        if(null != musicList){
            showSceneMusicAdapter = new ShowSceneMusicAdapter(getActivity(),scene,musicList);
            showSceneMusicAdapter.setShowSceneMusicListener(this);
            showSceneMusic.setAdapter(showSceneMusicAdapter);
        }
    }

    /**
     * Undoes the registrations made in init so the singletons stop calling back into this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        musicOptionOther.removePlayMusicInfoChangedListener(this);
        skinControlOperation.removeSkinChangedListener(this);
        areaManager.removeControlPowerListener(this);
        netMusicUtils = null;
    }

    /**
     * Called once from onCreateView; finds the views, sets a vertical layout, and registers this
     * fragment with the skin, player and area singletons that onDestroy releases.
     */
    private void init(View view) {
        musicList = new ArrayList<>();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        skinControlOperation = SkinControlOperation.getInstance();
        skinControlOperation.addSkinChangedListener(this);
        network_loading = (LoadingView) view.findViewById(R.id.network_loading);
        sceneTitle = (TextView) view.findViewById(R.id.scene_name);
        showSceneMusic = (RefreshRecyclerView) view.findViewById(R.id.show_scene_music);
        showSceneMusic.setItemAnimator( new DefaultItemAnimator());
        LinearLayoutManager sceneMusicManager = new LinearLayoutManager(getActivity());
        sceneMusicManager.setOrientation(LinearLayoutManager.VERTICAL);
        showSceneMusic.setLayoutManager(sceneMusicManager);
        musicListData = MusicListData.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionOther = MusicOptionOther.getInstance(getActivity());
        musicOptionOther.addPlayMusicInfoChangedListener(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        areaManager = AreaManager.getInstance();
        areaManager.addControlPowerListener(this);
        netMusicData = NetMusicData.getInstance();
        netMusicUtils = new NetMusicUtils();
        sceneMusicUtil = SceneMusicUtil.getInstance(getActivity());
        sceneDBEditor = sceneMusicUtil.getSceneDbEditer();

        radioLoading = (RelativeLayout)view.findViewById(R.id.scene_music_loading);
        networkErr = (RelativeLayout)view.findViewById(R.id.scene_music_net_err);
        errRefurbish = (ImageButton)view.findViewById(R.id.net_err_refurbish);
        mNetErrorView = (LinearLayout)view.findViewById(R.id.err_layout);
        errRefurbish.setOnClickListener(this);
    }

    /**
     * Stores the scene and the stored auto-play position, then refreshes the visible list only
     * when the view and an adapter already exist; before the first onResume, or after
     * onDestroyView clears the adapter, onResume does the loading instead.
     */
    public void setScene(Scene scene){
        this.scene = scene;
        rs485PlayPosition = MusicOptionDefault.getInstance(getActivity()).getRs485OptionScenePlayPosition();

        if(showSceneMusic != null && showSceneMusicAdapter != null && sceneTitle != null){
            sceneTitle.setText(scene.getScene_name());
            switch (scene.getScene_type()){
                case 0:
                    musicList = null != scene.getMusics() ? new ArrayList<>(scene.getMusics()) : null;
                    if(null != musicList){
                        // Reuses the existing adapter here instead of building a new one as
                        // onResume does.
                        showSceneMusicAdapter.setMusicList(musicList);
                        showSceneMusic.notifyData();
                        if(musicList.size() > 0 && rs485PlayPosition >= 0 && musicList.size() > rs485PlayPosition){
                            onShowSceneMusicListener(null,rs485PlayPosition,null);
                        }
                    }
                    break;
                case 1:
                    musicList = SceneFactory.music2SceneMusic(musicListData.getLocalMusicList());
                    if(null != musicList){
                        showSceneMusicAdapter.setMusicList(musicList);
                        showSceneMusic.notifyData();
                        if(musicList.size() > 0 && rs485PlayPosition >= 0 && musicList.size() > rs485PlayPosition){
                            onShowSceneMusicListener(null,rs485PlayPosition,null);
                        }
                    }
                    break;
                case 2:
                    // Shows the spinner and hides the error layout before swapping in the full
                    // library list.
                    radioLoading.setVisibility(View.VISIBLE);
                    network_loading.startLoading();
                    mNetErrorView.setVisibility(View.GONE);
                    musicList = SceneFactory.music2SceneMusic(musicListData.getAllMusiclist());
                    radioLoading.setVisibility(View.GONE);
                    network_loading.stopLoading();
                    if(null != musicList){
                        showSceneMusicAdapter.setMusicList(musicList);
                        showSceneMusic.notifyData();
                        if(musicList.size() > 0 && rs485PlayPosition >= 0 && musicList.size() > rs485PlayPosition){
                            onShowSceneMusicListener(null,rs485PlayPosition,null);
                        }
                    }
                    break;
                case 3:
                    // Only issues the request; sceneResponse rebuilds the adapter when data
                    // arrives.
                    OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config"), sceneResponse);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks the play-state source by area: AREA1 and SYN both read MusicPlayStatusDefault, AREA2
     * reads MusicPlayStatusOther, and any other type just redraws. The view itself is not
     * null-checked here.
     */
    public void updatePlayAnim(ControlPowerType type) {
        if (type == ControlPowerType.CONTROL_POWER_TYPE_AREA1 || type == ControlPowerType.CONTROL_POWER_TYPE_SYN) {
            if(showSceneMusicAdapter != null && musicOptionDefault != null){
                showSceneMusicAdapter.setIsPlayAnim(musicPlayStatusDefault.getMusicPlayState());
            }
        }else if(type == ControlPowerType.CONTROL_POWER_TYPE_AREA2){
            if(showSceneMusicAdapter != null){
                showSceneMusicAdapter.setIsPlayAnim(musicPlayStatusOther.getPlayState());
            }
        }
        showSceneMusic.notifyData();
    }

    /**
     * Gives the adapter the id of the playing track so it can mark that row; with no current music
     * the id is set to 0.
     */
    public void updatePlayPosition(ControlPowerType type) {
        Music music = null;
        if (type == ControlPowerType.CONTROL_POWER_TYPE_AREA1 || type == ControlPowerType.CONTROL_POWER_TYPE_SYN) {
            music = musicPlayStatusDefault.getMusic();
        }else if(type == ControlPowerType.CONTROL_POWER_TYPE_AREA2){
            music = musicPlayStatusOther.getMusic();
        }
        if(music != null && showSceneMusicAdapter != null){
            showSceneMusicAdapter.setCurrPlayMusicId(music.getMusic_id());
        }else if(showSceneMusicAdapter != null){
            showSceneMusicAdapter.setCurrPlayMusicId(0);
        }
        showSceneMusic.notifyData();
    }

    /**
     * Event-bus handler, delivered on the main thread because of ThreadMode.MAIN. Code 0 shows the
     * spinner, code 1 shows the error layout, and code 3 shows the list and loads the results.
     * Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        // 歌曲加载完成，刷新界面
        switch (type.getEventType()) {
            case 0:
                Log.d(TAG, "开始加载音乐");
                radioLoading.setVisibility(View.VISIBLE);
                network_loading.startLoading();
                mNetErrorView.setVisibility(View.GONE);
                break;
            case 1:
                // 隐藏数据加载页面
                radioLoading.setVisibility(View.GONE);
                network_loading.stopLoading();
                // 显示网络错误页面
                showSceneMusic.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 数据加载完成  隐藏数据加载页面  停止数据显示刷新
                radioLoading.setVisibility(View.GONE);
                network_loading.stopLoading();
                showSceneMusic.setVisibility(View.VISIBLE);
                mNetErrorView.setVisibility(View.GONE);
                // Only a SearchBean payload is loaded; otherwise the list is made visible with its
                // earlier contents.
                if (type != null && type.getData() != null && type.getData() instanceof SearchBean) {
                    LogUtil.logd(this, TAG, "歌曲加载成功");
                    SearchBean bean = (SearchBean)type.getData();
                    // Converts search results to Music with NetMusicUtils and then to SceneMusic
                    // rows.
                    musicList = SceneFactory.music2SceneMusic(netMusicUtils.searBeanToMusic(bean));
                    if (musicList != null) {
                        showSceneMusicAdapter = new ShowSceneMusicAdapter(getActivity(),scene,musicList);
                        showSceneMusicAdapter.setShowSceneMusicListener(this);
                        showSceneMusic.setAdapter(showSceneMusicAdapter);
                        if(musicList.size() > 0 && rs485PlayPosition >= 0 && musicList.size() > rs485PlayPosition){
                            onShowSceneMusicListener(null,rs485PlayPosition,null);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every event is handed back to NetMusicData after handling, including ignored codes.
        netMusicData.releaseNetMusicEventType(type);
    }

    /**
     * Plays the whole current list from position on the area that has control; AREA1 and SYN use
     * the default player, AREA2 the other one. The view and music arguments are not read.
     */
    @Override
    public void onShowSceneMusicListener(View view, int position,Music music) {
        // Cleared first so later list loads in setScene or the response handlers don't start this
        // position again; this happens even when no area has control and nothing plays.
        musicOptionDefault.setRs485OptionScenePlayPosition(-1);   // 重置  防止自动热启动
        if(areaManager.isArea1Control() || areaManager.isSynControl()){
            musicOptionDefault.pause();
            // Converted at each tap from whatever musicList holds at that moment; the same
            // converted list is also stored in MusicListData as the scene list.
            List<Music> musics = SceneFactory.sceneMusic2Music(musicList);
            musicOptionDefault.playMusicList(musics, 11, position);
            musicListData.setSceneMusiclist(musics);
        }else if(areaManager.isArea2Control()){
            musicOptionOther.pause();
            List<Music> musics = SceneFactory.sceneMusic2Music(musicList);
            musicOptionOther.playMusicList(musics, 11, position);
            musicListData.setSceneMusiclist(musics);
        }
    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        // Area 1 reacts to both CHANGED and NORMAL states, while area 2 below reacts only to
        // CHANGED.
        if(type == PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED || type == PlayStateChnageType.MUSIC_PLAY_STATE_NORMAL){
            updatePlayAnim(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
        }
    }

    @Override
    public void OnArea1PlayInfoChange() {
        // A new track on area 1 moves the highlighted row.
        updatePlayPosition(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
    }

    /**
     * Progress, cover, source, remote-source and focus callbacks from either player have no effect
     * on this list and are left empty.
     */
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
    public void OnArea2PlayStateChanged(PlayStateChnageType type) {
        if(type == PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED){
            // Refreshes the animation flag from MusicPlayStatusOther.
            updatePlayAnim(ControlPowerType.CONTROL_POWER_TYPE_AREA2);
        }
    }

    @Override
    public void OnArea2PlayInfoChange() {
        // Routed through the AREA2 branch of updatePlayPosition.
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

    /**
     * SYN and AREA1 both refresh the animation and the playing row using the AREA1 sources; AREA2
     * refreshes only the playing row, and other types do nothing.
     */
    @Override
    public void OnControlPowerChange(ControlPowerType type) {    // 这里会通过通知来更新播放的状态,主要用来区别是哪个区域的播放状态
        switch (type) {
            case CONTROL_POWER_TYPE_SYN:
            case CONTROL_POWER_TYPE_AREA1:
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
        switch (v.getId()) {
            case R.id.net_err_refurbish:  // 网络错误页面重试按钮
                // Retry button: asks NetMusicData for SearchBean results for the scene name,
                // passing 0 and 100.
                netMusicData.getTypeMusicList(SearchBean.class, this.scene.getScene_name(), 0, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the rows so they pick up the new skin resources.
     */
    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        if(null != showSceneMusic){
            showSceneMusic.notifyData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes setScene's guard fail until onResume binds a new one, so it
        // does not update views that are gone.
        showSceneMusicAdapter = null;
        network_loading.stopLoading();
        if(null != musicList){
            // Empties the current list when the view is torn down.
            musicList.clear();
        }
    }
}

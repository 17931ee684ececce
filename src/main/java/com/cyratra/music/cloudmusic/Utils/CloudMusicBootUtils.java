/*
 * Starts cloud music playback without a user, either at boot from values saved in SPUtil or from
 * an alarm's values in YZAlarm. A category code picks one request, sent through Data or
 * NetSceneMusicManager under the key 16. The answer comes back later through OnRequestFinish or
 * onSuccess, which build a Music list, look up the saved song in it and pass the list and a start
 * index to MusicOption. The type field set by the start method decides whether ids and urls come
 * from the preferences or the alarm, so a start method must run before any callback. OnPlayFinish
 * swaps in the full list for some categories after a lone fallback song ends, and release undoes
 * all three registrations.
 */
package com.cyratra.music.cloudmusic.Utils;

import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayState;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.Interface.MusicSourceType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CloudMusicBootUtils implements RequestInterfaceCallBack,MusicPlayState,NetSceneMusicManager.onNetSceneMusicStateListener{
    private static final String TAG = CloudMusicBootUtils.class.getName();
    /**
     * Lazily created singleton: only the SPUtil passed on the first getInstance call is kept, and
     * later arguments are ignored.
     */
    private static  CloudMusicBootUtils instance = null;
    /**===========请求返回的歌曲列表===============*/
    private ArrayList<MusicBean> MusicList = null;
    /**
     * Start index handed to MusicOption. getPlayMusicIndex returns it unchanged when no match is
     * found, so a value from an earlier run carries over.
     */
    private int PlayIndex = 0;
    private Data mData;
    public List<Music> PlayerMusicList = null;
    private MusicOption musicOption;
    private NetMusicRadioPlayList radioPlayList = null;      //网易云音乐电台请求歌曲列表返回的列表
    /**
     * Paging values sent with list and search requests; nothing in this class changes them, so
     * requests always ask from offset 0 with a limit of 100.
     */
    private int mOffset = 0;
    private int limit = 100;
    private ArrayList<RadioMusicListBean> RadioMusicList;
    private SPUtil mSputils;
    /**
     * Category code read by the start methods; it picks the request and also the branch taken in
     * requestFinish and OnPlayFinish.
     */
    private int musicType;
    /**
     * Set true by the index searches when the saved song is found, cleared by getPlayMusicIndex
     * before each lookup, and set true by play() once the full list has been handed over.
     */
    private boolean isFindPlayIndex = false;
    private List<Music> tempPlayMusicList;             //请求的歌曲列表中找不到要播放的歌曲时使用的播放列表

    private NetSceneMusicManager netSceneMusicManager;

    private int index;

    private MusicSourceType type = MusicSourceType.UNKOWN;
    private YZAlarm mYZAlarm = null;
    private boolean musicisExistence = false;
    /**
     * Registers for search results under key 16 and for play state callbacks. The Data callback is
     * registered separately by each start method.
     */
    private CloudMusicBootUtils(SPUtil s){
        mSputils = s;
        mData = Data.getInstance();
        netSceneMusicManager = NetSceneMusicManager.getInstance();
        netSceneMusicManager.addMusicListStateListener(16,this);
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        musicOption.addPlayStateCallBack(this);
    }
    public static CloudMusicBootUtils getInstance(SPUtil s){
        if(instance == null){
            instance = new CloudMusicBootUtils(s);
        }
        return instance;
    }

    /**
     * 闹钟启动播放
     *
     */
    public void startCloudMusicPlay(YZAlarm mYZAlarm){
        // Alarm start: the alarm's page id is the category. Code 0 plays a single recommended
        // song, as the boot path does, and codes not listed fall through
        // with no request.
        musicType = mYZAlarm.getPage_id();

        type = MusicSourceType.CLOCKPLAY;
        this.mYZAlarm = mYZAlarm;
        // Registered before the request is sent, so that OnRequestFinish for key 16 reaches this
        // object.
        mData.registerCallback(16,this);
        musicOption.removePlayStateCallBack(this);
        musicOption.addPlayStateCallBack(this);
        musicOption.doSwitchSource(15);
        switch (musicType){
            case 0:
                playRecommend();
                break;
            case 1:
                playNewDvD();
                break;
            case 2:
                playSingerMusic();
                break;
            case 3:
                playListMusicList();
                break;
            case 4:
                playRadioMusicList();
                break;
            case 5:
                playNewMusicList();
                break;
            case 7:
                playTypeMusicList();
                break;
        }

    }

    /**
     * 启动自动播放
     */
    public void startCloudMusicPlay(){
        // Boot start: the category comes from the saved preference, and all later lookups read
        // SPUtil because type is AOTUPLAY.
        musicType = mSputils.getCloudMusicTpye();
        type = MusicSourceType.AOTUPLAY;
        mData.registerCallback(16,this);
        musicOption.removePlayStateCallBack(this);
        musicOption.addPlayStateCallBack(this);
        musicOption.doSwitchSource(15);
        switch (musicType){
            case 0:
                playRecommend();
                break;
            case 1:
                playNewDvD();
                break;
            case 2:
                playSingerMusic();
                break;
            case 3:
                playListMusicList();
                break;
            case 4:
                playRadioMusicList();
                break;
            case 5:
                playNewMusicList();
                break;
            case 7:
                playTypeMusicList();
                break;
        }
    }

    private void playTypeMusicList() {
        // The key stays empty when type is neither boot nor alarm, which leads to the error toast.
        // A search result arrives through onSuccess, not OnRequestFinish.
        String searchKey = "";
        if(type == MusicSourceType.AOTUPLAY){
            searchKey = mSputils.getTypeMusicSearchKey();
        }else if(type == MusicSourceType.CLOCKPLAY){
            searchKey = mYZAlarm.getSearchKey();
        }
        if(!TextUtils.isEmpty(searchKey)){
            netSceneMusicManager.addMusicListStateListener(16,this);
            netSceneMusicManager.getNetSceneMusic(searchKey,16,mOffset,limit);
        }else {
            showMessage();
        }
    }

    private void playNewMusicList() {
        // The playlist id is fixed in the code instead of read from the preferences or the alarm.
        // The result is read in requestFinish case 5 from mData.newMusicList.
        String newMusicList = MethodUtils.getPlayList(3779629);
        if(!TextUtils.isEmpty(newMusicList)){
            mData.getNewMusicList2(newMusicList,16);
        }else {
            showMessage();
        }
    }

    private void playRadioMusicList() {
        // Radio list request. The reply is handled by onPlayRadio, which starts from a random song
        // instead of a saved one.
        String url = "";
        if(type == MusicSourceType.AOTUPLAY){
            url = mSputils.getCloudMusicListUrl();
        }else if(type == MusicSourceType.CLOCKPLAY){
            url = mYZAlarm.getUrl();
        }
        if(!TextUtils.isEmpty(url)){
            radioPlayList = null;
            mData.getNetMusicRadioPlayList(url,16);
        }else{
            showMessage();
        }
    }

    private void playListMusicList() {
        // Playlist request from offset mOffset. The reply is matched against the saved song id in
        // requestFinish case 3.
        String url = "";
        if(type == MusicSourceType.AOTUPLAY){
            url = mSputils.getCloudMusicListUrl();
        }else if(type == MusicSourceType.CLOCKPLAY){
            url = mYZAlarm.getUrl();
        }
        if(!TextUtils.isEmpty(url)){
            mData.getListMusic(url,16,mOffset);
        }else{
            showMessage();
        }
    }

    private void playSingerMusic() {
        // Singer track list request. The reply is handled in requestFinish case 2.
        String url = "";
        if(type == MusicSourceType.AOTUPLAY){
            url = mSputils.getCloudMusicListUrl();
        }else if(type == MusicSourceType.CLOCKPLAY){
            url = mYZAlarm.getUrl();
        }
        if(!TextUtils.isEmpty(url)){
            mData.getSingerMusicList(url,16,mOffset);
        }else{
            showMessage();
        }
    }

    private void playNewDvD() {
        // Album request. requestFinish case 1 plays the whole album from PlayIndex without looking
        // up a saved song.
        String url = "";
        if(type == MusicSourceType.AOTUPLAY){
            url = mSputils.getCloudMusicListUrl();
        }else if(type == MusicSourceType.CLOCKPLAY){
            url = mYZAlarm.getUrl();
        }
        if(!TextUtils.isEmpty(url)){
            mData.getNewDvDMusicList(url,16);
        }else{
            showMessage();
        }
    }

    /**
     * Sends no request: it builds a one-song list directly from the saved id. For "12345" it makes
     * one NetMusic with music and song id 12345, type 3, source "baidu", and starts at PlayIndex.
     * A non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    private void playRecommend() {
        String songId = "";
        if(type == MusicSourceType.AOTUPLAY){
            songId = mSputils.getCloudMusicPlayId();
        }else if(type == MusicSourceType.CLOCKPLAY){
            songId = mYZAlarm.getSong_id();
        }
        if(TextUtils.isEmpty(songId)){
            showMessage();
            return;
        }
        NetMusic netMusic = new NetMusic();
        netMusic.setMusic_id(Integer.parseInt(songId));
        netMusic.setSong_id(Integer.parseInt(songId));
        netMusic.setMusic_type(3);
        netMusic.setSource("baidu");
        // The list object is reused, cleared and refilled, instead of being replaced on every
        // start.
        if(PlayerMusicList == null){
            PlayerMusicList = new ArrayList<>();
        }else{
            PlayerMusicList.clear();
        }
        PlayerMusicList.add(netMusic);
        musicOption.setCloudMusic(PlayerMusicList);
        musicOption.setCloudMusicPlayerIndex(PlayIndex);
    }

    /**
     * Shown whenever the saved boot or alarm data lacks the url, key or id that a category needs.
     */
    private void showMessage(){
        UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.read_boot_date_error));
    }

    /**
     * The switch runs on the field musicType. The parameter only chooses whether the song id comes
     * from the preferences or the alarm.
     */
    private void requestFinish(MusicSourceType type) {
        switch (musicType) {
            case 0:

                break;
            case 1:
                if(MusicList != null){
                    MusicList.clear();
                }
                MusicList = mData.MusicList;
                if(PlayerMusicList != null){
                    PlayerMusicList.clear();
                }
                PlayerMusicList = Utils.getPlayerMusicList(MusicList);
                musicOption.setCloudMusic(PlayerMusicList);
                musicOption.setCloudMusicPlayerIndex(PlayIndex);
                break;
            case 2:
                if(MusicList != null){
                    MusicList.clear();
                }
                MusicList = mData.MusicList;
                PlayerMusicList = Utils.getPlayerMusicList(MusicList);
                String musicPlayId = "";
                if(type == MusicSourceType.AOTUPLAY){
                    musicPlayId = mSputils.getCloudMusicPlayId();
                }else if(type == MusicSourceType.CLOCKPLAY){
                    musicPlayId = mYZAlarm.getSong_id();
                }
                // The saved id must be a decimal int. Unlike case 3 there is no digit check here;
                // an empty id only shows the error toast.
                if(TextUtils.isEmpty(musicPlayId)){
                    showMessage();
                    break;
                }
                index = getPlayMusicIndex(Integer.parseInt(musicPlayId), PlayerMusicList);
                if(isFindPlayIndex){
                    musicOption.setCloudMusic(PlayerMusicList);
                    musicOption.setCloudMusicPlayerIndex(index);
                }else{
                    // Saved song not in the list: it is played alone by id from a one-entry list
                    // at index 0. PlayerMusicList keeps the full list so that play() can switch to
                    // it when this song ends.
                    Music music = new Music();
                    music.setMusic_id(Integer.parseInt(musicPlayId));
                    music.setMusic_type(3);
                    if(tempPlayMusicList == null){
                        tempPlayMusicList = new ArrayList<>();
                    }else{
                        tempPlayMusicList.clear();
                    }
                    tempPlayMusicList.add(music);
                    musicOption.setCloudMusic(tempPlayMusicList);

                    PlayIndex = 0;
                    musicOption.setCloudMusicPlayerIndex(PlayIndex);
                }
                break;
            case 3:
                if(MusicList != null){
                    MusicList.clear();
                }
                MusicList = mData.MusicList;
                if(PlayerMusicList != null){
                    PlayerMusicList.clear();
                }
                PlayerMusicList = Utils.getPlayerMusicList(MusicList);

                String musicId = "";
                if(type == MusicSourceType.AOTUPLAY){
                    musicId = mSputils.getCloudMusicPlayId();
                }else if(type == MusicSourceType.CLOCKPLAY){
                    musicId = mYZAlarm.getSong_id();
                }
                if(!TextUtils.isEmpty(musicId)){
                    // matches() with [0-9]* accepts only an all-digit string, and the isEmpty
                    // check above already rules out "". Digits beyond int range, such as
                    // "99999999999", still make parseInt throw.
                    boolean b = Pattern.compile("[0-9]*").matcher(musicId).matches();
                    if(b){
                        index = getPlayMusicIndex(Integer.parseInt(musicId), PlayerMusicList);
                        if(isFindPlayIndex){
                            // Tells the user the found flag and the list size before playback is
                            // handed over.
                            UITools.showToast(MusicApplication.getInstance(), "开机启动播放完成,开始播放列表 " + isFindPlayIndex + " 列表歌曲为大小为" + PlayerMusicList.size());
                            musicOption.setCloudMusic(PlayerMusicList);
                            musicOption.setCloudMusicPlayerIndex(index);
                        }else{
                            Music music = new Music();
                            music.setMusic_id(Integer.parseInt(musicId));
                            music.setMusic_type(3);
                            if(tempPlayMusicList == null){
                                tempPlayMusicList = new ArrayList<>();
                            }else{
                                tempPlayMusicList.clear();
                            }
                            tempPlayMusicList.add(music);
                            musicOption.setCloudMusic(tempPlayMusicList);

                            PlayIndex = 0;
                            musicOption.setCloudMusicPlayerIndex(PlayIndex);
                        }
                    }else{
                        // A non-numeric id plays nothing and only shows the error toast.
                        showMessage();
                    }
                }
                break;
            case 4:
                onPlayRadio();
                break;
            case 5:
                // New-song list: it is converted with getPlayerNewMusicList, and nothing is played
                // when mData.newMusicList is null.
                MusicList = mData.newMusicList;
                if(MusicList != null){
                    if(PlayerMusicList != null){
                        PlayerMusicList.clear();
                    }
                    PlayerMusicList = Utils.getPlayerNewMusicList(MusicList);

                    String newMusicId = "";
                    if(type == MusicSourceType.AOTUPLAY){
                        newMusicId = mSputils.getCloudMusicPlayId();
                    }else{
                        newMusicId = mYZAlarm.getSong_id();
                    }
                    if(TextUtils.isEmpty(newMusicId)){
                        showMessage();
                        break;
                    }
                    index = getPlayMusicIndex(Integer.parseInt(newMusicId), PlayerMusicList);
                    if(isFindPlayIndex){
                        if(musicOption != null){
                            musicOption.setCloudMusic(PlayerMusicList);
                            musicOption.setCloudMusicPlayerIndex(index);
                        }
                    }else{
                        Music music = new Music();
                        music.setMusic_id(Integer.parseInt(newMusicId));
                        music.setMusic_type(3);
                        if(tempPlayMusicList == null){
                            tempPlayMusicList = new ArrayList<>();
                        }else{
                            tempPlayMusicList.clear();
                        }
                        tempPlayMusicList.add(music);
                        musicOption.setCloudMusic(tempPlayMusicList);
                        PlayIndex = 0;
                        musicOption.setCloudMusicPlayerIndex(PlayIndex);
                    }
                }
                break;
            case 7:
                break;
        }
    }

    private void onPlayRadio() {
        // radioPlayList is assigned only here and is cleared when a radio request is sent, so
        // only the first reply to each request is turned into playback by this instance.
        if(mData != null && radioPlayList == null){
            radioPlayList = mData.mNetMusicRadioPlayList;
            PlayerMusicList = Utils.netMusicRadioConvertMusic(radioPlayList);
            if(PlayerMusicList != null){
                musicOption.setCloudMusic(PlayerMusicList);
                // A random start index from RandomUtils over the list size takes the place of a
                // saved-song lookup.
                int index = RandomUtils.getInstance().getIntRandom(PlayerMusicList.size());
                musicOption.setCloudMusicPlayerIndex(index);
            }
        }
    }

    /**
     * -1 means no particular song and returns the current PlayIndex. Otherwise the first entry
     * with an equal music id wins: id 42 at position 3 sets PlayIndex to 3 and the flag to true.
     * When there is no match, the old PlayIndex comes back and the flag is cleared.
     */
    private int getPlayMusicIndex(int musicId,List<Music> list) {
        if(musicId == -1){
            return PlayIndex;
        }
        isFindPlayIndex = false;
        if(list != null && list.size() > 0){
            for(int i = 0 ; i < list.size() ; i++){
                if(musicId == list.get(i).getMusic_id()){
                    PlayIndex = i;
                    isFindPlayIndex = true;
                    break;
                }
            }
        }
        return PlayIndex;
    }

    /**
     * A match needs both the name and the id, and the id is compared as text, so songId "042" does
     * not match music id 42. An empty name or id skips the search.
     */
    private int getplayTypeMusicIndex(List<Music> list,String songId,String musicName){
        if(TextUtils.isEmpty(songId) || TextUtils.isEmpty(musicName)){
            return PlayIndex;
        }
        if(list != null && list.size() > 0){
            for(int i = 0 ; i < list.size() ; i++){
                if(musicName.equals(list.get(i).getMusic_name()) && songId.equals("" + list.get(i).getMusic_id())){
                    PlayIndex = i;
                    isFindPlayIndex = true;
                    break;
                }
            }
        }
        return PlayIndex;
    }



    @Override
    public void OnRequestFinish() {
        requestFinish(type);
    }

    @Override
    public void OnRequestFailure() {
        UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.network_error_not_play_music));
    }

    @Override
    public void UpdateView(String s) {
         UITools.showToast(MusicApplication.getInstance(),s);
    }

    /**
     * Undoes the Data, MusicOption and NetSceneMusicManager registrations. The singleton itself
     * stays and can be started again.
     */
    public void release(){
        if(mData != null){
            mData.unRegisterCallback(16);
        }
        if(musicOption != null){
            musicOption.removePlayStateCallBack(this);
        }
        if(netSceneMusicManager != null){
            netSceneMusicManager.removeMusicListStateListener(16);
        }
    }

    @Override
    public void OnPlayFinish(int position) {
        switch (musicType){
            case 0:
                break;
            case 1:
                break;
            case 2:
                play();
                break;
            case 3:
                play();
                break;
            case 4:
                break;
            case 5:
                play();
                break;
            case 7:
                break;
        }
    }

    private void play(){
        // Runs only when the saved song was not found: after the fallback song ends, the full
        // requested list is handed over from index 0. When it was found, nothing changes.
        if(!isFindPlayIndex && musicOption != null && PlayerMusicList != null && PlayerMusicList.size() > 0){
            musicOption.setCloudMusic(PlayerMusicList);
            PlayIndex = 0;
            musicOption.setCloudMusicPlayerIndex(PlayIndex);
            isFindPlayIndex = true;
        }
    }

    @Override
    public void onStartGetMusic() {

    }

    @Override
    public void onSuccess(List<Music> list) {
        if(netSceneMusicManager != null){
            netSceneMusicManager.removeMusicListStateListener(16);
        }
        if (list != null && list.size() > 0) {
            playTypeMusic(list);
        }
    }

    private void playTypeMusic(List<Music> list) {
        // For the type search the song is identified by name and id: getBootInfo supplies the name
        // at boot, and the alarm's name otherwise. If either is empty, nothing plays.
        String type_key = "";
        String type_id = "";
        if(type == MusicSourceType.AOTUPLAY){
            type_key = mSputils.getBootInfo();
            type_id = mSputils.getCloudMusicPlayId();
        }else if(type == MusicSourceType.CLOCKPLAY){
            type_key = mYZAlarm.getName();
            type_id = mYZAlarm.getSong_id();
        }
        if (list != null && !TextUtils.isEmpty(type_key) && !TextUtils.isEmpty(type_id)) {
            if(CheckMusicIsExistence(type_key,type_id,list)){
                musicOption.setCloudMusic(list);
                int i = getplayTypeMusicIndex(list, type_id, type_key);
                // Keeps a PlayIndex carried over from an earlier, longer list inside this list's
                // bounds. For example, PlayIndex 7 with a 5-song list starts at 0.
                if (i == -1 || i >= list.size()) {
                    i = 0;
                }
                musicOption.setCloudMusicPlayerIndex(i);
            }else {
                UITools.showToast(MusicApplication.getInstance(),MusicApplication.getInstance().getResources().getString(R.string.aotu_play_music_is_not_existence));
                musicOption.setCloudMusic(list);
                int i = 0;
                musicOption.setCloudMusicPlayerIndex(i);
            }
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onOverTime() {

    }

    @Override
    public void onUpdateMessage(String message) {

    }

    /**
     * Uses the same name-and-id rule as getplayTypeMusicIndex. The result is kept in a field that
     * is reset at the start of each call.
     */
    private boolean CheckMusicIsExistence(String type_key,String type_id,List<Music> list){
        musicisExistence = false;
        for(int i = 0 ; i < list.size() ; i++){
            if(type_key.equals(list.get(i).getMusic_name()) && type_id.equals("" + list.get(i).getMusic_id())){
                musicisExistence = true;
                break;
            }
        }
        return musicisExistence;
    }
}

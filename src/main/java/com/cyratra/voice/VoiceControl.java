/*
 * Routes voice commands to one of two sources: cloud music requests go to NetSceneMusicManager,
 * whose results come back to this object's listener methods under callbackKey, while the other
 * commands go to XMLSearchManager. A single instance is built lazily from the application context,
 * and its constructor registers it as the search listener; release() removes that registration.
 * Each command first closes the screens of the other source. Progress and no-result text is sent
 * as a VOICE_SEARCH_NOT_DATA broadcast, and the isShow flag set by playCustomMusic decides whether
 * a successful search also opens the lyric screen.
 */
package com.cyratra.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.Interface.CloudMusicInterface;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.LogUtil;
import com.cyratra.voice.utils.RandomUtils;
import com.cyratra.voice.utils.cacheUtils;

import java.util.List;

/**
 * 语音控制歌曲播放的逻辑或者一些界面的控制
 */
public class VoiceControl implements NetSceneMusicManager.onVoiceSearchMusicStateListener{

    private static final String TAG = "VoiceControl";
    private Context mContext = null;
    private MusicOption musicOption = null;
    /**
     * Key under which this object is registered with NetSceneMusicManager and which every search
     * passes, so results reach onSuccess/onFailure here; release() removes the same key.
     */
    private static final int callbackKey = 2010;
    private CloudMusicInterface musicInterface;
    /**
     * Written only by playCustomMusic and read later in onSuccess; playRandomMusic leaves the last
     * value in place, which starts as true.
     */
    private boolean isShow = true;

    private static VoiceControl instance = null;
    //云音源搜索

    private NetSceneMusicManager mNetSceneMusicManger = null;
    //喜马拉雅搜索

    private XMLSearchManager mXMLSearchManger = null;

    private VoiceControl(Context context){
        this.mContext = context;
        musicOption = MusicOption.getInstance(mContext);
        mNetSceneMusicManger = NetSceneMusicManager.getInstace();
        mNetSceneMusicManger.addVoiceMusicStatusListener(callbackKey,this);
        mXMLSearchManger = XMLSearchManager.getInstance();
    }

    public static VoiceControl getInstance(Context context){
        if (instance == null){
            synchronized (VoiceControl.class){
                if (instance == null){
                    // Keeps the application context rather than the caller's, because the instance
                    // is held in a static field for the rest of the process.
                    instance = new VoiceControl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 播放喜马拉雅
     * @param bundle 参数
     */
    public void searchXMLY(Bundle bundle){
        // Both cloud music screens are closed before a search of the other source starts.
        musicOption.closeCloudMainActivity();
        musicOption.closeCloudMainPlayActivity();
        String name = bundle.getString(Constants.XML_NAME_KEY, "");
        String artist = bundle.getString(Constants.XML_ARTIST_KEY, "");
        String album = bundle.getString(Constants.XML_ALBUM_KEY, "");
        String type = bundle.getString(Constants.XML_TYPE_KEY, "");
        String keyword = bundle.getString(Constants.XML_KEYWORD_KEY, "");
        String tag = bundle.getString(Constants.XML_TAG_KEY, "");
        //如果是需要进入专辑界面直接设置回调
        if (TextUtils.isEmpty(name) &&
                TextUtils.isEmpty(artist)&&
                !TextUtils.isEmpty(album)){
            // Only an album-only request (no name, no artist) registers XMLSearchManager as the
            // data-status listener in cacheUtils; the name and artist paths go straight to track
            // search instead.
            cacheUtils.setXmlyDateStatusListener(mXMLSearchManger);
        }
        // search uses one field by priority, name, then artist, album, keyword, type: with name ""
        // and artist "x", a track search for "x" runs.
        mXMLSearchManger.search(name,artist,album,type,keyword,tag);
    }

    /**
     *播放随机通道
     */
    public void playRandomXMLY(){
        musicOption.closeCloudMainActivity();
        musicOption.closeCloudMainPlayActivity();
        cacheUtils.setXmlyDateStatusListener(mXMLSearchManger);
        // The random-play path registers the listener and switches source before anything is
        // searched.
        musicOption.doSwitchSource(7);
        // Empty message 0 makes mHandler call randomMusic one second later; if xmlySource.listCate
        // is still empty by then, randomMusic does nothing.
        mHandler.sendEmptyMessageDelayed(0,1000);
    }

    /**
     * 搜索并播放喜马拉雅电台
     * @param name 电台名称
     */
    public void serachRadio(String name){
        musicOption.closeCloudMainActivity();
        musicOption.closeCloudMainPlayActivity();
        cacheUtils.setXmlyDateStatusListener(mXMLSearchManger);
        mXMLSearchManger.searchProvinsesRadio(name);
    }

    /**播放音乐客制化*/
    public void playCustomMusic(String name,String artist,boolean isShow){
        Log.d(TAG,"接收到的值："+name+";"+artist);
        // Stored for the asynchronous onSuccess call, which reads it when the results arrive.
        this.isShow = isShow;
        musicOption.closeXMlyActivity();
        // Returns at once; the outcome arrives later in onSuccess or onFailure through
        // callbackKey.
        mNetSceneMusicManger.searchNetMusic(name,artist,callbackKey);
    }

    /**播放音乐*/
    public void playMusic(){
        musicOption.closeXMlyActivity();
        musicOption.play(0);
    }

    public void playRandomMusic(String name){
        musicOption.closeXMlyActivity();
        // Requests SEARCH_TYPE_RANDOM, which sends the results through the random-index branch of
        // onSuccess.
        mNetSceneMusicManger.searchNetMusic(name,callbackKey,NetSceneMusicManager.searchType.SEARCH_TYPE_RANDOM);
    }

    @Override
    public void onStartSearchMusic() {
        TTSPlay("开始加载音乐");
    }

    @Override
    public void onFailure() {
        TTSPlay("没有找到相应的歌曲,先听听其它音乐吧！");
    }

    @Override
    public void onSuccess(List<Music> musicList, NetSceneMusicManager.searchType type) {
        // SONG_AND_ARTIST always plays the first result; SONG, ARTIST and RANDOM play an index
        // drawn by RandomUtils from the list size. Any other type is ignored.
        if (type == NetSceneMusicManager.searchType.SEARCH_TYPE_SONG_AND_ARTIST){
            if (musicList!=null && musicList.size() > 0){
                // When getVoiceOtherSource is true, the current list is left unchanged and nothing
                // plays; the results are only logged.
                if (!musicOption.getVoiceOtherSource()){
                    // The list is replaced before voicePlay so that index 0 refers to the new
                    // results.
                    musicOption.setCloudMusicTypeMusicList(musicList);
                    musicOption.voicePlay(0,true);
                    if (isShow){
                        musicOption.goCloudMusicLRCActivity(musicList.get(0));
                    }
                    //设置数值信息
                    sendPlayInfos(musicList.get(0).getMusic_name(),musicList.get(0).getArtist());
                }else {
                    LogUtil.logd(this,TAG,"已经切换到外部音源不执行播放");
                }
            }else {
                TTSPlay("没有找到该歌手相应的歌曲");
            }
        }else if (type == NetSceneMusicManager.searchType.SEARCH_TYPE_SONG ||
                type == NetSceneMusicManager.searchType.SEARCH_TYPE_ARTIST){
            if (musicList!=null && musicList.size() > 0){
                if (!musicOption.getVoiceOtherSource()){
                    musicOption.setCloudMusicTypeMusicList(musicList);
                    // The same index is used for playback, the lyric screen and sendPlayInfos, so
                    // all three show the same track.
                    int index = RandomUtils.getRandomValues(musicList.size());//随机产生数值
                    musicOption.voicePlay(index,true);
                    if (isShow){
                        musicOption.goCloudMusicLRCActivity(musicList.get(index));
                    }
                    sendPlayInfos(musicList.get(index).getMusic_name(),musicList.get(index).getArtist());
                }else {
                    LogUtil.logd(this,TAG,"已经切换到外部音源不执行播放");
                }
            }else {
                TTSPlay("没有找到相应的歌曲");
            }
        }else if (type == NetSceneMusicManager.searchType.SEARCH_TYPE_RANDOM){
            if (musicList!=null && musicList.size() > 0){
                if (!musicOption.getVoiceOtherSource()){
                    musicOption.setCloudMusicTypeMusicList(musicList);
                    int index = RandomUtils.getRandomValues(musicList.size());//随机产生数值
                    musicOption.voicePlay(index,true);
                    if (isShow){
                        musicOption.goCloudMusicLRCActivity(musicList.get(index));
                    }
                    //设置数值信息
                    sendPlayInfos(musicList.get(index).getMusic_name(),musicList.get(index).getArtist());
                }else {
                    LogUtil.logd(this,TAG,"已经切换到外部音源不执行播放");
                }
            }else {
                TTSPlay("没有找到相应的歌曲");
            }
        }
    }

    /**
     * Tells both the list interface and the lyric interface returned by Utils which song is
     * playing; each is skipped when Utils returns null.
     */
    private void sendPlayInfos(String name,String arr){
        //通知云音乐界面当前播放的歌曲
        musicInterface = Utils.getCloudMusicInterface();
        if (musicInterface!=null){
            musicInterface.OnMusicListClickListener(name,arr);
        }
        // The field is reused for the second interface, so it is cleared between the two lookups.
        musicInterface = null;
        musicInterface = Utils.getCloudMusicLrcInterface();
        if (musicInterface!=null){
            musicInterface.OnMusicListClickListener(name,arr);
        }
    }

    /**
     * 作用:播放没有搜索到内容的提示
     *
     */
    public void TTSPlay(String tts){
        Intent intent = new Intent(Constants.VOICE_SEARCH_NOT_DATA);
        // The literal extra name equals Constants.NOT_DATA_MESSAGE, so receivers reading that
        // constant get the text.
        intent.putExtra("not_data_message",tts);
        mContext.sendBroadcast(intent);
    }

    public void release(){
        // Removes the registration and clears the static instance, so getInstance later
        // builds a new object that registers itself again.
        mNetSceneMusicManger.removeVoiceMusicStatusListener(callbackKey);
        synchronized (VoiceControl.class){
            if (instance == this){
                instance = null;
            }
        }
    }

    /**
     * Any message triggers randomMusic; the only sender is playRandomXMLY, with a one-second
     * delay.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mXMLSearchManger.randomMusic();
        }
    };
}

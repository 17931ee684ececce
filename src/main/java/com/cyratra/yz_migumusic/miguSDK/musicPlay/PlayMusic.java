/*
 * Serves as the single entry point the app uses to drive Migu playback. It turns IDs or song
 * objects into a play call on the underlying IPlayMusic player, closes other audio sources first,
 * records the active source flag and maps the app-wide play mode onto the player's repeat mode.
 * For long ID lists it plays a window of at most 20 songs fetched by batch lookup. addMusic
 * extends that window forward or backward by 20, using the start and end indices kept between
 * calls. A background thread started in the constructor copies position and duration into
 * MusicPlayStatusDefault for as long as the process lives.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay;

import android.os.SystemClock;
import android.util.Log;

import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AirPlayOperationServerImp;
import com.cyratra.music.module.AreaManager;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.RandomUtils;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.PlayMusicImp;

import java.util.LinkedList;
import java.util.List;

public class PlayMusic {
    private static final String TAG = PlayMusic.class.getName();
    /**
     * Lazily created singleton; getInstance checks twice so that only the first caller holding the
     * class lock constructs it.
     */
    private static PlayMusic playMusic = null;
    private IPlayMusic iMiguPlayMusic = null;
    private IDUIVoiceControl iduiVoiceControl = null;
    private MusicRequest musicRequest = null;
    /**
     * start and end bound the window of musicIDs currently loaded, with end exclusive; play(List)
     * sets them and addMusic moves them by 20.
     */
    private int  start = 0;
    private int  end = 0;  //结束
    private int playPosition = 0;  //播放位置

    public static final int PLAY_MODE_SEQUENCE = 0;
    public static final int PLAY_MODE_REPEAT_ONE = 1;
    public static final int PLAY_MODE_RANDOM = 2;

    private MiguAppPlayListItem playListItem;

    /**
     * The last list passed to play(LinkedList, int). addMusic appends to it or prepends to it, and
     * it stays null until such a play.
     */
    private LinkedList<MusicInfo> playMusicInfos;

    //当前播放的音乐ID列表
    private List<String> musicIDs;
    /**
     * Creating the instance starts the polling thread; because the instance is a singleton, that
     * thread is started only once.
     */
    private PlayMusic(){
        iMiguPlayMusic = PlayMusicImp.getInstance();
        iduiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
        musicRequest = MusicRequest.getInstance();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        new Thread(miguPlayTime).start();
    }

    public static PlayMusic getInstance(){
        if(playMusic == null){
            synchronized (PlayMusic.class) {
                if(playMusic == null){
                    playMusic = new PlayMusic();
                }

            }
        }
        return playMusic;
    }

    /**
     * playNewMusic and playList behave the same way: both play from pos and then drop any
     * remembered song-list item.
     */
    public void playNewMusic(LinkedList<MusicInfo> musicInfos, int pos) {
        play(musicInfos, pos);
        playListItem = null;
    }

    public void playList(LinkedList<MusicInfo> musicInfos, int pos)
    {
        play(musicInfos,pos);
        playListItem = null;
    }

    /**
     * Only remembers the list item, and only when it has at least one entry; it does not start
     * playback. playNewMusic, playList and play(MusicInfo, boolean) clear it again.
     */
    public void playSongList(MiguAppPlayListItem listItem)
    {
        if(listItem != null && listItem.getContentList().size()>0) {
            playListItem = listItem;
        }
    }

    private MusicOptionDefault musicOptionDefault;

    /**
     * 开始播放音乐
     * @param musicIDs
     */
    public void play(List<String> musicIDs) {

        this.musicIDs = musicIDs;

        // Chooses a window of at most 20 IDs. Lists of 20 or fewer are used whole. Otherwise the
        // window starts at the random value when 20 IDs still fit after it, and is pinned to the
        // last 20 when they do not. With 50 IDs, a random 10 gives 10..30, while 35 fails the test
        // 30 > 35 and gives 30..50.
        int randomInt = RandomUtils.getInstance().getIntRandom(musicIDs.size());
        if (musicIDs.size() <= 20) {
            end = musicIDs.size();
            start = 0;
        } else if (musicIDs.size() - 20 > randomInt) {
            start = randomInt;
            end = start + 20;
        } else {
            start = musicIDs.size() - 20;
            end = musicIDs.size();
        }

        List<String> requestMusicIds = musicIDs.subList(start, end);

        int position = RandomUtils.getInstance().getIntRandom(requestMusicIds.size());
        Log.e(TAG, "play: musicIDs.szie = " + musicIDs.size() + "   position = " + position
                + "   start = " + start + "  end = " + end);

        Log.e(TAG, "music长度为:" + requestMusicIds.size() + " position = " + position);

        // The lookup is asynchronous, and playback starts only in onSuccess, at the random
        // position, or at the first song when the VIP filter left fewer songs than that. The
        // results are copied into a new LinkedList because play(LinkedList, int) takes that type.
        // A failed lookup plays nothing.
        musicRequest.batchFindMusicInfoByid(requestMusicIds, "M", new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MusicInfo> musicInfos) {

                LinkedList<MusicInfo> listMusicInfo = new LinkedList<>();
                Log.d(TAG, "Music的长度为 = " + musicInfos.size());
                listMusicInfo.addAll(musicInfos);
                play(listMusicInfo, position < listMusicInfo.size() ? position : 0);

            }

            @Override
            public void onFailed(String errorCode, String describe) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void addMusic(boolean isNext) {

        final int prevStart = start;
        final int prevEnd = end;
        List<String> musicIds = null;
        if (isNext) {

            // Moves the window forward by 20 and requests the IDs between the old end and the new
            // end, trimmed to the list size. With 100 IDs and end 30, end becomes 50 and IDs
            // 30..50 are requested. With 50 IDs and end 50, end becomes 70, subList(50, 50) is
            // empty, so nothing is requested, and end is held at 50.
            end += 20;

            if (musicIDs != null && musicIDs.size() >= end) {
                Log.d(TAG, "当前的值为   end = " + end + "    musicIds size = " + musicIDs.size());
                musicIds = musicIDs.subList(end - 20, end);
            } else if (musicIDs != null) {
                musicIds = musicIDs.subList(end - 20, musicIDs.size());
                end = musicIDs.size();
            }

        } else {

            // Loading backward needs a window that does not already begin at 0. start steps back
            // by 20, or to 0 when fewer than 20 remain before it. For example, start 30 becomes 10
            // and IDs 10..30 are requested, and start 12 becomes 0 and IDs 0..12 are requested.
            if(musicIDs != null && musicIDs.size() >= start && start > 0) {


                //向前取20首，不足20首则从头开始
                if (start >= 20) {
                    start = start - 20;
                } else {
                    start = 0;
                }
                musicIds = musicIDs.subList(start, prevStart);
            }
        }

        if (musicIds != null && musicIds.size() > 0) {
            musicRequest.batchFindMusicInfoByid(musicIds, "M", new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<MusicInfo> musicInfos) {

                    if (musicInfos != null && musicInfos.size() > 0 && playMusicInfos != null) {
                        // A forward batch is appended to the playing list, and the list is handed
                        // to play again with the player's current index, so the current song keeps
                        // its place.
                        if (isNext) {
                            playMusicInfos.addAll(musicInfos);
                            play(playMusicInfos, getPlayPos());
                        } else {
                            // Walking the batch from its last item and inserting each item at the
                            // front keeps the batch in its original order ahead of the existing
                            // songs. The index passed to play is raised by the batch size to
                            // account for the songs inserted ahead of the current one.
                            for (int i = musicInfos.size() - 1; i >= 0; i--) {
                                playMusicInfos.addFirst(musicInfos.get(i));
                            }
                            play(playMusicInfos, getPlayPos() + musicInfos.size());
                        }
                    }


                }

                @Override
                public void onFailed(String errorCode, String describe) {
                    if (isNext) {
                        end = prevEnd;
                    } else {
                        start = prevStart;
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }



    public void play(LinkedList<MusicInfo> musicInfos, int pos){

        // Pauses current output, then closes whichever other source the current flag names: 3
        // closes aux, 5 calls closeBt, and 16 sets the AirPlay name and disconnects AirPlay. Only
        // after that does Migu take over and the flag become 19.
        musicOptionDefault.pause();

        LogUtil.logd(TAG, "playMiGu 当前的音源味 = " + musicOptionDefault.getFlag());

        //音源为3时关闭辅料音乐
        if(musicOptionDefault.getFlag() == 3){
            musicOptionDefault.closeAux();
        }

        if(musicOptionDefault.getFlag() == 5){
            musicOptionDefault.closeBt();
        }

        if(musicOptionDefault.getFlag() == 16) {
            AirPlayOperationServerImp.getInstance().setAirPlayName(AreaManager.getInstance().getArea1Name());
            AirPlayOperationServerImp.getInstance().disConnectAirPlay();
        }

        // Stored before the player call so that getPlayMusicInfos and addMusic see the list just
        // handed over.
        this.playMusicInfos = musicInfos;
        iMiguPlayMusic.play(musicInfos, pos);

        musicOptionDefault.setFlag(19);

        setPlayMode(musicOptionDefault.getPlayMode());



    }



    /**
     * Unlike the list variant, this also closes aux or Bt whenever their play-state flags are set,
     * even if the source flag differs. It sets the AirPlay name without disconnecting, clears the
     * children and XmlyRadio modes, switches the intent source to 19 and reports the song to voice
     * control.
     */
    public void play(MusicInfo musicInfo,boolean isPlayReport){

        musicOptionDefault.pause();

        if(musicPlayStatusDefault.getAuxPlayState() || musicOptionDefault.getFlag() == 3){
            musicOptionDefault.closeAux();
        }

        if(musicPlayStatusDefault.getBtPlayState() || musicOptionDefault.getFlag() == 5){
            musicOptionDefault.closeBt();
        }

        if(musicOptionDefault.getFlag() == 16){
            AirPlayOperationServerImp.getInstance().setAirPlayName(AreaManager.getInstance().getArea1Name());
        }

        musicOptionDefault.setClickNetMusicState(true);
        musicOptionDefault.setChildrenMode(false);
        musicOptionDefault.setXmlyRadioMode(false);

        musicOptionDefault.doSwitchIntentSource(19);

        iMiguPlayMusic.play(musicInfo, isPlayReport);
        playListItem = null;

        musicOptionDefault.setFlag(19);

        Log.d(TAG, "播放的歌曲名为 = " + musicInfo.getMusicName());

        // Only the first album name is sent, so the song needs at least one album name.
        this.iduiVoiceControl.feedbackNativeMusicApiResult(1, musicInfo.getPicUrl(), null, "migu", null, musicInfo.getAlbumNames()[0],
                musicInfo.getMusicName(), musicInfo.getSingerName());

        setPlayMode(musicOptionDefault.getPlayMode());
    }


    /**
     *
     * 播放搜索到的歌曲
     * @param musicInfo
     * @param IsPlay
     */
    public void playSearch(MusicInfo musicInfo, boolean IsPlay) {

        // Does not pause first or switch the intent source, and sets the source flag to 10 rather
        // than 19; playListItem is left as it was.
        if (musicPlayStatusDefault.getAuxPlayState() || musicOptionDefault.getFlag() == 3) {
            musicOptionDefault.closeAux();
        }

        if (musicPlayStatusDefault.getBtPlayState() || musicOptionDefault.getFlag() == 5) {
            musicOptionDefault.closeBt();
        }


        musicOptionDefault.setClickNetMusicState(true);
        musicOptionDefault.setChildrenMode(false);
        musicOptionDefault.setXmlyRadioMode(false);

        iMiguPlayMusic.play(musicInfo, IsPlay);

        musicOptionDefault.setFlag(10);

        Log.d(TAG, "播放的歌曲名为 = " + musicInfo.getMusicName());
        iduiVoiceControl.feedbackNativeMusicApiResult(1, musicInfo.getPicUrl(), null, "migu", null, musicInfo.getAlbumNames()[0],
                musicInfo.getMusicName(), musicInfo.getSingerName());

        //按当前播放模式设置咪咕的播放方式
        setPlayMode(musicOptionDefault.getPlayMode());
    }

    public void play(){
        iMiguPlayMusic.play();
    }
    public void stop(){
        iMiguPlayMusic.stop();
    }
    public void pause(){
        Log.d(TAG, "pause: 调用地点 = " + LogUtil.getSuperMethod(new Exception()));
        iMiguPlayMusic.pause();
    }

    public void playOrPause(){
        if(isPlaying()){
            pause();
        }else {
            play();
        }
    }




    /**
     * 播放上一首
     * @param isPlayReport
     */
    public void preSong(boolean isPlayReport){
        iMiguPlayMusic.preSong(isPlayReport);
    }

    public void next(boolean isPlayReport){
        iMiguPlayMusic.next(isPlayReport);
    }


    /**
     * 获取当前的歌单
     * @return
     */
    public LinkedList<MusicInfo> getPlayingList(){
        return iMiguPlayMusic.getPlayingMusic();
    }

    /**
     * 获取当前播放的歌曲信息
     * @return
     */
    public  MusicInfo getPlayingMusic(){

        /*添加处理，当前没有播放列表返回空*/
        if(getPlayingList() != null &&getPlayPos() >= 0 && getPlayingList().size() > getPlayPos()){
            return getPlayingList().get(getPlayPos());
        }

        // Reached when there is no playing list or when the player's index is negative or not
        // below the list size, for example index 5 on a 5-song list.
        return null;
    }


    /**
     * 获取音乐的时长
     * @return
     */
    public long getDuration(){
        return iMiguPlayMusic.getDuration();
    }

    /**
     * 设置重复播放的模式
     * @param repeatMode
     */
    public void rsetRepatMode(int repeatMode){
        iMiguPlayMusic.rsetRepatMode(repeatMode);

        Log.d(TAG, "播放模式:"+repeatMode);
    }

    /**
     * 获取当前播放模式
     * @return
     */
    public int getRepatMode(){
        return iMiguPlayMusic.getRepatMode();
    }

    /**
     * 按总的播放模式设置咪咕的重复播放模式
     * @param playMode
     */
    public void setPlayMode(int playMode) {
        // Maps the app-wide mode to the player's mode: 0 and 3 become sequence, 1 becomes random
        // (2) and 2 becomes repeat-one (1), so the two numbering schemes differ. Any other value
        // leaves the player's mode unchanged.
        switch (playMode) {
            case 0:
            case 3:
                rsetRepatMode(PlayMusic.PLAY_MODE_SEQUENCE);
                break;
            case 1:
                rsetRepatMode(PlayMusic.PLAY_MODE_RANDOM);
                break;
            case 2:
                rsetRepatMode(PlayMusic.PLAY_MODE_REPEAT_ONE);
                break;
        }
    }

    /**
     * 播放器是否播放
     * @return
     */
    public boolean isPlaying(){
        return iMiguPlayMusic.isPlaying();
    }

    /**
     * 音频加载
     */
    public void isPreparing(){
        iMiguPlayMusic.isPreparing();
    }

    /**
     * 获取当前播放的位置
     * @return
     */
    public int getPlayPos(){

        return iMiguPlayMusic.getPlayPos();
    }

    /**
     * 快进到指定的播放时间
     * @param msec
     */
    public void seek(long msec){

        iMiguPlayMusic.seek(msec);
    }

    /**
     * 检查是否是本地音乐
     * @return
     */
    public boolean isLoaclMusic(){
        return iMiguPlayMusic.isLoaclMusic();
    }

    /**
     * 从播放列表中移除音乐
     * @param musicInfo
     */
    public void removeMusic(MusicInfo  musicInfo){
        iMiguPlayMusic.removeMusic(musicInfo);
    }

    private MusicPlayStatusDefault musicPlayStatusDefault;
    /**
     * 获取当前的播放进度
     */
    public long getCurPlayingTime(){
      return   iMiguPlayMusic.getCurPlayingTime();
    }

    public void setVolume(int volume){
        iMiguPlayMusic.setVolume(volume);
    }

    public LinkedList<MusicInfo> getPlayMusicInfos()
    {
        return playMusicInfos;
    }


    public void registerPlayEventListener(MiguPlayMusic.IPlayStateListener iPlayStateListener){
        iMiguPlayMusic.registerPlayEventListener(iPlayStateListener);
    }

    public void unRegisterPlayEventListener(MiguPlayMusic.IPlayStateListener iPlayStateListener){
        iMiguPlayMusic.unRegisterPlayEventListener(iPlayStateListener);
    }
    public MiguAppPlayListItem getPlayListItem()
    {
        return playListItem;
    }

    private Runnable miguPlayTime = new Runnable() {
        @Override
        public void run() {

            // Runs for the life of the process. While playing, it copies position and duration
            // into MusicPlayStatusDefault every 500 ms; otherwise it checks again after 5 s, so
            // the status can lag by up to 5 s after playback starts.
            while (true) {

                if (isPlaying()) {
                    long seekTime = getCurPlayingTime();
                    long miguDuration = getDuration();
                    Log.d(TAG, "时间为：" + seekTime);
                    // Both long values are narrowed to int for the status holder.
                    musicPlayStatusDefault.setDuration((int) miguDuration);
                    musicPlayStatusDefault.setTime((int) seekTime);
                    SystemClock.sleep(500);
                } else {
                    SystemClock.sleep(5000);
                }

            }
        }
    };
}

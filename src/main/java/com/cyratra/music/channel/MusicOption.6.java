/*
 * Acts as the central playback controller: it tracks the active audio source in the static flag
 * and routes transport commands (previous, next, play/pause, start, pause, seek) either to the
 * RTSP client, to broadcasts and service intents, to the PlayMusic player, or by default to
 * IMusicService. For list-based sources it walks curMusiclist by index and maxLength, wrapping at
 * both ends, and builds LocalMusic objects from the maps returned by the list queries. It also
 * applies and persists tone, EQ and play-mode settings through pt2314 and saveUtil, notifying the
 * two listener lists afterwards. Scene playback and device-wide actions (rename, power, RTSP stop)
 * are handled here too.
 */
package com.cyratra.music.channel;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.module.dlna.DLNAModule;
import com.cyratra.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.IMusicService;
import com.cyratra.music.Interface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.scene.Scene;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.constant.Rs485Constant;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.rtspclient.RtspClient;
import com.cyratra.rtspclient.client.RDevice;
import com.cyratra.rtspclient.client.RemoteDeviceManager;
import com.cyratra.util.FormatUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.util.YZCheckUtil;
import com.cyratra.ximalaya.TingPlayService;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback, AirplayModule.OnAirStateChangeListener, MusicListData.ListChangeListener, CloudMusicPlayerInfosCallback, NetSceneMusicManager.onTypeMusicLrcStateListener, MiguPlayMusic.IPlayStateListener{
    /**
     * Position of the current track in curMusiclist; pre() and next() step it and wrap it using
     * maxLength.
     */
    public int index = 0;
    /**
     * Length used for wrapping index; when it is 0, next() recomputes it from curMusiclist and
     * otherwise wraps against the cloud music list size.
     */
    public int maxLength = 0;
    /**
     * Active audio source selector, static so every caller sees the same value; it starts at 14,
     * which no switch in this class special-cases, so commands take the default branches.
     */
    private static int flag = 14;
    /**
     * Static instance reference, used by setPowerOnOrOff and by the fallback path in play(Map)
     * instead of this.
     */
    private  static MusicOption musicOption;
    public int time;
    public long duration = 0;
    public String name = "";
    List<MusicOptionCallback> listeners = new ArrayList<>();
    List<MusicOptionStateCallback> stateListeners = new ArrayList<>();
    private Context mContext = null;
    IMusicService iMusicService;
    public PlayStatus playStatus;
    MusicListData musicListData;
    public SPUtil saveUtil;
    private SystemPropertiesUtils spUtils;
    private NetMusic music;
    private RoomStatu roomStatu;
    private PlayMusic miguPlayMusic;
    /**
     * Last delayed message scheduled by getSceneMusic; it is non-null once a scene has been
     * started, which is when a pending message may need removing.
     */
    private Message ms;
    DLNAModule dlnaOption;
    private Pt2314Channel1Utils pt2314;
    private RtspClient rtspClient;
    private Map<String, Object> map = null;
    /**
     * Scene identifiers stored by the last successful getSceneMusic call.
     */
    private String sceneID = "";
    private String sceneKey = "";

    /**
     * Shared playlist that index points into; updateListByFlag assigns it from musicListData by
     * flag, and updateFlagByCurList does the reverse mapping.
     */
    private static List<Music>
            curMusiclist = new ArrayList<>();

    /** 用于显示界面上播放控制的回调(例如按钮状态的改变) */
    public interface MusicOptionCallback {
        void onStopRtsp();
        void onChangeFocus();
        void onMusicListRefreshStart();
        void onMusicListRefreshFinish();
        void onMusicStateChanged();
        /**
         * Carries the track id, title, path, artist and two album id values so the UI can redraw
         * track details.
         */
        void onMusicInfoUpdate(int id, String title, String path, String artist, long album_id, int albumId);
        /**
         * Reports playback progress with the track duration and the current list index.
         */
        void onMusicTimeUpdate(int time, long duration, int index);
        void onMusicDeleted();
        void onSetFavoteSuccess();
        void onCloudMusicInfosFinish(NetMusic music);
        void onSearchLRCResult(int i, Bundle bundle);
        void onVoiceChanged(int volume, int temp);

        //均衡
        void onEQModeChanged();

        //重低音
        void onBassChanged(int bass);

        //高音
        void onTrebleChanged(int treble);

    }

    private void stopReceiveRTSP() {
        // All RTSP helpers return immediately when the RTSP module is disabled in Config, so
        // rtspClient is only touched when that module is on.
        if (!Config.config.module_rtsp) return;
        //停止本机rtsp服务
        rtspClient.stop();

        //停止其他
        List<RDevice> rDevices = RemoteDeviceManager.getInstance(mContext).doGetDevices();
        // Every known remote device is asked to stop receiving this device's stream, identified by
        // this device's Wi-Fi MAC.
        for (RDevice rDevice : rDevices) {
            rDevice.doStopRecRTSP(RemoteDeviceManager.getInstance(mContext).getWifiMac());
        }
    }

    public void stopRTSP() {
        if (!Config.config.module_rtsp) return;
        // Only acts while the RTSP source (flag 12) is active; after stopping, fromRTSP2Local
        // switches back to local playback.
        if (MusicOption.flag == 12) {
            rtspClient.stop();
            fromRTSP2Local();
        }
    }

    public void resetRTSP() {
        if (!Config.config.module_rtsp) return;
        // Same guard as stopRTSP, but resets the client instead of stopping it before returning to
        // local playback.
        if (MusicOption.flag == 12) {
            rtspClient.reset();
            fromRTSP2Local();
        }
    }

    /**
     * The rename reaches three places in turn (the music control server broadcast, the AirPlay
     * rename broadcast, a DLNA restart) and is then persisted under "MATHINE_NAME".
     */
    public void setDeviceName(String name) {
        // manage音乐服务
        notifyMusicServer(name);
        // airplay
        changeAirplayName(name);
        // dlna
        changeDLNAName();
        saveUtil.put("MATHINE_NAME", name);
    }

    // 更换DLNA名称
    private void changeDLNAName() {
        // No name is passed; the DLNA module is only restarted.
        dlnaOption.restart();
    }

    public void notifyMusicServer(String name) {
        mContext.sendBroadcast(new Intent("com.cyratra.musicControl.editServerName").putExtra("musicControl_ServerName", name));
    }

    private void changeAirplayName(String name) {
        Intent intent = new Intent("com.sntron.action.AIRPLAY_RENAME");
        intent.putExtra("airplay_name", name);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void pre() {
        // Flag 3 ignores the command, flag 4 only shows a toast, flag 7 sends OPTION 2 in a
        // broadcast, flag 19 goes to the PlayMusic player, and every other flag steps back through
        // the list.
        switch (MusicOption.flag) {
            case 3:
                break;
            case 4:
                Utils.showToast(mContext,R.string.audioSource_dlna);
                break;
            case 7:
                Intent intent = new Intent();
                intent.setAction("ACTION_TING_PLAY_CONTROTL");
                intent.putExtra("OPTION", 2);
                mContext.sendBroadcast(intent);
                break;
            case 19:
                miguPlayMusic.preSong(true);
                break;
            default:
                index--;
                // Wraps to the last track, e.g. index 0 with maxLength 5 becomes -1 and then 4.
                if (index < 0) {
                    index = maxLength - 1;
                }
                play(index);
                break;
        }
    }

    /**
     * 根据当前播放列表更新音源
     */
    public void updateFlagByCurList(){
        // List.equals compares contents in order, so the first list that matches wins (local, SD,
        // USB, all, favourites, history). If none matches, flag keeps its value; search and scene
        // lists (flags 10 and 11) are never chosen here.
        if (curMusiclist.equals(musicListData.getLocalMusicList())) {
            setFlg(0,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getSdMusiclist())) {
            setFlg(1,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getUsbMusiclist())) {
            setFlg(2,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getAllMusiclist())) {
            setFlg(8,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getFavMusiclist())) {
            setFlg(6,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getHistoryMusiclist())) {
            setFlg(9,getClass().getName()+".updateFlagByCurList");
        }

    }

    /**
     * 更新当前播放列表
     */
    public void updateListByFlag(){
        // Flags without a case here (such as 3, 4, 7, 12, 19) leave curMusiclist unchanged.
        switch(flag){
            case 0:
                curMusiclist= musicListData.getLocalMusicList();
                break;
            case 2:
                curMusiclist= musicListData.getUsbMusiclist();
                break;
            case 1:
                curMusiclist= musicListData.getSdMusiclist();
                break;
            case 8:
                curMusiclist= musicListData.getAllMusiclist();
                break;
            case 6:
                curMusiclist= musicListData.getFavMusiclist();
                break;
            case 9:
                curMusiclist= musicListData.getHistoryMusiclist();
                break;
            case 10:
                curMusiclist= musicListData.getSearchMusicList();
                break;
            case 11:
                curMusiclist= musicListData.getSceneMusiclist();
                break;
        }
    }



    @Override
    public void next() {
        // Stack frame 1 is the method that called next(), so the log records which class and
        // method triggered the skip.
        Log.d("yz_lrc","next: ddddddddddd"+new Exception().getStackTrace()[1].getClassName()+"."+ new Exception().getStackTrace()[1].getMethodName());
        // When the length is unknown, the source is first inferred from curMusiclist and maxLength
        // is taken from its size; flag 19 keeps its own queue and skips this.
        if (maxLength == 0 && MusicOption.flag != 19){
            updateFlagByCurList();
            maxLength = curMusiclist.size();
        }
        switch (MusicOption.flag) {
            case 3:
                break;
            case 4:
                Utils.showToast(mContext,R.string.audioSource_dlna);
                break;
            case 7:
                Intent intent = new Intent();
                intent.setAction("ACTION_TING_PLAY_CONTROTL");
                intent.putExtra("OPTION", 3);
                mContext.sendBroadcast(intent);
                break;
            case 19:
                miguPlayMusic.next(true);
                break;
            default:
                index++;
                LogUtil.logd(this, "index =  " + index + " size==" + maxLength);
                // Wraps to the first track, e.g. index 4 with maxLength 5 becomes 5, which is not
                // below 5, so index resets to 0. If maxLength is still 0, the cloud music list
                // size is used as the bound.
                if (index >= (maxLength == 0 ? musicListData.getCloudMusicList().size() : maxLength)) {
                    index = 0;
                }
                play(index);
                break;
        }

    }

    @Override
    public void pauseAndPlay() {
        // Any running AirPlay session is stopped before the toggle, whichever source is active.
        AirplayModule.getInstance(mContext).stopAirPlay();
        switch (MusicOption.flag) {
            case 12:
                if (Config.config.module_rtsp) {
                    if (rtspClient.isRunning) {
                        pauseRTSP();
                    } else {
                        resumeRTSP();
                    }
                }
                // Listeners get the client's running state after the toggle; this runs even when
                // the RTSP module is disabled.
                onStateChanged(rtspClient.isRunning);
                break;
            case 7:
                Intent intent = new Intent();
                intent.setAction("ACTION_TING_PLAY_CONTROTL");
                intent.putExtra("OPTION", 4);
                mContext.sendBroadcast(intent);
                break;
            case 19:
                miguPlayMusic.playOrPause();
                break;
            default:
                // With no current path there is nothing to resume, so initPlay starts playback
                // instead of toggling the service.
                if(TextUtils.isEmpty(playStatus.getPath())) {
                    initPlay();
                }else{
                    iMusicService.doPauseAndResume();
                }
                break;
        }
    }

    private void stopXMLY() {
        Intent intent = new Intent("ACTION_TING_PLAY_CONTROTL");
        // OPTION 1 in this broadcast is what pause and pauseMsuic send for flag 7, while start
        // sends 0 and pauseAndPlay sends 4.
        intent.putExtra("OPTION", 1);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void start() {
        switch(flag){
            case 12:
                resumeRTSP();
                break;
            case 7:
                Intent intent = new Intent();
                intent.setAction("ACTION_TING_PLAY_CONTROTL");
                intent.putExtra("OPTION", 0);
                mContext.sendBroadcast(intent);
                break;
            case 19:
                miguPlayMusic.play();
                break;
            default:
                // As in pauseAndPlay, an empty path means playback has not been set up, so
                // initPlay runs instead of doStart.
                if(TextUtils.isEmpty(playStatus.getPath()) ) {
                    initPlay();
                }else{
                    iMusicService.doStart();
                }
                break;
        }

    }

    @Override
    public void resume() {
        // Goes straight to the service whatever the flag is, unlike start() and pause().
        iMusicService.doResume();
    }

    @Override
    public void pause() {
        switch (flag){
            case 12:
                pauseRTSP();
                break;
            case 7:
                stopXMLY();
                break;
            case 16:
                AirplayModule.getInstance(mContext ).stopAirPlay();
                break;
            case 19:
                miguPlayMusic.pause();
                break;
            default:
                iMusicService.doPause();
                break;
        }
    }

    /**
     * Matches pause() except that iMusicService is null-checked and flag 19 is not special-cased,
     * so for flag 19 it falls through to the service pause.
     */
    public void pauseMsuic() {//停止播放
        switch (flag) {
            case 12:
                pauseRTSP();
                break;
            case 7:
                stopXMLY();
                break;
            case 16:
                AirplayModule.getInstance(mContext ).stopAirPlay();
                break;
            default:
                if(iMusicService != null)
                    iMusicService.doPause();
                break;
        }


    }

    @Override
    public void broadCastMusicTime() {
        // Progress and duration are both sent as strings, and duration is also sent as a long
        // under "duration", on the same action that broadCastMusicName uses.
        Intent intent = new Intent("action.music.intent.info");
        intent.putExtra("duration", duration);
        intent.putExtra("Progress", String.valueOf(time));
        intent.putExtra("Duration_string", String.valueOf(duration));
        mContext.sendBroadcast(intent);
    }

    @Override
    public void broadCastMusicName() {
        Intent intent = new Intent("action.music.intent.info");
        intent.putExtra("music_name", name);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void playMusicByID(int id) {
        // Search order is the list from getList() first, then local (0), SD (1) and USB (2),
        // skipping the list of the current flag. A match in another list plays the track and then
        // switches the source. Any exception, such as a bad cast of a map value, is only printed.
        try {
            List<Map<String, Object>> list = getList();
            if(list != null && playMusicByIDInList(id,list)){
                return ;
            }

            if (flag != 0) {
                list = getLocalMusicList();
                if(list != null  && playMusicByIDInList(id,list)){
                    doSwitchSource(0);
                    return ;
                }
            }

            if (flag != 1) {
                list = getSdMusiclist();
                if(list != null  && playMusicByIDInList(id,list)){
                    doSwitchSource(1);
                    return ;
                }
            }

            if (flag != 2) {
                list = getUsbMusiclist();
                if(list != null && playMusicByIDInList(id,list)){
                    doSwitchSource(2);
                    return ;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first entry whose "id" equals the given id is played at its position; an empty or null
     * list returns false so the caller tries the next list.
     */
    private boolean playMusicByIDInList(int id,List<Map<String, Object>> list){
        if (list == null || list.size() <= 0) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> temp = list.get(i);
            // Unboxing the "id" value fails if an entry has no id; playMusicByID catches that.
            int temp_id = (int) temp.get("id");

            LogUtil.logd(this, "test", " 遍历播放列表去寻找歌曲  id=" + temp_id);
            if (id == temp_id) {
                LogUtil.logd(this, "test", " 找到遍历播放列表去寻找歌曲");
                play(temp, i);
                return true;
            }
        }

        return false;
    }

    public void play(Map<String, Object> map, int index) {
        Log.i("test", "play(Map<String, Object> map, int index)");
        // The index is set before playing so a later next() or pre() steps from the chosen track.
        setMusicIndex(index);
        play(map);
    }

    /**
     * 根据Map 构建一个music 对象
     */
    private void play(Map<String, Object> map) {
        try{
            // Map keys follow the list query columns: "id", "alumid", "title", "name", "_data" for
            // the path, "artist" and "duration"; a missing or wrongly typed value throws and lands
            // in the catch.
            LocalMusic music = new LocalMusic();
            music.setMusic_id((Integer) map.get("id"));
            music.setAlumId((Integer)map.get("alumid"));
            music.setFile_name((String) map.get("title"));
            music.setMusic_name((String) map.get("name"));
            music.setPath((String) map.get("_data"));
            music.setArtist((String) map.get("artist"));
            music.setDuration((Integer) map.get("duration"));
            playLocalMusic(music);
        }catch (Exception e){

           // A failure on an entry with a real duration is only printed. When duration is null or
           // 0, the same id is looked up in the favourites list and each matching position is
           // played from the favourites list.
           if(map.get("duration") != null && (Integer) map.get("duration") != 0){
               e.printStackTrace();
           }else{
               List<Music> list = musicListData.getFavMusiclist();
               for (int i = 0; i < list.size(); i++) {
                   if(list.get(i).getMusic_id() == ((Integer) map.get("id")).intValue()){
                       play(i,musicOption.getFavMusiclist());
                   }
               }
           }
        }


    }

    @Override
    public void playMusicByPosition(int position) {
        // The null list argument is passed on to the position-based play overload.
        play(position,null);
    }

    @Override
    public void seek(int seek) {
        switch (flag) {
            // Flags 3 and 5 ignore seek requests; every other flag seeks through the service.
            case 3:
            case 5:
                break;
            default:
                iMusicService.doSeek(seek);
                break;
        }
    }

    @Override
    public boolean getSceneMusic(String id, String sceneKey, String sceneName) {

        // The scene row is selected by screen_id and screen_key, and only the first matching row
        // is read.
        Cursor cursor = mContext.getContentResolver().query(Rs485Constant.CONTENT_QUERY_GROUP_URI,null,"screen_id=? and screen_key=?",new String[]{id,sceneKey},null);
        if (cursor == null || cursor.getCount() <=0){
            UITools.showToast(mContext,R.string.have_no_scene);
            return false;
        }
        cursor.moveToFirst();

        String scene_name = cursor.getString(cursor.getColumnIndex("scene_name"));
        int scene_volume = cursor.getInt(cursor.getColumnIndex("scene_volume"));
        int scene_mode = cursor.getInt(cursor.getColumnIndex("scene_play_mode"));
        String duration_1 = cursor.getString(cursor.getColumnIndex("duration_1"));
        String duration_2 = cursor.getString(cursor.getColumnIndex("duration_2"));
        String duration_3 = cursor.getString(cursor.getColumnIndex("duration_3"));
        cursor.close();
        int time1 = YZCheckUtil.verifyTime(duration_1);
        int time2 = YZCheckUtil.verifyTime(duration_2);
        int time3 = YZCheckUtil.verifyTime(duration_3);
        // The scene runs for the longest of the three durations, e.g. 0, 30000 and 12000 give
        // 30000. If all three are 0, the scene is refused.
        time1 = time1 >= time2 ? time1 : time2;
        time1 = time1 >= time3 ? time1 : time3;
        if (time1 == 0) {
            UITools.showToast(mContext, R.string.can_not_play);
            return false;
        }

        musicListData.updateSceneMusic(id, sceneKey);
        sceneID = id;
        this.sceneKey = sceneKey;

        // The scene's play mode and volume are applied without a toast before the stop timer is
        // armed.
        setPlayMode(scene_mode, false);

        setRoom1Volume(scene_volume);

        // 关闭情景
        if (ms != null) {
            // Any earlier scene timer is dropped so that only the newest scene's stop message
            // stays pending.
            handler.removeMessages(1);
        }
        ms = new Message();
        ms.what = 1;
        // The delay is in milliseconds, so the what=1 message arrives time1 ms after the scene
        // starts.
        handler.sendMessageDelayed(ms, time1);
        UITools.showToast(mContext, R.string.start_play);

        return true;
    }

    /** 》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》《》》》》》》》》》》》》》》 三、均衡、重低音、高音 */
    @Override
    public int getBass() {
        // Falls back to 9 when no bass value has been stored yet.
        return saveUtil.getInt("bass", 9);
    }

    @Override
    public void setBass(int bass) {

        // The hardware is set first and the value then persisted, so getBass returns the last
        // value sent.
        pt2314.setBass(bass);
        saveUtil.put("bass", bass);
    }

    /** 高音 */
    @Override
    public int getTreble() {
        // Falls back to 12 when no treble value has been stored.
        return saveUtil.getInt("treble", 12);
    }

    @Override
    public void setTreble(int treble) {

        pt2314.setTreble(treble);
        saveUtil.put("treble", treble);
    }

    @Override
    public void setEQMode(int mode, boolean isToast) {

        // 设置硬件pt2314的EQ
        pt2314.setEQMode(mode);
        // 保存EQ设置
        saveUtil.put("music_eq_mode", mode);

        if (isToast) {

            // Only modes 0 to 4 show a toast; any other mode is still sent to the hardware, saved
            // and reported to listeners, just silently.
            switch (mode) {
                case 0:
                    Utils.showToast(this.mContext,R.string.normal);
                    break;
                case 1:
                    Utils.showToast(this.mContext,R.string.classic);
                    break;
                case 2:
                    Utils.showToast(this.mContext,R.string.jazz);
                    break;
                case 3:
                    Utils.showToast(this.mContext,R.string.rock);
                    break;
                case 4:
                    Utils.showToast(this.mContext,R.string.pop);
                    break;
            }
        }
        // 通知所有的注册监听器
        for (MusicOptionCallback listener : listeners) {
            listener.onEQModeChanged();
        }
    }

    @Override
    public void changePlayMode(boolean isToast) {
        // Shares the "paly_mode_value" key (spelled this way) with setPlayMode and getPlayMode.
        // The mode cycles 0, 1, 2, 3 and back to 0, e.g. 3 becomes 4 and wraps to 0.
        int pos = saveUtil.getInt("paly_mode_value");
        pos++;
        if (pos > 3)
            pos = 0;
        setPlayMode(pos,isToast);
    }

    @Override
    public int getEQMode() {
        return saveUtil.getInt("music_eq_mode", 0);
    }

    @Override
    public void setPlayMode(int playMode, boolean isToast) {
        LogUtil.logd(this, "setPlayMode  =" + playMode);
        // The mode is persisted before the toast and notifications, so listeners reading
        // getPlayMode see the new value.
        saveUtil.put("paly_mode_value", playMode);

        if (isToast) {
            switch (playMode) {
                case 0:
                    Utils.showToast(this.mContext,R.string.play_mode_sequence);
                    break;
                case 1:
                    Utils.showToast(this.mContext,R.string.play_mode_random);
                    break;
                case 2:
                    Utils.showToast(this.mContext,R.string.play_mode_repeat_one);
                    break;
                case 3:
                    Utils.showToast(this.mContext,R.string.play_mode_loop);
                    break;
            }
        }


        // For flag 7 the mode is also forwarded to TingPlayService as option 102, with the mode
        // under "position".
        if (MusicOption.flag == 7) {
            Intent intent = new Intent(mContext, TingPlayService.class);
            //用Bundle携带数据
            Bundle bundle = new Bundle();
            bundle.putInt("option", 102);
            bundle.putInt("position", playMode);
            intent.putExtras(bundle);
            //启动Service
            mContext.startService(intent);
        }

        // 通知所有的注册监听器
        for (MusicOptionStateCallback listener : stateListeners) {
            listener.onPlayModeChanged(playMode);
        }
    }

    public void setPowerOnOrOff (String power){
        // "off" mutes both rooms, clears the running property, sends the backlight-off message,
        // stops AirPlay and exits the app. "on" sends the backlight-on message and relaunches
        // MainActivity. Any other string is only logged.
        if(power.equals("off")){
            roomStatu.setRoom1IsMute(true,getClass().getName()+".setPowerOnOrOff");
            roomStatu.setRoom2IsMute(true,getClass().getName()+".setPowerOnOrOff");
            spUtils.setBoolean("sys.music_is_runing",false);
            LogUtil.logd(this,"TAG_zero","写入成功，即将关机");
            com.cyratra.knob.utils.Utils.sendMsg("YZ_BACKLIGHT_0");
            AirplayModule.getInstance(mContext ).stopAirPlay();
            musicOption.exitApp();
        }else if(power.equals("on")){
            com.cyratra.knob.utils.Utils.sendMsg("YZ_BACKLIGHT_1");
            Intent intent = new Intent(mContext, MainActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity
            // is started from a context that is not an activity.
            intent.setFlags(268435456);
            mContext.startActivity(intent);
        }else {
            Log.e("TAG_错误指令","没有\""+power+"\"这个指令");
        }
    }

    @Override
    public String getAllScene() {

        // Each scene is written as its encoded name, the literal "3A", its encoded id, then the
        // literal "3B"; no scenes give an empty string.
        List<Scene> sceneList = SceneMusicUtil.getInstance(mContext).getAllScene();
        StringBuilder sb = new StringBuilder();
        for (Scene scene : sceneList) {
            String scene_name = scene.getScene_name();
            scene_name = FormatUtil.encode(scene_name);
            String scene_id = scene.get_id().toString();
            scene_id = FormatUtil.encode(scene_id);
            sb.append(scene_name);
            sb.append("3A");
            sb.append(scene_id);
            sb.append("3B");

        }
        return sb.toString();

    }

    public int getPlayMode() {
        // Defaults to 3, the mode that setPlayMode labels play_mode_loop.
        return saveUtil.getInt("paly_mode_value", 3);
    }

    @Override
    public int getFlg() {
        // Returns the shared static source flag, logging it on every read.
        LogUtil.logd(this,"TAG_zero","获取当前设置的音源为1：  "+flag);
        return flag;
    }

    /** 》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》《》》》》》》》》》》》》》》 四、对外提供的回调接口 */
    public interface MusicOptionStateCallback {
        /**
         * Called by setPlayMode for every mode change, including the cycling done by
         * changePlayMode, with the mode value just saved.
         */
        void onPlayModeChanged(int playMode);
    }
}

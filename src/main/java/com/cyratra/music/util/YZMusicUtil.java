/*
 * Gathers device-control helpers behind one lazily created instance that keeps the application
 * context. The helpers read and set the music stream volume through AudioManager, launch apps and
 * the home screen, and inject key events. They also send broadcasts carrying playback time, name,
 * lyrics, source and 485 IDs. Other methods compute next-track indexes for random and looping play
 * and build the local track list from MediaStore. Most methods build an intent or call a helper
 * and return without confirming that anything received it.
 */
package com.cyratra.music.util;

import com.cyratra.music.utils.TypeFilter;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.widget.Toast;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.config.Config;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.sntron.A33.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

import org.json.JSONObject;

/**
 * YZMusicUtil
 * 音乐播放工具类
 */

public class YZMusicUtil {
    /**
     * The single shared instance, created on first use by getInstance and kept for the life of the
     * process.
     */
    private static YZMusicUtil instance = null;
    private Context mContext = null;

    private YZMusicUtil (Context context) {
        mContext = context;
    }

    /**
     * The first caller's context is the one stored, and later calls ignore their argument. Taking
     * the application context stops the static field from holding an Activity.
     */
    public static YZMusicUtil getInstance(Context context) {
        if (instance == null) {
            instance = new YZMusicUtil(context.getApplicationContext());
        }
        return instance;

    }

    public static final String TAG = "yzutil";


    /**
     * 获取当前媒体音量
     * @return
     */
    public int getVolume() {

        AudioManager audio = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);

        int currentVolume = audio
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        return currentVolume;

    }

    /**
     * 设置媒体音量
     * @param volume
     */
    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);

        // Flag 0 sets the level without showing the system volume UI; the value is passed through
        // unchecked.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

    }


    /**
     * 休眠状态
     */
    public static final String ACTION_SLEEP  = "com.cyratra.music.action.SLEEP";
    /**
     * 唤醒状态
     */
    public static final String ACTION_WAKEUP = "com.cyratra.music.action.WAKEUP";

    /**
     * 休眠模式
     */
    public void sleepDev() {
        Intent intent = new Intent(ACTION_SLEEP);
        mContext.sendBroadcast(intent);

    }

    /**
     * 唤醒模式
     */
    public void wakeupDev() {
        Intent intent = new Intent(ACTION_WAKEUP);
        mContext.sendBroadcast(intent);

    }

    /**
     * 根据音量和最大值比例进行控制
     * @param percentage
     */
    public void setVolume(double percentage) {

        AudioManager audio = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);

        // The fraction is scaled by the stream maximum and truncated by the cast: with a maximum
        // of 15, 0.5 gives 7.5, which becomes 7.
        int currentVolume = (int) (percentage* audio
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);


    }

    /**
     * 发送主页Intent,跳回系统主页
     *
     */
    public void sendHomeKey() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK is required because mContext is the application context, not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(intent);
    }

    /**
     * 打开指定包名的APP
     * @param packageName
     */
    private void openApp(String packageName) {
        try {
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launcher entry, so nothing happens then. The toast covers only a launch that fails
            // after an intent was found.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            if(intent != null){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
        catch(ActivityNotFoundException e) {
            Toast.makeText( mContext, "Package not found!", Toast.LENGTH_SHORT ).show();
        }
    }

    public void sendKeyCode(final int keyCode) {
        // Instrumentation.sendKeyDownUpSync blocks and may not be called from the main thread, so
        // each key gets its own short-lived thread. Any failure there is only printed.
        new Thread(){
            @Override
            public void run() {
                try {
                    Instrumentation inst=new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * 静音
     */
    public void mute() {

        // Muting is requested through a broadcast rather than through AudioManager, while
        // getMuteState reads AudioManager's stream flag, not this extra.
        Intent muteIntent = new Intent("action.intent.volume.485.ismute");
        muteIntent.putExtra("isMute", true);
        mContext.sendBroadcast(muteIntent);
    }

    /**
     * 取消静音
     *
     */
    public void cancelMute() {

        Intent muteIntent = new Intent("action.intent.volume.485.ismute");
        muteIntent.putExtra("isMute", false);
        mContext.sendBroadcast(muteIntent);

    }

    /**
     * 获取静音状态
     *
     */
    public boolean getMuteState() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }

    public void openMusicApp() {
        // The open helpers each pass a fixed package name to openApp, so an app that is not
        // installed is silently skipped.
        openApp("com.cyratra.music");
    }

    public void openFileApp() {
        openApp("com.cyratra.filemanager");
    }

    public void openCalendarApp() {
        openApp("net.andwy.calendar");
    }

    public void openFmApp() {
        openApp("com.android.fm");
    }


    public void openSettingsApp() {
        openApp("com.android.settings");
    }

    public void openGalleryApp() {
        openApp("com.android.gallery3d");
    }

    public void notifyMusicServer(String serverName) {
        //更改服务的名字
        Intent intent2 = new Intent("com.cyratra.musicControl.editServerName");
        intent2.putExtra("musicControl_ServerName", serverName);
        mContext.sendBroadcast(intent2);
    }


    public void changeAirplayName(String airplayName) {
        // The given name is appended to the fixed prefix, so "Hall" becomes "YZ_AIR_Hall", and the
        // result goes out through Utils.sendMsg.
        String deviceID = "YZ_AIR_"
                + airplayName;

        Utils.sendMsg(deviceID);

    }

    /**
     * 音乐时间广播
     *
     */

    public void broadCastMusicTime() {
        MusicPlayStatus musicPlayStatus = MusicPlayStatus.getInstance();
        Long pDuration = musicPlayStatus.getpDuration();

        int pTime = musicPlayStatus.getpTime();
        //进行广播
        Intent timeIntent = new Intent("action.music.intent.info");
        // Duration goes out twice, as a Long under "duration" and as text under "Duration_string",
        // while progress is sent as text. broadCastMusicName uses the same action, so receivers
        // tell the two apart by which extras are present.
        timeIntent.putExtra("duration", pDuration);
        timeIntent.putExtra("Progress", String.valueOf(pTime));
        timeIntent.putExtra("Duration_string", String.valueOf(pDuration));

        mContext.sendBroadcast(timeIntent);
    }


    /**
     * 音乐进度条广播
     * @param pTime
     * @param pDuration
     */
    public void broadcastMusicProress(int pTime, long pDuration){
        // This action carries progress as an int and uses lowercase keys, unlike
        // broadCastMusicTime.
        Intent timeIntent = new Intent("com.cyratra.music.ACTION_UPDATE_TIME");
        timeIntent.putExtra("progress", pTime);
        timeIntent.putExtra("duration", pDuration);
        mContext.sendBroadcast(timeIntent);
    }


    /**
     * 音乐名称广播
     *
     */

    public void broadCastMusicName() {
        Music music = MusicPlayStatus.getInstance().getMusic();
        // Nothing is broadcast while MusicPlayStatus holds no current track.
        if (music == null) {
            return;
        }
        String musicName = music
                .getMusic_name();
        //进行广播
        Intent nameIntent = new Intent("action.music.intent.info");
        nameIntent.putExtra("music_name",  musicName);
        mContext.sendBroadcast(nameIntent);
    }
    /**
     * 音乐播放来源广播
     */
    public void broadCastMusicSource(int type) {
        Intent sourceIntent = new Intent("com.cyratra.music.ACTION_UPDATE_SOURCE");
        sourceIntent.putExtra("source", type);
        mContext.sendBroadcast(sourceIntent);
    }

    /**
     * 广播播放歌词
     * @param type
     * @param lrc
     */
    public void broadcastLRC(int type, String lrc){
        Intent lrcIntent = new Intent("com.cyratra.music.ACTION_UPDATE_LRC");
        lrcIntent.putExtra("type", type);
        lrcIntent.putExtra("lrc", lrc);
        mContext.sendBroadcast(lrcIntent);
    }

    public void broadcastMusicExit(boolean status){
        Intent lrcIntent = new Intent("com.cyratra.music.ACTION_UPDATE_MUSIC_STAE");
        lrcIntent.putExtra("music_isclose", status);
        mContext.sendBroadcast(lrcIntent);
    }


    /**
     * 按照随机音乐播放
     * @param i
     * @param listSize
     * @return
     */
    public int getIntByRandom(int i, int listSize) {
        // The argument i is ignored, and the result is uniform over 0 to listSize-1. An empty or
        // negative size gives 0, so callers still need to check for an empty list before indexing.
        if (listSize > 0) {
            int intByRandom = new Random().nextInt(listSize);
            return intByRandom;
        }
        return 0;
    }




    /**
     * 启动远程控制服务
     */
    public void startRemoteService(){
        Intent intent = new Intent("com.cyratra.music.remote.controlserver");
        intent.setPackage("com.cyratra.music.remote.controlserver");
        mContext.startService(intent);
    }


    /**
     * 返回单曲循环播放索引
     * @param play_pos
     * @return
     */
    public int getIntByRepeatOne(int play_pos) {
        return play_pos;
    }

    /**
     * 返回播放顺序播放索引
     * @param current_music
     * @param listSize
     * @return
     */

    public int getIntByloop(int current_music, int listSize) {

        int period_music = 0;

        // Wraps from the last track back to the first: with listSize 5, index 4 gives 0 and index
        // 2 gives 3. An empty list also gives 0.
        if (current_music + 1 >= listSize) {
            period_music = 0;
        } else {
            period_music = current_music + 1;
        }

        return period_music;

    }

    /**
     * 清除XMLY播放缓存
     */
    public void cleanXMLYCache(){
        // Deletion runs on its own thread so the caller is not held up by directory I/O, and
        // nothing reports when it finishes.
        new Thread(){
            @Override
            public void run() {
                //删除下载缓存
                FileUtil.deleteDirectory(Config.config.getXMLYPath());
            }
        }.start();
    }


    public void updateLED(int position){
        // LED messages go out only when Config.config.is52() is true; otherwise the call does
        // nothing.
        if(Config.config.is52()){
            // Only positions 1, 2, 3 and 5 select a distinct LED message; every other position,
            // listed or not, sends LOCAL_ON.
            switch (position) {
                case 0:
                case 4:
                case 6:
                case 7:
                    Utils.sendMsg(Utils.LOCAL_ON);
                    break;
                case 1:
                    Utils.sendMsg(Utils.TF_ON);
                    break;
                case 2:
                    Utils.sendMsg(Utils.USB_ON);
                    break;
                case 3:
                    Utils.sendMsg(Utils.AUX_ON);
                    break;
                case 5:
                    Utils.sendMsg(Utils.BT_ON);
                    break;
                case 10:
                case 15:
                case 16:
                    Utils.sendMsg(Utils.LOCAL_ON);
                    break;
                default:
                    Utils.sendMsg(Utils.LOCAL_ON);
                    break;
            }
        }
    }

    /**
     * 返回歌曲列表
     * @param type
     * @return
     */
    public ArrayList<Music> getDirMusic(String type) {
        ArrayList<Music> list = new ArrayList<Music>();

        // LIKE needs the % wildcards inside the argument, so any MIME type containing "audio/"
        // matches.
        String selection = "mime_type like ?";// 这里需要加%
        String mimeType = "%audio/%";
        String[] selectionArgs = new String[]{mimeType};

        ContentResolver stub = mContext.getContentResolver();
        // A null projection returns every column, and the loop looks each one up by name with
        // getColumnIndex.
        Cursor cursor = stub.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);

        if (cursor != null) {
            int count = cursor.getCount();
            // The loop runs by row count rather than by moveToNext's result. Every path through
            // the body must call moveToNext, or the next pass reads the same row again.
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {

                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DATA));

                int music_ID = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Audio.Media._ID));
                String music_name = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.TITLE));
                String file_name = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));

                long duration = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DURATION));
                String artist = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ARTIST));
                int alubmId = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String alum = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM));

                LogUtil.logd(this, "musiclist","播放列表  name="+music_name+"  durantion="+duration+" ;path="+path);

                // Rows that TypeFilter judges to be cache files from their path and duration are
                // logged and dropped before any other check.
                if (TypeFilter.isCacheFile(path, duration)) {
                    LogUtil.logd(this, "时间太短，不加入列表，musiclist","播放列表  name="+music_name+"  durantion="+duration);
                    cursor.moveToNext();
                    continue;
                }

                // 判断获取的是否是该目录下的音乐类型文件
                if(TypeFilter.isMusicFile(path)
                        &&TypeFilter.isDirMusic(type,path)) {

                    // A row reaches here only if TypeFilter accepts it as a music file that
                    // belongs to the requested directory type.
                    LocalMusic localmusic = new LocalMusic();
                    localmusic.setMusic_id(music_ID);
                    localmusic.setMusic_name(music_name);
                    localmusic.setFile_name(file_name);
                    // The duration was read as a long and is narrowed to int here.
                    localmusic.setDuration((int) duration);


                    Resources res = mContext.getResources();
                    String unknow = res.getString(R.string.unknow);
                    // The media store's "<unknown>" artist placeholder is replaced with the
                    // localized R.string.unknow text and then trimmed.
                    artist = artist == null ? unknow : artist.replace("<unknown>", unknow).trim();
                    localmusic.setArtist(artist);
                    localmusic.setPath(path);
                    localmusic.setAlumId(alubmId);
                    localmusic.setAlum(alum);
                    localmusic.setMusic_type(0);



                    list.add(localmusic);
                }

                cursor.moveToNext();

            }

            cursor.close();

        }

        //排序
        Collections.sort(list);

        // The list is sorted by Music's natural ordering before it is returned; a null cursor
        // yields an empty list.
        return list;
    }

    /**
     * 判断时间是否更新
     *
     */
    public boolean timeIsUpdated() {

        boolean flag = false;

        Calendar timeS = Calendar.getInstance();
        int yearS = timeS.get(Calendar.YEAR);
        int monthS = timeS.get(Calendar.MONTH);

        LogUtil.logd(this,"timeupdate="+timeS.getTimeInMillis());
        LogUtil.logd(this,"timeupdate"+"  year="+yearS);
        LogUtil.logd(this,"timeupdate"+" month="+monthS);

        // Calendar.MONTH counts from 0, so the result is true when the year is later than the one
        // in the code or the month is not January.
        if ((yearS > 2018) | (monthS != 0)) {
            flag = true;
        }

        return flag;

    }

    /**
     * 组ID和机器ID设置
     *
     */
    public void change485ID(String groupId, String machId) {
        // Receivers get both IDs as strings under "group_id" and "machine_id".
        Intent newInfo = new Intent("com.cyratra.music.CHANGE_485ID");
        newInfo.putExtra("group_id", groupId);
        newInfo.putExtra("machine_id", machId);
        mContext.sendBroadcast(newInfo);
    }

    /**
     * 处理485广播信息
     *
     */
    public void handleSet485Info(String message) {
        try {
            // getString throws if either key is missing, and the catch then skips both the
            // broadcast and the save. On success the broadcast goes out before the IDs are stored
            // in SPUtil.
            JSONObject info = new JSONObject(message);
            String machId = info.getString("deviceId");
            String groupId = info.getString("groupId");
            change485ID(groupId, machId);
            SPUtil spUtil = SPUtil.getIntance(MusicApplication.getInstance());
            spUtil.put("group_id", groupId);
            spUtil.put("machine_id", machId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Parses control strings from a bus and acts on the player. Each field in the string is two hex
 * characters. The function code at characters 6–8 chooses between switching a folder, changing
 * volume, replying with status, or player commands, which read the attributes that follow. Play
 * commands load the scene lists stored as "scene_100" and "scene_101", convert them through
 * DataManagerFactory and play them on source 11. Folder playback draws on the shower track
 * attached here or the welcome track held by HuatengAutoPlayManager.
 */
package com.cyratra.music.huateng.utils;

import android.content.Intent;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.huateng.MusicActivity;
import com.cyratra.music.huateng.bean.SceneModeMusic;
import com.cyratra.music.huateng.db.HuatengSceneMusicDataBaseHelper;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.volume.VolumeOperationImp;

import java.util.ArrayList;
import java.util.List;

/**
 * 话通的播放器控制
 */

public class HuatengPlayerController {
    private static final String TAG = "HuatengPlayerController";
    private static final HuatengPlayerController instance = new HuatengPlayerController();
    private HuatengSceneMusicDataBaseHelper dataBaseHelper = null;
    private VolumeOperationImp volumeOperationImp = null;
    private DataManagerFactory factory = null;
    private MusicOptionDefault musicOptionDefault = null;
    private MusicPlayStatusDefault playStatusDefault = null;
    private List<Music> showerList = new ArrayList<>();//洗浴音乐

    public static final String MUSIC_CONTROLLER_FLAG = "7E0A";
    /**
     * Index pairs are start-inclusive and end-exclusive, so each field is exactly two characters.
     * Characters 0–5 are not read here.
     */
    private static final int FUNCTION_CODE_START_INDEX = 6;
    private static final int FUNCTION_CODE_END_INDEX = 8;
    private static final int ATTRIBUTE1_START_INDEX = 8;
    private static final int ATTRIBUTE1_END_INDEX = 10;
    private static final int ATTRIBUTE2_START_INDEX = 10;
    private static final int ATTRIBUTE2_END_INDEX = 12;
    private static final int ATTRIBUTE3_START_INDEX = 12;
    private static final int ATTRIBUTE3_END_INDEX = 14;
    private static final int CHECK_START_INDEX = 14;
    private static final int CHECK_END_INDEX = 16;
    private static final String OPEN_AND_CLOSE_FUNCTION_CODE = "01";
    private static final String VOLUME_FUNCTION_CODE = "02";
    private static final String PLAYER_CONTROL_PLAY_CODE = "03";
    private static final String QUERY_FUNCTION_CODE = "00";

    private HuatengPlayerController() {
        dataBaseHelper = HuatengSceneMusicDataBaseHelper.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
        factory = DataManagerFactory.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        playStatusDefault = MusicPlayStatusDefault.getInstance();
    }

    public static HuatengPlayerController getInstance() {
        return instance;
    }

    /**
     * 总线控制
     *
     * @param controlData
     */
    public void onDataControl(String controlData) {
        // Strings shorter than 16 characters are ignored without any action. A null string throws
        // on this length call.
        if (controlData.length() >= 16) {
            String functionCode = controlData.substring(FUNCTION_CODE_START_INDEX, FUNCTION_CODE_END_INDEX);
            String attribute1 = controlData.substring(ATTRIBUTE1_START_INDEX, ATTRIBUTE1_END_INDEX);
            String attribute2 = controlData.substring(ATTRIBUTE2_START_INDEX, ATTRIBUTE2_END_INDEX);
            String attribute3 = controlData.substring(ATTRIBUTE3_START_INDEX, ATTRIBUTE3_END_INDEX);
            String check = controlData.substring(CHECK_START_INDEX, CHECK_END_INDEX);

            // A function code outside the four cases does nothing. Codes are matched as exact
            // strings.
            switch (functionCode) {
                case OPEN_AND_CLOSE_FUNCTION_CODE:
                    //开关控制
                    handleOpenAndClose(attribute1, attribute2);
                    break;
                case VOLUME_FUNCTION_CODE: //控制音量
                    handleVolume(attribute1, attribute2);
                    break;
                case QUERY_FUNCTION_CODE: //查询 反馈状态
                    DataManagerFactory.getInstance().makeStatusResult();
                    break;
                case PLAYER_CONTROL_PLAY_CODE://播放器控制
                    handlePlayer(attribute1, attribute2);
                    break;
            }
        }
    }

    /**
     * 播放器控制
     *
     * @param attribute1
     * @param attribute2
     */
    private void handlePlayer(String attribute1, String attribute2) {
        // Only attribute1 selects the action here. attribute2 is not consulted.
        if (attribute1.equals("01")) {
            handlePlayerPlay();
        } else if (attribute1.equals(("02"))) {
            musicOptionDefault.pause();
        } else if (attribute1.equals("03")) {
            handlePlayAndPause();
        } else if (attribute1.equals(("04"))) {
            musicOptionDefault.pre();
        } else if (attribute1.equals("05")) {
            musicOptionDefault.next();
        } else if (attribute1.equals("10")) {
            //返回主页--退出本软件，回到桌面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Starting an activity from the application context rather than from an activity
            // requires FLAG_ACTIVITY_NEW_TASK. The same applies to the scene page below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            MusicApplication.getInstance().startActivity(intent);
        } else if (attribute1.equals("20")) {
            //打开场景页面
            Intent intent = new Intent(MusicApplication.getInstance(), MusicActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The page to open is passed as the string "sceneFragment" under the "PageFlag" key.
            intent.putExtra("PageFlag", "sceneFragment");
            MusicApplication.getInstance().startActivity(intent);
        } else if (attribute1.equals("30")) {
            musicOptionDefault.doSwitchSource(3);
        }
    }

    /**
     * handle  media play and pause
     */
    private void handlePlayAndPause() {
        // This is not a resume. When nothing is playing, the "scene_101" list starts again from
        // its first track.
        boolean isPlay = playStatusDefault.getMusicPlayState();
        if (isPlay) {
           musicOptionDefault.pause();
        } else {
            List<SceneModeMusic> sceneList = dataBaseHelper.getSceneMusicList("scene_101");
            List<Music> playMusicList = factory.sceneMusicToMusic(sceneList);

            // A null or empty converted list leaves playback untouched, including the current
            // source.
            if (playMusicList != null && playMusicList.size() > 0) {
                musicOptionDefault.doSwitchIntentSource(11);
                musicOptionDefault.playMusicList(playMusicList,11,0);
            }
        }
    }

    /**
     * handle player play
     */
    private void handlePlayerPlay() {
        List<SceneModeMusic> sceneList = dataBaseHelper.getSceneMusicList("scene_100");
        List<Music> playMusicList = factory.sceneMusicToMusic(sceneList);

        if (playMusicList != null && playMusicList.size() > 0) {
            musicOptionDefault.doSwitchIntentSource(11);
            musicOptionDefault.playMusicList(playMusicList, 11,0);
        }
    }

    /**
     * 处理音量控制
     */
    private void handleVolume(String attribute1, String attribute2) {
        // The volume is read once before the branch. This method applies no bounds, so raw results
        // are passed on.
        int currentVolume = volumeOperationImp.getArea1Volume();
        if (attribute1.equals("01")) {
            //增加音量
            int volume = Integer.parseInt(attribute2, 16);
            // Example: current 10 with attribute2 "0F" gives 10 + 15 = 25.
            int resultVolume = currentVolume + volume;

            Log.d(TAG, "增加的音量值：" + volume);
            volumeOperationImp.setArea1Volume(resultVolume);
        }
        if (attribute1.equals("02")) {
            //减小音量
            int volume = Integer.parseInt(attribute2, 16);
            // Example: current 10 with attribute2 "14" gives 10 − 20 = −10, which is passed
            // unchanged to setArea1Volume.
            int resultVolume = currentVolume - volume;

            Log.d(TAG, "减小的音量值：" + resultVolume);
            volumeOperationImp.setArea1Volume(resultVolume);
        }
        if (attribute1.equals("06")) {
            //指定音量
            int volume = Integer.parseInt(attribute2, 16);
            Log.d(TAG, "设备固定音量：" + volume);
            volumeOperationImp.setArea1Volume(volume);
        }
    }

    /**
     * add shower music file
     * @param music
     */
    public void attachShowerMusic(Music music) {
        // Like the welcome track, the shower list holds at most one track, replaced on each call.
        if (showerList != null && showerList.size() > 0) {
            showerList.clear();
        }
        showerList.add(music);
    }

    /**
     * handle open and close function
     *
     * @param attribute1
     * @param attribute2
     */
    private void handleOpenAndClose(String attribute1, String attribute2) {
        if (!TextUtils.isEmpty(attribute2)) {
            try {
                //将16进制转换为10进制
                int code = Integer.parseInt(attribute2, 16);
                //将10进制转为2进制
                String mBinary = Integer.toBinaryString(code);
                //补全8位
                int bit = 8 - mBinary.length();
                if (bit != 0) {
                    for (int i = 0; i < bit; i++) {
                        String add = "0";
                        mBinary = add + mBinary;
                    }
                }
                Log.d(TAG, "二进制为：" + mBinary);
                //高4位为文件夹编号，低4位为播放编号
                String folderWhich = mBinary.substring(0, 4);
                String playWhich = mBinary.substring(4, 8);
                Log.d(TAG, "4-6的值为：" + folderWhich);

                int mFolderIndex = Integer.parseInt(folderWhich, 2);
                Log.d(TAG, "文件夹的编号：" + mFolderIndex);
                int playIndex = Integer.parseInt(playWhich, 2);
                Log.d(TAG, "播放的编号：" + playIndex);

                // Only folders 5 and 7 act. Folder 7 ignores the play index and plays the whole
                // shower list, and attribute1 is not used by either folder.
                if (mFolderIndex == 5) {
                    HuatengAutoPlayManager.getInstance().playWelcomeMusic(playIndex);
                } else if (mFolderIndex == 7) {
                    //sharedMusic
                    musicOptionDefault.doSwitchIntentSource(0);
                    musicOptionDefault.playMusicList(showerList, 0, 0);
                }
            } catch (Exception e) {
                // Parse failures in this block are only printed. No status is reported back to the
                // bus.
                e.printStackTrace();
            }
        }
    }

}

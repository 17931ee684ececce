package com.cyratra.utils;

import android.os.SystemClock;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.io.IOException;
import java.util.List;

public class PointControl {
    private static final String TAG = "PointControl";
    private static PointControl pointControl = new PointControl();

    private boolean isTriggerIO1 = false;
    private boolean isTriggerIO2 = true;

    // 引脚
    public static final String IO1 = "PH04";
    public static final String IO2 = "PL10";
    private int lastFlag = 0;

    private MusicOptionDefault musicOptionDefault;
    private MusicListData musicListData;

    private PointControl() {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicListData = MusicListData.getInstance();

    }

    public static PointControl getInstance() {
        return pointControl;
    }

    // 轮询两个IO引脚，读取出错时结束
    public Runnable readIo1 = () -> {
        // Each pass reads IO1 and then IO2 with sleeps of about 300 to 400 ms in total; a read of
        // 0 counts as active and 1 as released.
        try {
            try {
                while (true) {
                    int data = GPIO.gpio_crtl(PointControl.IO1, "in", 0);
                    Log.d(TAG, "进行IO功能: data1 = " + data);

                    // IO1 going low switches to intent source 0 if needed, then starts the local
                    // list only when flag is nonzero or nothing is loaded. The latch is set only
                    // if the list is non-empty, so with no local music this branch retries on
                    // every pass.
                    if (data == 0 && !isTriggerIO1) {
                        if (musicOptionDefault.getIntentFlag() != 0) {
                            musicOptionDefault.doSwitchIntentSource(0);
                        }
                        if (musicOptionDefault.getFlag() != 0 || MusicPlayStatusDefault.getInstance().getMusic() == null) {
                            List<Music> musicList = musicListData.getLocalMusicList();
                            if (musicList.size() > 0) {
                                lastFlag = musicOptionDefault.getFlag();
                                musicOptionDefault.pause();
                                musicOptionDefault.playMusicList(musicList, 0, RandomUtils.getInstance().getIntRandom(musicList.size()));
                                isTriggerIO1 = true;
                            }
                        }
                    } else if (data == 0 && musicOptionDefault.getFlag() == 0
                            && MusicPlayStatusDefault.getInstance().getPlayState() == false) {
                        musicOptionDefault.start();
                    } else if (data == 1 && isTriggerIO1) {
                        isTriggerIO1 = false;
                    }
                    SystemClock.sleep(200);
                    int data2 = GPIO.gpio_crtl(PointControl.IO2, "in", 0);
                    // IO2 toggles pause and play once per low edge. The latch starts true, so a
                    // pin already held low at startup does nothing until it first reads 1.
                    if (data2 == 0 && !isTriggerIO2) {
                        musicOptionDefault.pauseAndPlay();
                        isTriggerIO2 = true;
                        SystemClock.sleep(200);
                    } else if (data2 == 1) {
                        isTriggerIO2 = false;
                        SystemClock.sleep(100);
                    }
                }
            } catch (IOException e) {
                LogUtil.logd(this, TAG, "读取数据异常：" + e.toString());
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    };


}

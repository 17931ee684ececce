/*
 * Polls two sysfs IO nodes in endless loops and turns their levels into music actions. readIo1
 * treats a low IO1 as a request to switch to local music and shuffle it, and a later high as a
 * request to return to the previous source. readIo2 turns each high-to-low change on IO2 into a
 * pause/play toggle. Both runnables share the singleton's MusicOptionDefault and MusicListData.
 * Each loops until an IOException, so each must run on its own thread.
 */
package com.cyratra.ioControl.Utils;

import android.os.SystemClock;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.RandomUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class PointControl {

    private static final String TAG = "PointControl";
    /**
     * 读取IO1文件节点
     */
    // A device file; system property cyratra.io1 points it elsewhere (e.g. a file on this machine).
    public static final String IO1 = System.getProperty("cyratra.io1", "/sys/devices/platform/io/io1");
    /**
     * Set only while a low IO1 has taken over playback, so a later high level restores the source
     * just once.
     */
    private boolean isTriggerIO1 = false;
    /**
     * Source flag saved when IO1 takes over and handed back to doSwitchIntentSource on release.
     */
    private int lastFlag = 0;
    /**
     * 读取IO2文件节点
     */
    // A device file; system property cyratra.io2 points it elsewhere (e.g. a file on this machine).
    public static final String IO2 = System.getProperty("cyratra.io2", "/sys/devices/platform/io/io2");
    /**
     * Starts true so that a low IO2 already present at start is not taken as a press; a high
     * reading must come first.
     */
    private boolean isTriggerIO2 = true;
    private MusicOptionDefault musicOptionDefault;
    private MusicListData musicListData;

    private static PointControl pointControl = new PointControl();

    public static PointControl getInstance() {
        return pointControl;
    }

    private PointControl() {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicListData = MusicListData.getInstance();
    }

    public Runnable readIo1 = () -> {
        try {
            FileInputStream io1In;
            String data = "";
            byte[] buff = new byte[1];
            while (true) {
                io1In = null;
                try {
                    // The node is reopened on each pass so the current value is read from the
                    // start. Only its first byte is read.
                    io1In = new FileInputStream(new File(IO1));
                    //读取数据
                    int size = io1In.read(buff);
                    // A read of zero bytes leaves data at its previous value, so the last level is
                    // acted on again.
                    if (size > 0) {
                        data = new String(buff, 0, size, "utf-8").trim();
                    }
                    if (data.equals("0") && musicOptionDefault.getFlag() != 0) {
                        //在非本地音乐播放时拉低执行IO1指令
                        int prevFlag = musicOptionDefault.getFlag();
                        musicOptionDefault.doSwitchIntentSource(0);
                        List<Music> list = musicListData.getLocalMusicList();
                        if (list.size()>0){
                            lastFlag = prevFlag;
                            musicOptionDefault.pause();
                            // Playback starts at a start index chosen by RandomUtils. If the local
                            // list is empty, the source stays switched to 0 with nothing played
                            // and no trigger set.
                            musicOptionDefault.playMusicList(list, 0, RandomUtils.getInstance().getIntRandom(list.size()));
                            isTriggerIO1 = true;
                        }
                    } else if (data.equals("0") && musicOptionDefault.getFlag() == 0 && (!MusicPlayStatusDefault.getInstance().getPlayState())) {
                        //播放指令
                        musicOptionDefault.start();
                    } else if (data.equals("1") && isTriggerIO1) {
                        //取消拉低执行IO1指令
                        musicOptionDefault.pause();
                        musicOptionDefault.doSwitchIntentSource(lastFlag);
                        isTriggerIO1 = false;
                    }
                    // Each pass sleeps 500 ms, so IO1 is sampled about twice a second.
                    SystemClock.sleep(500);
                } catch (IOException e) {
                    LogUtil.logd(this, TAG, "读取数据异常：" + e.toString());
                    e.printStackTrace();
                    // An IOException ends the loop and the runnable returns. A close that fails in
                    // finally is caught by the outer handler, which also ends it.
                    break;
                } finally {
                    if (io1In != null) {
                        io1In.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    public Runnable readIo2 = () -> {
        try {
            FileInputStream io2In;
            String data = "";
            byte[] buff = new byte[1];
            while (true) {
                io2In = null;

                try {
                    io2In = new FileInputStream(new File(IO2));
                    //读取数据
                    int size = io2In.read(buff);
                    if (size > 0) {
                        data = new String(buff, 0, size, "utf-8").trim();
                    }
                    // Acts only on the first low after a high. The latch is set right after the
                    // toggle, so holding IO2 low does not toggle again.
                    if (data.equals("0") && !isTriggerIO2) {
                        //暂停/播放
                        musicOptionDefault.pauseAndPlay();
                        isTriggerIO2 = true;
                        SystemClock.sleep(500);
                    } else if (data.equals("1")) {
                        isTriggerIO2 = false;
                        // A high reading re-arms the toggle, and the node is then polled every 100
                        // ms.
                        SystemClock.sleep(100);
                    }
                } catch (IOException e) {
                    LogUtil.logd(this, TAG, "读取数据异常：" + e.toString());
                    e.printStackTrace();
                    break;
                } finally {
                    if (io2In != null) {
                        io2In.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * IO1 输出拉低
     */
    public void controlIO1Low() {
        writeIO1("0");
    }

    /**
     * IO1 输出拉高
     */
    public void controlIO1Height() {
        writeIO1("1");
    }

    private void writeIO1(String value) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(IO1))) {
            out.write(value.getBytes("utf-8"));
            out.flush();
        } catch (IOException e) {
            LogUtil.logd(this, TAG, "写入IO1异常：" + e.toString());
        }
    }

}

/*
 * Polls a proc node every half second and reacts to the single byte it reads. A 0 resumes playback
 * through MusicOption when MusicOption.flag is 3, and 1 or 2 switch the source to 3 when flag is
 * not already 3. count and isListen form a small debounce: three 0 reads in a row turn listening
 * back on, and any 1 or 2 read resets count. autoSleep links the two sides, because a screen wake
 * done on a 1 read is undone by sleeping the screen on a later 0 read.
 */
package com.cyratra.proc4418;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.music.MusicOption;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * aux检测声卡的监听方案
 * 	0 精准
	1 不精准
	2 非常不精准
 * */
public class AuxListenThread extends Thread{
    /**
     * Checked once when run() starts; if the node is missing then, the thread logs and ends
     * without polling.
     */
    private String path = "/proc/AUX-ONOFF";//声卡节点
    private File controleFile = new File(path);
    private volatile boolean isRunning = true;
    private boolean isListen = true;
    /**
     * Number of consecutive 0 reads after which isListen is forced back to true.
     */
    private static final int TIME_COUTNTS = 3;
    private MusicOption option = null;
    /**
     * When true, a 0 read while flag is 3 also turns the screen off before playback is resumed.
     */
    private boolean autoSleep = false;
    private boolean screenState;
    private int count = 0;
    /**
     * Handed to option.resumeState on a 0 read; only callers set it.
     */
    public int lastAudio;

    public AuxListenThread(MusicOption option){this.option = option;}

    public void setIsRunning(boolean isRunning){this.isRunning = isRunning;}

    /**
     * While false, reads still happen and 0 reads are still counted, but nothing is switched or
     * resumed until three 0 reads turn it back on.
     */
    public void setIsListen(boolean isListen){this.isListen = isListen;}

    public void setAutoSleep(boolean autoSleep){ this.autoSleep = autoSleep;}

    @Override
    public void run() {
        super.run();
        FileInputStream inputStream = null;
        if (controleFile.exists()){
            // The flag is checked once per cycle, so a stop takes effect only after the 500 ms
            // sleep and any 3 s wait in the current cycle.
            while(isRunning){
                try {
                    Thread.sleep(500);
                    //关闭上一次打开的节点
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // The node is reopened on every poll so each read starts at its first byte.
                    inputStream = new FileInputStream(controleFile);
                    // read() gives the first byte as 0 to 255, or -1 on an empty node; only 0, 1
                    // and 2 are acted on, and any other value just waits for the next poll.
                    int len = inputStream.read();
                    if(len == 0){
                        //有声卡
                        if (isListen){
                            if (MusicOption.flag == 3) {
                                if (autoSleep){
                                    PowerManager powerManager = (PowerManager) option.getmContext().getSystemService(Context.POWER_SERVICE);
                                    powerManager.goToSleep(SystemClock.uptimeMillis());
                                    autoSleep = false;
                                }
                                option.resumeState(lastAudio);
                            }
                        }
                        count ++;
                        if (count >= TIME_COUTNTS) {
                            isListen = true;
                            count = 0;
                        }
                    } else if (len == 1){
                        //无声卡
                        if (isListen){
                            if(MusicOption.flag == 3) continue;
                            PowerManager powerManager = (PowerManager) option.getmContext().getSystemService(Context.POWER_SERVICE);
                            //亮屏的标志
                            screenState = powerManager.isInteractive();
                            if(!screenState){//当前屏幕是灭的
                                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
                                // taken; releasing it at once leaves the screen under the normal
                                // timeout, and autoSleep records that this thread woke it.
                                PowerManager.WakeLock bright = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
                                bright.acquire();//点亮
                                bright.release();//释放瞬间进入autoSleep状态
                                autoSleep = true;
                            }
                            option.doSwitchSource(3);
                        }
                        count = 0;
                    } else if(len == 2){
                        //精度更低
                        if (isListen){
                            if (MusicOption.flag == 3) continue;
                            // The 2 case waits an extra 3 s before switching, and sets autoSleep
                            // even when the screen was already on.
                            Thread.sleep(3000);
                            option.doSwitchSource(3);
                            autoSleep = true;
                        }
                        count = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            Log.v("msg", "IRfile is not exists");
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }
}

/*
 * Pauses one playback area when an AirPlay sync is detected and later resumes it when the user
 * switches back to that area. onAirplaySync must run first: it fetches the singletons, pauses the
 * area whose peer reports flag 16, and records that area's play state. onAreaChanged reads that
 * shared state and restarts area 11 or 12 only once.
 */
package com.cyratra.music.module;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.otherarea.MusicOptionOther;

/**
 * 内容摘要 ：区域与区域之间同步AirPlay。
 *           AirPlay同步时，暂停另一个区域的播放并记录其播放状态，
 *           切换回该区域后，再恢复该区域的播放。
 */
public class AirplayAreaSyncManager {



    private MusicOptionDefault musicOptionDefault;  //类初始化
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicOptionOther musicOptionOther;
    private MusicPlayStatusOther musicPlayStatusOther;

    /**
     * Either branch of onAirplaySync sets this, and only a resume clears it; because both areas
     * share it, resuming one also cancels a pending resume of the other.
     */
    private boolean isAirplaySynPlay = false;     //区域因AirPlay同步被暂停，切换区域后需恢复播放
    private boolean mArea1IsPlay = false;         //区域播放状态  1是否正在播放
    private boolean mArea2IsPlay = false;         //区域播放状态 2是否正在播放


    /**
     * Before onAirplaySync runs, every flag is false, so the still-null option fields are never
     * touched; area ids other than 11 and 12 do nothing.
     */
    public void onAreaChanged(int areaId) {

        switch (areaId) {
            case 11:
                if (mArea1IsPlay && isAirplaySynPlay) {
                    musicOptionDefault.start();  //开启层级区域  11
                    isAirplaySynPlay = false;
                    // Clearing both flags turns a later switch back to 11 into a no-op until the
                    // next sync.
                    mArea1IsPlay = false;
                }

                break;

            case 12:
                if (mArea2IsPlay && isAirplaySynPlay) {

                    musicOptionOther.start();     //开启层级区域  12

                    isAirplaySynPlay = false;
                    mArea2IsPlay = false;
                }
                break;
        }
    }

    /**
     * AirPlay同步时暂停另一个区域的播放，并记录区域播放状态  1或区域播放状态  2
     */
    public void onAirplaySync() {
        musicOptionDefault =  MusicOptionDefault.getInstance(MusicApplication.getInstance());//类初始化
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionOther = MusicOptionOther.getInstance(MusicApplication.getInstance());
        musicPlayStatusOther =  MusicPlayStatusOther.getInstance();

        // This check comes first, so if both flags were 16, only area 1 would be paused.
        if (musicOptionOther.getFlag() == 16) { //airplay同步
            musicOptionDefault.pause("system"); //暂停层级区域1

            mArea1IsPlay = musicPlayStatusDefault.getPlayState();                 //区域播放状态  1是否正在播放  MusicPlayStatusDefault
            // Only this branch sets an AirPlay play area; the area-2 branch leaves it unchanged.
            AirPlayOperationServerImp.getInstance().setPlayArea(13);              //设置airPlay播放区域
            isAirplaySynPlay = true;                                              //切换区域后需恢复播放

        } else if (musicOptionDefault.getFlag() == 16) {  //airplay同步

            musicOptionOther.pause("system"); //暂停层级区域2

            mArea2IsPlay = musicPlayStatusOther.getPlayState();                   //区域播放状态 2是否正在播放  MusicPlayStatusOther
            isAirplaySynPlay = true;                                              //切换区域后需恢复播放
        }
    }
}

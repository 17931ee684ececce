/*
 * A singleton that pauses music for the length of an intercom call and resumes it afterwards.
 * intercomStart records whether music was playing only when moving out of the stopped state,
 * pauses if so, and turns the screen on if it is off. intercomStop sets the stopped state,
 * restarts playback only when the recorded flag was true, then clears the flag.
 */
package com.cyratra.remote.intercom;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.screencontorl.ScreenControl;

public class IntercomControl {
    /**
     * Begins stopped, so the first intercomStart records the current play state.
     */
    private String intercomState = VALUE_INTERCOM_STOP;

    //标记播放状态
    private boolean playState = false;

    public static final String VALUE_INTERCOM_STOP = "INTERCOM_START_STOP";

    public static final String ACTION_INTERCOM_STATE = "com.cyratra.intercom.STATE";
    public static final String KEY_INTERCOM_STATE = "INTERCOM_STATE";
    public static final String VALUE_INTERCOM_START = "INTERCOM_START_START";

    private static IntercomControl instance = null;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;

    private IntercomControl() {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
    }

    public static IntercomControl getInstance() {
        if (instance == null) {
            synchronized (IntercomControl.class) {
                if (instance == null) {
                    instance = new IntercomControl();
                }
            }
        }
        return instance;
    }

    /**
     * 开始对讲
     */
    public void intercomStart() {

        // A repeated start keeps the first recorded flag. For example, if music plays and start is
        // called twice, the second call would read false because playback is already paused, but
        // the flag stays true, so stop still resumes playback.
        if (intercomState.equals(VALUE_INTERCOM_START)) {
        } else {
            playState = musicPlayStatusDefault.getPlayState();//记录播放之前的播放状态
        }
        intercomState = VALUE_INTERCOM_START;

        //如果在播放就暂停
        if (playState) {
            // On a repeated start, pause is called again while playback is already paused.
            musicOptionDefault.pause();
        }

        if (!ScreenControl.getInstance().getScreenState()) {
            ScreenControl.getInstance().setScreenState(true);
        }
    }

    /**
     * 结束对讲
     */
    public void intercomStop() {
        intercomState = VALUE_INTERCOM_STOP;
        // Playback is only resumed when it was playing before the call began, so music that was
        // stopped stays stopped.
        if(playState) {
            musicOptionDefault.start();
        }
        playState = false;
    }

}

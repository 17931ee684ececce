// 副区播放器服务 (MusicServerOtherAidl, :OtherAreaPlayer)
package com.cyratra.music;

import com.cyratra.music.bean.PlayMusic;

interface IMuiscServerOtherInterface {
    void doPlay(in PlayMusic music);
    void doPlayNetMusic(in PlayMusic music);
    void doResume();
    void doPause(String pauseType);
    void doPauseAndResume();
    void doStart();
    void doStop();
    void doSeek(int position);
    void doReset(String pauseType);
    void doStartUpdateTime();
    void doStopUpdateTime();
    void doStartLRC();
    void doStopLRC();
}

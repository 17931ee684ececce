// 主区播放器服务 (MusicServerDefaultAidl, :MainAreaPlayer)
package com.cyratra.music;

import com.cyratra.music.bean.PlayMusic;

interface IMusicServerInterface {
    void doPlay(in PlayMusic music);
    void doPlayNetMusic(in PlayMusic music);
    void doResume();
    void doPause(String pauseType);
    void doPauseAndResume();
    void doStart();
    void doStop();
    void doSeek(int position);
    void doReset(String pauseType);
    void doStartLRC();
    void doStopLRC();
    void doStopUpdateTime();
    void doStartUpdateTime();
}

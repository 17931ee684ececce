// 音量服务 (com.cyratra.setVolume_Server)
package com.cyratra.volume;

interface IVolumeOptionSerivce {
    void setRoom1Volume(int num);
    void setRoom2Volume(int num);
    void showVolumeUI(int volume);
    int getRoom1Volume();
    int getRoom2Volume();
    int getRoom1MaxVolume();
    int getRoom2MaxVolume();
    boolean musicIsRun();
}

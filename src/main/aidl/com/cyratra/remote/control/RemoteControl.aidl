// 手机遥控服务调用 (com.cyratra.remote.RemoteControlService)
package com.cyratra.remote.control;

interface RemoteControl {
    String getVersion();
    String getModule();
    void setRemoteIP(String IP);
    void setArea(int area);
    void setFlag(int flag);
    int getFlag();
    void setVolume(int type, int volume);
    void next();
    void pre();
    void pauseAndPlay();
    void pause();
    void play();
    void playMusicPosition(int position);
    void playMusicById(int musicId);
    void setEQ(int eq);
    int getEQ();
    void setPlayMode(int playMode);
    int getPlayMode();
    void setFavorite(int room);
    boolean getCurrMusicFavorite(int room);
    String getMusicList(int listType);
    void download();
    void seek(int seekData);
    void setDeviceName(String name);
    void setRoomName(String roomName);
    void setBtNameAndPwd(String name, String pwd);
    void setWifiInfo(String name, String pwd);
    void setSleepTime(long now);
    void power(boolean on);
    void getDeviceVersion();
    void setBass(int BassVal);
    void setTreble(int TrebleVal);
    void update();
    void updatePlayInfo();
    boolean isPlaying();
    void setDuiAlarm(String alarmId, String alarmTime, String alarmRepeat, String eventType);
    void removeAlarm(String alarmId);
    void playMusic(int flag, int position);
    String getScene();
    String getMusicName();
    void setScreenStatus(boolean isScreenOn);
    String getString(String name);
    void setInt(String key, int value);
    String toString(String key, String value);
}

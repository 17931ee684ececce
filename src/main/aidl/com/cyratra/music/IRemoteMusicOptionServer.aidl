// 供其他应用绑定的音乐操作服务 (com.cyratra.music.activity.RemoteMusicOptionServer)
package com.cyratra.music;

interface IRemoteMusicOptionServer {
    void play();
    void pause();
    void next();
    void previous();
    void playAndPause();
    void playByIndex(int index);
    void playByPath(String path);
    void playByMusicId(int musicid);
    void doSwitchSource(int source);
    void reset();
    void setFavourite();
    void cancelFavourite();
    void setEQMode(int eqMode);
    void setPlayMode(int playMode);
    void setVolume(int volume);
    void seek(int position);
    void openMute();
    void cancelMute();
    void download();
    void shutDown();
    void playCustomMusic(String artist, String musicName);
    void playRandomMusic();
    void playFavouriteMusic();
    void playLocalMusic();
    void playXMLYMusic(String name, String artist, String album, String category, String keyword, String tag);
    void playRandomXMLY();
    void backHome();
    void openBluetooth();
    void closeBluetooth();
    void openSettings();
    void openAUX();
    void closeAUX();
    boolean getPlayState();
    int getMusicSource();
    int getEQMode();
    int getPlayMode();
    int getVolume();
    int getMaxVolume();
    String getMusicList(int musicSource);
    void setLauncherUrl(String url);
    void update();
    String getDeviceImi();
}

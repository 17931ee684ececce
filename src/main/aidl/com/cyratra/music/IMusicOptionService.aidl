// MusicOptionService
package com.cyratra.music;

interface IMusicOptionService {
    int getSource();
    int getlastSource();
    boolean getPlayState();
    int getEQMode();
    int getPlayMode();
    int getSongSize(int source);
    String getMusicName();
    String getEightMusicData(int start, int last);
    void playMusicByPosition(int position);
    void getLRCPathOrLRCStr();
    int getPlayState2();
    int getPlayMusicIndex();
    void setPlayMode(int playMode);
    boolean getxmlPlayState();
    void setPowerOnOrOff(String mode);
    String getScene();
    boolean getIsAtMusic();
    void setRoomNumber(int roomNumber);
    int getRoomNumber();
    boolean getRoom2IsMute();
    void openBt(int chancel);
}

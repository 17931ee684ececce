// 语音应用调用本应用 (com.cyratra.remote.VoiceControlService)
package com.cyratra.yz_duivoice;

interface VoiceControl {
    void playMusic(String source, String song, String singer, String object, String tag, String parse);
    void next();
    void pre();
    void setPlayState(int playState);
    boolean isPlaying();
    void setPlayMode(int playMode, boolean operate);
    void seek(long time, int seekMode);
    void setVolume(int volume);
    void playMedia(int type, String data);
    void setSmartHomeData(String type, String jsonData);
    String getAllDeviceName();
    void VoiceStatus(String VoiceState);
    void onWake();
    boolean getBoolean(String Type);
    void setTTSText(String ttsText, int type);
    boolean openApp(String openName);
    void setString(String type, String value);
}

// 语音应用的服务 (com.cyratra.voicesystem.service.VoiceControlAIDLInterface)
package com.cyratra.yz_duivoice;

interface DUIVoiceControl {
    void speak(String text, String info);
    void feedbackNativeMusicApiResult(int type, String resPicUrl, String url, String lyric, String auditionsAudioInfoArray, String playInfo, String songName, String albumName);
    void setWakeUp(boolean wakeup, boolean openAuto);
    void addMainWakeupWord(String word, String pinyin, String threshold, String greeting);
    String getMainWakeupWord();
    void removeMainWakeupWord(String word);
    boolean showDLAQRCode();
    void publishMsg(String msgType, int state);
    void publishMusicMsg(String msgType, String artists, String album, String audioLink, int source, String audioId, String song, String audioPicUrl);
    void nativeResult(String command, String jsonResult);
    void updateVocabs(boolean isAdd, String grammarName, String words);
    boolean setDDSVersion(String version);
    String getDDSString(String arg);
    boolean getBoolean(String arg);
    void setDDSString(String function, String param);
    void voiceControl(int type, String param);
}

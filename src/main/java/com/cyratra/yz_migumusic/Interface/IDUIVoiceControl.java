/*
 * The app's side of the DUI voice assistant (remote.VoiceControlAIDL talks to the voice app):
 * speak text, report music results and playing state, wake-up words, custom vocabularies and
 * DDS settings.
 */
package com.cyratra.yz_migumusic.Interface;

import java.util.List;
import java.util.Map;

public interface IDUIVoiceControl {

    void speak(String text, String info);

    void feedbackNativeMusicApiResult(int type, String resPicUrl, String url, String lyric, String auditionsAudioInfoArray, String playInfo, String songName, String albumName);

    void setWakeUp(boolean wakeup, boolean openAuto);

    void addMainWakeupWord(String word, String pinyin, String threshold, String greeting);

    String getMainWakeupWord();

    void removeMainWakeupWord(String word);

    boolean showDLAQRCode();

    void publishMsg(String msgType, int state);

    void publishMusicMsg(String msgType, String artists, String album, String audioLink, int source, String audioId,
                         String song, String audioPicUrl);

    void nativeResult(String command, Map<String, String> result);

    void updateVocabs(boolean isAdd, String grammarName, List<String> words);

    boolean setDDSVersion(String version);

    String getDDSString(String arg);

    boolean getBoolean(String arg);

    void setDDSString(String function, String param);

    void voiceControl(int type, String param);

    /** 重新上传设备名 (语音词库) */
    void uploadName();

    /** 设备变化后通知语音服务, true 时重新上传设备名 */
    void onVoiceStatusCallback(boolean isChanged);
}

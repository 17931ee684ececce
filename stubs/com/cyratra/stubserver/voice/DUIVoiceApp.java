/*
 * Stand-in for the voice app com.cyratra.yz_duivoice (another app on the device, a host): the
 * service this app binds with the action "com.youzhaun.duivoice" (remote.VoiceControlAIDL) and
 * talks to through DUIVoiceControl. It keeps what it is told (wake words, vocabularies, DDS
 * strings, the last text to speak and the last message published) and logs each call; it has no
 * speech engine, so speak() only logs the text and the QR code of the voice platform is not shown.
 * Its GET_ questions answer what the matching SET_ call (or setWakeUp, setDDSVersion) kept.
 */
package com.cyratra.stubserver.voice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cyratra.yz_duivoice.DUIVoiceControl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DUIVoiceApp extends Service {

    private static final String TAG = "DUIVoiceApp";

    public static String lastSpoken;
    public static String lastMessage;
    public static final Map<String, String> wakeupWords = new LinkedHashMap<>();
    public static final Map<String, String> vocabs = new HashMap<>();
    public static final Map<String, String> ddsStrings = new HashMap<>();
    public static boolean wakeup = true;
    /** the last developer command (voiceControl type), -1 before any */
    public static int lastControl = -1;
    private static String ddsVersion;

    private final DUIVoiceControl.Stub binder = new DUIVoiceControl.Stub() {
        @Override
        public void speak(String text, String info) {
            Log.d(TAG, "speak: " + text + " " + info);
            lastSpoken = text;
        }

        @Override
        public void feedbackNativeMusicApiResult(int type, String resPicUrl, String url, String lyric,
                                                 String auditionsAudioInfoArray, String playInfo,
                                                 String songName, String albumName) {
            Log.d(TAG, "music result " + type + ": " + songName + " " + albumName + " " + url);
        }

        @Override
        public void setWakeUp(boolean wake, boolean openAuto) {
            wakeup = wake;
        }

        @Override
        public void addMainWakeupWord(String word, String pinyin, String threshold, String greeting) {
            wakeupWords.remove(word);
            wakeupWords.put(word, threshold); // the word added last is the main one
        }

        @Override
        public String getMainWakeupWord() {
            String main = "";
            for (String word : wakeupWords.keySet()) {
                main = word;
            }
            return main;
        }

        @Override
        public void removeMainWakeupWord(String word) {
            wakeupWords.remove(word);
        }

        @Override
        public boolean showDLAQRCode() {
            return false;
        }

        @Override
        public void publishMsg(String msgType, int state) {
            lastMessage = msgType + ":" + state;
        }

        @Override
        public void publishMusicMsg(String msgType, String artists, String album, String audioLink, int source,
                                    String audioId, String song, String audioPicUrl) {
            lastMessage = msgType + ":" + song;
        }

        @Override
        public void nativeResult(String command, String jsonResult) {
            lastMessage = command + ":" + jsonResult;
        }

        @Override
        public void updateVocabs(boolean isAdd, String grammarName, String words) {
            if (isAdd) {
                vocabs.put(grammarName, words);
            } else {
                vocabs.remove(grammarName);
            }
        }

        @Override
        public boolean setDDSVersion(String version) {
            ddsVersion = version;
            return true;
        }

        @Override
        public String getDDSString(String arg) {
            if ("GET_VOICE_DDS_VERSION".equals(arg)) {
                return ddsVersion;
            }
            return ddsStrings.get("GET_VOICE_SPEED_VALUE".equals(arg) ? "VOICE_SET_SPEED" : arg.replaceFirst("^GET_", "SET_"));
        }

        @Override
        public boolean getBoolean(String arg) {
            return "GET_DDS_WAKE_STATUS".equals(arg) ? wakeup : Boolean.parseBoolean(ddsStrings.get(arg));
        }

        @Override
        public void setDDSString(String function, String param) {
            ddsStrings.put(function, param);
        }

        @Override
        public void voiceControl(int type, String param) {
            Log.d(TAG, "voiceControl " + type + " " + param);
            lastControl = type;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

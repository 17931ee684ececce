/*
 * Numeric event codes for speech recognition and speech synthesis. Recognition events take 1001 to
 * 1009 and synthesis events 2001 to 2011, so the thousands digit tells the two families apart; for
 * example 1008 / 1000 gives 1 and 2007 / 1000 gives 2. Codes go up by one within each family.
 */
package com.cyratra.music.voice.constants;

/**
 * 语音识别(ASR)与语音合成(TTS)的事件状态码
 */
public class VoiceState {

    public static final int ASR_EVENT_ENGINE_INIT_DONE = 1001;
    public static final int ASR_EVENT_RECORDING_PREPARED = 1002;
    public static final int ASR_EVENT_RECORDING_START = 1003;
    public static final int ASR_EVENT_SPEECH_DETECTED = 1004;
    public static final int ASR_EVENT_RECORDING_STOP = 1005;
    public static final int ASR_EVENT_VAD_TIMEOUT = 1006;
    public static final int ASR_EVENT_NET_END = 1007;
    public static final int ASR_EVENT_RECOGNITION_END = 1008;
    public static final int ASR_EVENT_VOLUMECHANGE = 1009;


    public static final int TTS_EVENT_INIT = 2001;
    public static final int TTS_EVENT_SYNTHESIZER_START = 2002;
    public static final int TTS_EVENT_SYNTHESIZER_END = 2003;

    /**
     * Buffering, playback, pause, resume, stop and release carry on the synthesis sequence
     * straight after 2003, so 2004 to 2011 has no gaps.
     */
    public static final int TTS_EVENT_BUFFER_BEGIN = 2004;
    public static final int TTS_EVENT_BUFFER_READY = 2005;
    public static final int TTS_EVENT_PLAYING_START = 2006;
    public static final int TTS_EVENT_PLAYING_END = 2007;
    public static final int TTS_EVENT_PAUSE = 2008;
    public static final int TTS_EVENT_RESUME = 2009;
    public static final int TTS_EVENT_STOP = 2010;
    public static final int TTS_EVENT_RELEASE = 2011;

}

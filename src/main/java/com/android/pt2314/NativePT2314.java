/*
 * Wraps a native audio-processor library. The static block loads "pt2314jni" when the class is
 * first used, and the constructor opens a native handle and keeps it in id. Each public setter
 * forwards id plus its own arguments to the matching native method and ignores the returned
 * status. terminate closes the handle.
 */
package com.android.pt2314;

import com.cyratra.music.util.LogUtil;

public class NativePT2314 {
    static {
        // Runs once, at class initialization, so the native methods are bound before the
        // constructor calls native_PT2314Open; a missing library makes class loading fail with
        // UnsatisfiedLinkError.
        System.loadLibrary("pt2314jni");
    }

    /**
     * Handle from native_PT2314Open, passed as the first argument to every native call made by
     * this object.
     */
    public int id;

    public native int native_PT2314Open();

    public native void native_PT2314Close(int id);

    public native int native_PT2314SetVolume(int id, int which, int volume);

    public native int native_PT2314Set_spk_att_L_R(int id, int which, int db, boolean is_l_r);

    public native int native_PT2314Set_audio_switch(int id, int input, int gain);

    public native int native_PT2314Get_audio_switch(int id);

    public native int native_PT2314Set_bass(int id, int db);

    public native int native_PT2314Set_treble(int id, int db);

    public native int native_PT2314Set_master_volume(int id, int db);

    public native int native_PT2314Set_speaker_balance(int id, int db);

    public native int native_PT2314Set_eq_mode(int id, int mode);

    public native boolean native_PT2314Get_mute_flag(int id);

    private static NativePT2314 obj;

    public NativePT2314() {
        this.id = native_PT2314Open();
    }

    /**
     * Closes the native handle and clears the static obj field; id keeps its old value.
     */
    public void terminate() {
        native_PT2314Close(id);
        obj = null;
    }

    public void pt2314SetVolume(int which, int volume) {
        native_PT2314SetVolume(id, which, volume);
    }

    public void pt2314SetSpkAtt_L_R(int db, int channel, boolean is_l_r) {
        native_PT2314Set_spk_att_L_R(id, db, channel, is_l_r);
    }

    public void pt2314SetAudioSwitch(int input, int gain) {
        // Logs the requested input channel before the switch is sent to the native side.
        LogUtil.logd(this, "TAG_voice_zero", "切换的通道为:" + input);
        native_PT2314Set_audio_switch(id, input, gain);
    }

    public void pt2314SetBass(int db) {
        native_PT2314Set_bass(id, db);
    }

    public void pt2314SetTreble(int db) {
        native_PT2314Set_treble(id, db);
    }

    public void pt2314Set_master_volume(int db) {
        native_PT2314Set_master_volume(id, db);
        LogUtil.logd(this, "TAG_zero", "当前的Pt2314的音量为：" + db);
    }

    public void pt2314Set_speaker_balance(int db) {
        native_PT2314Set_speaker_balance(id, db);
    }

    public void pt2314Set_eq_mode(int eqmode) {
        native_PT2314Set_eq_mode(id, eqmode);
    }
}

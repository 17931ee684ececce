package com.cyratra.music;

import com.android.pt2314.NativePT2314;
import com.cyratra.music.utils.Pt2314;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The native side of com.android.pt2314.NativePT2314 (library pt2314jni, the PT2314 amplifier chip
 * of area 1) for every run (robolectric.properties names it): each native call is kept, as a
 * register write, by the same recording stand-in the com.cyratra.music.utils.Pt2314 chips have,
 * on area 1's bus 13 (the handle the open call gives).
 */
@Implements(NativePT2314.class)
public class HostPT2314 {
    private static final int BUS = 13;

    @Implementation
    protected int native_PT2314Open() {
        Pt2314.write(BUS, "open", true);
        return BUS;
    }

    @Implementation
    protected void native_PT2314Close(int id) {
        Pt2314.write(id, "open", false);
    }

    @Implementation
    protected int native_PT2314SetVolume(int id, int which, int volume) {
        return Pt2314.write(id, "volume" + which, volume);
    }

    @Implementation
    protected int native_PT2314Set_spk_att_L_R(int id, int attLeft, int attRight, boolean mute) {
        Pt2314.write(id, "attLeft", attLeft);
        Pt2314.write(id, "attRight", attRight);
        return Pt2314.write(id, "mute", mute);
    }

    @Implementation
    protected int native_PT2314Set_audio_switch(int id, int input, int gain) {
        Pt2314.write(id, "gain", gain);
        return Pt2314.write(id, "input", input);
    }

    @Implementation
    protected int native_PT2314Get_audio_switch(int id) {
        Object input = Pt2314.chip(id).get("input");
        return input == null ? 0 : (Integer) input;
    }

    @Implementation
    protected int native_PT2314Set_bass(int id, int db) {
        return Pt2314.write(id, "bass", db);
    }

    @Implementation
    protected int native_PT2314Set_treble(int id, int db) {
        return Pt2314.write(id, "treble", db);
    }

    @Implementation
    protected int native_PT2314Set_master_volume(int id, int db) {
        return Pt2314.write(id, "masterVolume", db);
    }

    @Implementation
    protected int native_PT2314Set_speaker_balance(int id, int db) {
        return Pt2314.write(id, "balance", db);
    }

    @Implementation
    protected int native_PT2314Set_eq_mode(int id, int mode) {
        return Pt2314.write(id, "eqMode", mode);
    }

    @Implementation
    protected boolean native_PT2314Get_mute_flag(int id) {
        return Boolean.TRUE.equals(Pt2314.chip(id).get("mute"));
    }
}

package com.cyratra.music;

import com.cyratra.music.utils.Pt2314;
import com.cyratra.utils.R818AudioCtrl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

/**
 * The native side of com.cyratra.utils.R818AudioCtrl (library r818AudioCtrl, the R818 board's audio
 * codec with a main and an other area) for every run (robolectric.properties names it): each call
 * is kept, as a register write, by the same recording stand-in the com.cyratra.music.utils.Pt2314
 * chips have, the main area on bus 13 and the other area on bus 14; the getters read back what was
 * written (0 before).
 */
@Implements(R818AudioCtrl.class)
public class HostR818 {
    private static final int MAIN = 13;
    private static final int OTHER = 14;

    private static int read(int bus, String name) {
        Object value = Pt2314.chip(bus).get(name);
        return value instanceof Integer ? (Integer) value : Boolean.TRUE.equals(value) ? 1 : 0;
    }

    @Implementation
    protected static int setMainEQMode(int mode) {
        return Pt2314.write(MAIN, "eqMode", mode);
    }

    @Implementation
    protected static int setOtherEQMode(int mode) {
        return Pt2314.write(OTHER, "eqMode", mode);
    }

    @Implementation
    protected static int setMainEQParameter(int[] param) {
        return Pt2314.write(MAIN, "eqParameter", Arrays.toString(param));
    }

    @Implementation
    protected static int setOtherEQParameter(int[] param) {
        return Pt2314.write(OTHER, "eqParameter", Arrays.toString(param));
    }

    @Implementation
    protected static void setMainVolume(int volume) {
        Pt2314.write(MAIN, "masterVolume", volume);
    }

    @Implementation
    protected static int getMainVolume() {
        return read(MAIN, "masterVolume");
    }

    @Implementation
    protected static void setOtherVolume(int volume) {
        Pt2314.write(OTHER, "masterVolume", volume);
    }

    @Implementation
    protected static int getOtherVolume() {
        return read(OTHER, "masterVolume");
    }

    @Implementation
    protected static int setMainHighTreble(int ratio) {
        return Pt2314.write(MAIN, "treble", ratio);
    }

    @Implementation
    protected static int setMainLowBass(int ratio) {
        return Pt2314.write(MAIN, "bass", ratio);
    }

    @Implementation
    protected static int setOtherHighTreble(int ratio) {
        return Pt2314.write(OTHER, "treble", ratio);
    }

    @Implementation
    protected static int setOtherLowBass(int ratio) {
        return Pt2314.write(OTHER, "bass", ratio);
    }

    @Implementation
    protected static int setSourceChannel(int sourceinput) {
        return Pt2314.write(MAIN, "input", sourceinput);
    }

    @Implementation
    protected static int getSourceChannel() {
        return read(MAIN, "input");
    }

    @Implementation
    protected static int setArea1Mute() {
        return Pt2314.write(MAIN, "mute", true);
    }

    @Implementation
    protected static int setArea1UnMute() {
        return Pt2314.write(MAIN, "mute", false);
    }

    @Implementation
    protected static int getArea1Mute() {
        return read(MAIN, "mute");
    }

    @Implementation
    protected static int setArea2Mute() {
        return Pt2314.write(OTHER, "mute", true);
    }

    @Implementation
    protected static int setArea2UnMute() {
        return Pt2314.write(OTHER, "mute", false);
    }

    @Implementation
    protected static int getArea2Mute() {
        return read(OTHER, "mute");
    }

    @Implementation
    protected static void mainToAux() {
        Pt2314.write(MAIN, "route", "aux");
    }

    @Implementation
    protected static void mainToAndroid() {
        Pt2314.write(MAIN, "route", "android");
    }

    @Implementation
    protected static int getArea1Channel() {
        return read(MAIN, "channel");
    }

    @Implementation
    protected static int getArea2Channel() {
        return read(OTHER, "channel");
    }

    @Implementation
    protected static void mainToChannel(int sourceinput) {
        Pt2314.write(MAIN, "channel", sourceinput);
    }

    @Implementation
    protected static void otherToChannel(int sourceinput) {
        Pt2314.write(OTHER, "channel", sourceinput);
    }

    @Implementation
    protected static void dispOffControl() {
        Pt2314.write(MAIN, "display", false);
    }

    @Implementation
    protected static void dispOnControl() {
        Pt2314.write(MAIN, "display", true);
    }
}

/*
 * Stand-in for the PT2314 audio processor chip's JNI wrapper (native library on the device, one
 * chip per area on I2C bus 13 and 14). Instead of writing to the chip it keeps, per bus, the last
 * value of each register it was sent (volume, bass, treble, EQ mode, input channel and gain,
 * speaker attenuation, balance) and a list of every command, so a run can see what the amplifier
 * was told. If the system property "pt2314.log" names a file, each command is also appended there.
 */
package com.cyratra.music.utils;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pt2314 {
    private static final Map<Integer, Map<String, Object>> CHIPS = new HashMap<>();
    private static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    /** Registers last written to the chip on this bus (13 = area 1, 14 = area 2). */
    public static synchronized Map<String, Object> chip(int bus) {
        Map<String, Object> chip = CHIPS.get(bus);
        if (chip == null) {
            chip = new HashMap<>();
            CHIPS.put(bus, chip);
        }
        return chip;
    }

    /** Every command sent, in order, as "bus name=value". */
    public static List<String> sent() {
        return SENT;
    }

    /** Records one register write (also what the host gives the chips' other native wrappers). */
    public static int write(int bus, String name, Object value) {
        chip(bus).put(name, value);
        String line = bus + " " + name + "=" + value;
        SENT.add(line);
        String file = System.getProperty("pt2314.log");
        if (file != null) {
            try (FileWriter w = new FileWriter(file, true)) {
                w.write(line + "\n");
            } catch (IOException e) {
                return -1;
            }
        }
        return 0;
    }

    /** Opens the chip on an I2C bus; the handle is the bus number. */
    public int open(int bus) {
        write(bus, "open", true);
        return bus;
    }

    public int close(int handle) {
        return write(handle, "open", false);
    }

    public int setPt2314Volume(int handle, int bus, int left, int right) {
        write(bus, "volumeLeft", left);
        return write(bus, "volumeRight", right);
    }

    public int setPT2314_spk_att_L_R(int handle, int bus, int attLeft, int attRight, boolean mute) {
        write(bus, "attLeft", attLeft);
        write(bus, "attRight", attRight);
        return write(bus, "mute", mute);
    }

    public int audioSwtich(int handle, int bus, int input, int gain) {
        write(bus, "gain", gain);
        return write(bus, "input", input);
    }

    public int getAudioSwtich(int handle) {
        Object input = chip(handle).get("input");
        return input == null ? 0 : (Integer) input;
    }

    public boolean getMuteFlag(int handle) {
        return Boolean.TRUE.equals(chip(handle).get("mute"));
    }

    public int setBass(int handle, int bus, int db) {
        return write(bus, "bass", db);
    }

    public int setTreble(int handle, int bus, int db) {
        return write(bus, "treble", db);
    }

    public int setMasterVolume(int handle, int bus, int volume) {
        return write(bus, "masterVolume", volume);
    }

    public int setSpeakerBalance(int handle, int bus, int balance) {
        return write(bus, "balance", balance);
    }

    public int setEQMode(int handle, int bus, int mode) {
        return write(bus, "eqMode", mode);
    }
}

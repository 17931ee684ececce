/*
 * Receives broadcasts and applies them to two per-room audio controllers, MusicOption for room 1
 * and MusicOption2 for room 2. OPEN_AUX sets the volume of room 1, room 2 or both, then asks
 * MusicOption to open the aux input. VOLUME_CHANGE_ACTION writes a volume to the chosen room or
 * rooms and clears the matching public static isSettingVolume flags, which other classes can read.
 * The controllers are looked up lazily on the first broadcast and cached in instance fields.
 */
package com.cyratra.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.music.channel.MusicOption;
import com.cyratra.music.channel.MusicOption2;
import com.cyratra.util.LogUtil;

public class StdMusicReceiver extends BroadcastReceiver{

    /**
     * Extra keys read from OPEN_AUX intents; they are public so senders can use the same names.
     */
    public static final String ROOM = "room";
    public static final String VOLUME = "volume";
    public static final String OPEN_AUX = "com.cyratra.OPEN_AUX";
    private static final String VOLUME_CHANGE_ACTION = "com.cyratra.action.VOLUME_CHANGE";
    private static final String VOLUME_CHANGE_KEY = "volume_change_key";
    private static final String ROOM_NUMBER = "room_number";
    /**
     * Set to false when a VOLUME_CHANGE_ACTION targets room 1 or both rooms; nothing in this class
     * sets them back to true.
     */
    public static boolean isSettingVolume1 = true;
    public static boolean isSettingVolume2 = true;

    private MusicOption musicOption = null;
    private MusicOption2 musicOption2 = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each controller is fetched once per receiver instance and reused for later broadcasts to
        // that same instance.
        if (musicOption == null) {
            musicOption = MusicOption.getInstance(context);
        }
        if (musicOption2 == null) {
            musicOption2 = MusicOption2.getInstance(context);
        }
        switch (intent.getAction()) {
        case OPEN_AUX:
            // A missing room extra gives -1, which matches no case, so the intent does nothing; a
            // missing volume extra defaults to 15.
            int room = intent.getIntExtra(ROOM, -1);
            int volume = intent.getIntExtra(VOLUME, 15);
            // The volume is written before the aux input opens. Room 2's volume goes through
            // MusicOption2, but the aux open still goes through MusicOption with argument 2. Room
            // 3 means both rooms and opens aux with argument 0.
            switch (room) {
            case 1:
                musicOption.setRoom1Volume(volume);
                musicOption.openAux(1);
                break;
            case 2:
                musicOption2.setRoom2Volume(volume);
                musicOption.openAux(2);
                break;
            case 3:
                musicOption.setRoom1Volume(volume);
                musicOption2.setRoom2Volume(volume);
                musicOption.openAux(0);
                break;
            }
            break;
        case VOLUME_CHANGE_ACTION:
            // A missing volume defaults to 15 and a missing room defaults to 1.
            int bootVolume = intent.getIntExtra(VOLUME_CHANGE_KEY,15);
            int bootRoom = intent.getIntExtra(ROOM_NUMBER,1);
            LogUtil.logd(this, "TAG_zero", "bootVolume:"+bootVolume+"    bootRoom:"+bootRoom);
            // Here 0 selects both rooms, not 3 as in OPEN_AUX. Any other room number is ignored.
            // Each flag is cleared before its volume is written.
            switch (bootRoom) {
            case 1:
                isSettingVolume1 = false;
                musicOption.setRoom1Volume(bootVolume);
                break;
            case 2:
                isSettingVolume2 = false;
                musicOption2.setRoom2Volume(bootVolume);
                break;
            case 0:
                isSettingVolume1 = false;
                isSettingVolume2 = false;
                musicOption.setRoom1Volume(bootVolume);
                musicOption2.setRoom2Volume(bootVolume);
                break;
            }
            break;
        }
    }

}

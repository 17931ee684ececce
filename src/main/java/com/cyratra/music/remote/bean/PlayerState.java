/*
 * Plain mutable holder of a player's status fields; the text fields start as empty strings, room
 * starts at 1, and everything else starts at Java defaults.
 */
package com.cyratra.music.remote.bean;

public class PlayerState {
    public String path = "";
    public String name = "";
    public String artist = "";

    public int time;
    public int playing;
    public int alumid;
    public int musicid;
    public int room = 1;
    public String room1Name;
    public String room2Name;
    public int ex_EQMode;
    public int duration;
    public int ex_PlayMode;
    public int ex_Mute;
    public int ex_VolumeMax;
    public int ex_VolumeCur;
    public int ex_FlagLocal;
}

/*
 * Declares the controls for a PT2314 audio chip: EQ mode, master volume, balance, left/right
 * speaker attenuation, treble, bass, input switching and shutdown.
 */
package com.cyratra.music.model;

public interface PT2314ControlModel {

    /**
     * 停止使用，不再使用pt2314功能
     */
    void terminate();

    void pt2314Set_eq_mode(int val);

    void pt2314Set_master_volume(int db);

    void pt2314Set_speaker_balance(int db);

    void pt2314SetVolume(int prevMaxV, int modelChannel);

    void pt2314SetSpkAtt_L_R(int l, int r, boolean isChange);

    void pt2314SetTreble(int val);

    void pt2314SetBass(int val);

    void pt2314SetAudioSwitch(int currDecordPlayer, int flg);
}

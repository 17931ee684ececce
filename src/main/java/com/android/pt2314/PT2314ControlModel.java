/*
 * Declares the control calls for a PT2314 audio chip, so callers can drive it without knowing the
 * implementation; value ranges and units are left to each implementing class.
 */
package com.android.pt2314;

public interface PT2314ControlModel {
	
	public void terminate();
	public void pt2314Set_speaker_balance(int front_rear);
	public void pt2314Set_master_volume(int volume);
	public void pt2314Set_eq_mode(int mode);
	public void pt2314SetBass(int bass);
	public void pt2314SetTreble(int treble);
	public void pt2314SetVolume(int index, int vol);
	public void pt2314SetAudioSwitch(int sw_loudness, int sw_pt2314_audsw);
	public void pt2314SetSpkAtt_L_R(int CH_att_L, int CH_att_R, boolean _mute);
	
}

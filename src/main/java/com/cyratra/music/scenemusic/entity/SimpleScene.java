/*
 * Plain data holder for a scene together with its tracks as SimpleSceneMusic objects, with no
 * behaviour beyond getters and setters. String fields start empty, except scene_key_word, which
 * starts null like musics. The int fields start at 0. scene_id is an int here, while SceneMusic
 * refers to its scene by a Long, so values copied between the two need a conversion.
 */
package com.cyratra.music.scenemusic.entity;

import java.util.List;

public class SimpleScene {
	private Long _id;
	/**
	 * Defaults to empty rather than null, so it can be read before it is set.
	 */
	private String scene_name = "";
	private int scene_id;
	private int   scene_key;
	private int   scene_volume;
	private int   playMode;
	/**
	 * Three duration slots kept as strings, each empty until set; nothing here parses them.
	 */
	private String scene_duration1 = "";
	private String scene_duration2 = "";
	private String scene_duration3 = "";
	private String scene_dir = "";
	private int scene_source;
	private String scene_key_word;
	/**
	 * Explicit 0, the same value an unset int field would have.
	 */
	private int scene_state = 0;
	private int net_scene_pos;
	private int scene_type;

	/**
	 * Null until setMusics; the setter keeps the caller's list itself rather than a copy, so later
	 * changes to that list show through getMusics.
	 */
	private List<SimpleSceneMusic> musics;

	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getScene_name() {
		return scene_name;
	}

	public void setScene_name(String scene_name) {
		this.scene_name = scene_name;
	}

	public int getScene_id() {
		return scene_id;
	}

	public void setScene_id(int scene_id) {
		this.scene_id = scene_id;
	}

	public int getScene_key() {
		return scene_key;
	}

	public void setScene_key(int scene_key) {
		this.scene_key = scene_key;
	}

    public int getScene_volume() {
        return scene_volume;
    }

    public void setScene_volume(int scene_volume) {
        this.scene_volume = scene_volume;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public String getScene_duration1() {
		return scene_duration1;
	}

	public void setScene_duration1(String scene_duration1) {
		this.scene_duration1 = scene_duration1;
	}

	public String getScene_duration2() {
		return scene_duration2;
	}

	public void setScene_duration2(String scene_duration2) {
		this.scene_duration2 = scene_duration2;
	}

	public String getScene_duration3() {
		return scene_duration3;
	}

	public void setScene_duration3(String scene_duration3) {
		this.scene_duration3 = scene_duration3;
	}

	public String getScene_dir() {
		return scene_dir;
	}

	public void setScene_dir(String scene_dir) {
		this.scene_dir = scene_dir;
	}

	public int getScene_source() {
		return scene_source;
	}

	public void setScene_source(int scene_source) {
		this.scene_source = scene_source;
	}

	public String getScene_key_word() {
		return scene_key_word;
	}

	public void setScene_key_word(String scene_key_word) {
		this.scene_key_word = scene_key_word;
	}

	public int getScene_state() {
		return scene_state;
	}

	public void setScene_state(int scene_state) {
		this.scene_state = scene_state;
	}

	public int getScene_type() {
		return scene_type;
	}

	public void setScene_type(int scene_type) {
		this.scene_type = scene_type;
	}

	public List<SimpleSceneMusic> getMusics() {
		return musics;
	}

	public void setMusics(List<SimpleSceneMusic> musics) {
		this.musics = musics;
	}

	public int getNet_scene_pos() {
		return net_scene_pos;
	}

	public void setNet_scene_pos(int net_scene_pos) {
		this.net_scene_pos = net_scene_pos;
	}
}

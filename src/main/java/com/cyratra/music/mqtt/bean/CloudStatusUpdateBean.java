/*
 * Holds one snapshot of playback state for the remote side: CloudStatusUpdate fills it through the
 * setters and serializes it with GsonUtil.toJson before broadcasting. The int constants define the
 * codes for play mode and EQ mode. The two static helpers step through those codes in a fixed
 * cycle, wrapping back to the first code after the last one or for any unknown value.
 */
package com.cyratra.music.mqtt.bean;

/**
 * 推送给远程端的播放状态
 */

public class CloudStatusUpdateBean {

    //当前播放音乐的名字
    private String musicName;

    //当前播放音乐的歌手名字
    private String artist;

    //当前播放音乐的封面图片URl
    private String coverUrl;

    //当前播放音乐的id
    private int musicId;

    //当前播放音乐的播放状态(是否播放)
    private boolean playing;

    //远程专用-远程APP标识
    private int flag;

    //远程专用-当前播放歌曲是否收藏了
    private boolean favorite;

    //自定义-当前模块的EQ模式
    private int ex_EQMode;

    //自定义-当前模块的播放模式
    private int ex_PlayMode;

    //自定义-当前模块的最大音量
    private int ex_VolumeMax;

    //自定义-当前模块的当前音量
    private int ex_VolumeCur;

    //自定义-当前模块的静音状态
    private boolean ex_Mute;

    //当前操作的房间。11-房间1, 12-房间2, 13-同步控制。默认为1
    private int room = 1;

    //房间1的自定义名字
    private String room1Name;

    //房间2的自定义名字
    private String room2Name;

    //播放模式：顺序播放
    public static final int play_mode_sequence = 0;
    //播放模式：随机播放
    public static final int play_mode_random = 1;
    //播放模式：单曲循环
    public static final int play_mode_repeat_one = 2;
    //播放模式：列表循环
    public static final int play_mode_loop = 3;

    //EQ模式：无
    public static final int EQ_MODE_NORMAL = 0;
    //EQ模式：古典
    public static final int EQ_MODE_CLASSIC = 1;
    //EQ模式：爵士
    public static final int EQ_MODE_JAZZ = 2;
    //EQ模式：摇滚
    public static final int EQ_MODE_ROCK = 3;
    //EQ模式：流行
    public static final int EQ_MODE_POP = 4;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns the raw code; values outside the EQ_MODE constants are not rejected.
     */
    public int getEx_EQMode() {
        return ex_EQMode;
    }

    public void setEx_EQMode(int ex_EQMode) {
        this.ex_EQMode = ex_EQMode;
    }

    public int getEx_PlayMode() {
        return ex_PlayMode;
    }

    public void setEx_PlayMode(int ex_PlayMode) {
        this.ex_PlayMode = ex_PlayMode;
    }

    /**
     * Max and current volume are independent ints; nothing here keeps the current value within the
     * maximum.
     */
    public int getEx_VolumeMax() {
        return ex_VolumeMax;
    }

    public void setEx_VolumeMax(int ex_VolumeMax) {
        this.ex_VolumeMax = ex_VolumeMax;
    }

    public int getEx_VolumeCur() {
        return ex_VolumeCur;
    }

    public void setEx_VolumeCur(int ex_VolumeCur) {
        this.ex_VolumeCur = ex_VolumeCur;
    }

    /**
     * This boolean getter uses the get prefix rather than is, unlike isPlaying and isFavorite.
     */
    public boolean getEx_Mute() {
        return ex_Mute;
    }

    public void setEx_Mute(boolean ex_Mute) {
        this.ex_Mute = ex_Mute;
    }

    public int getRoom() {
        return room;
    }

    /**
     * Stored as given with no range check; CloudStatusUpdate writes 11, 12 or 13, and a bean it
     * builds while no area has control keeps the default 1.
     */
    public void setRoom(int room) {
        this.room = room;
    }

    public String getRoom1Name() {
        return room1Name;
    }

    public void setRoom1Name(String room1Name) {
        this.room1Name = room1Name;
    }

    public String getRoom2Name() {
        return room2Name;
    }

    public void setRoom2Name(String room2Name) {
        this.room2Name = room2Name;
    }

    /**
     * Steps the EQ cycle NORMAL, CLASSIC, JAZZ, ROCK, POP: for example 2 (JAZZ) returns 3 (ROCK).
     * POP has no case, so 4 returns 0 and the cycle restarts.
     */
    public static int getNextEqMode(int mode) {
        // The starting value is both the wrap target after POP and the result for any out-of-range
        // input, such as -1 or 9.
        int ret = EQ_MODE_NORMAL;
        switch (mode) {
            case EQ_MODE_NORMAL:
                ret = EQ_MODE_CLASSIC;
                break;

            case EQ_MODE_CLASSIC:
                ret = EQ_MODE_JAZZ;
                break;

            case EQ_MODE_JAZZ:
                ret = EQ_MODE_ROCK;
                break;

            case EQ_MODE_ROCK:
                ret = EQ_MODE_POP;
                break;
        }
        return ret;
    }

    /**
     * Steps sequence, random, repeat one, loop: 0 returns 1, 1 returns 2, 2 returns 3, and 3
     * (loop) has no case, so it returns 0.
     */
    public static int getNextPlayMode(int mode) {
        // Doubles as the fallback, so unknown modes also restart at sequence.
        int ret = play_mode_sequence;
        switch (mode) {
            case play_mode_sequence:
                ret = play_mode_random;
                break;

            case play_mode_random:
                ret = play_mode_repeat_one;
                break;

            case play_mode_repeat_one:
                ret = play_mode_loop;
                break;
        }
        return ret;
    }
}

/*
 * Reasons for a mute, which MuteControl stores as strings; music-switch and unknown store nothing.
 */
package com.cyratra.mute;

public enum MuteOperationType {

    MUTE_OPERATION_TYPE_MUSIC_SWITCH,   //歌曲切换
    MUTE_OPERATION_TYPE_START_MUTE,
    MUTE_OPERATION_TYPE_NORMAL_MUTE,
    MUTE_OPERATION_TYPE_VOLUME_MUTE,
    MUTE_OPERATION_TYPE_PAUSE_MUTE,
    MUTE_OPERATION_TYPE_VOICE_MUTE,
    MUTE_OPERATION_TYPE_UNkOWN
}

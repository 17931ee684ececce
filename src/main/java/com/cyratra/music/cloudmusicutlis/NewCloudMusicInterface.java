package com.cyratra.music.cloudmusicutlis;

/** 歌手列表接口地址（见 com.cyratra.music.cloudmusic.constants.NewCloudMusicInterface） */
public class NewCloudMusicInterface extends com.cyratra.music.cloudmusic.constants.NewCloudMusicInterface {
}

package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）：专辑详情，与 music.bean.NewAlbumPlayBean 同一接口
 */
public class NewAlbumPlayBean extends com.cyratra.music.bean.NewAlbumPlayBean implements Serializable {
}

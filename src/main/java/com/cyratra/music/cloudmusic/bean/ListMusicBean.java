package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class ListMusicBean implements Serializable {
    // 歌单详情，与 NewMusicPlayBean 同样的 result.tracks 结构
    public NewMusicPlayBean.ResultBean result;

    public NewMusicPlayBean.ResultBean getResult() {
        return result;
    }
}

package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SearchBean implements Serializable {
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        public String songCount;
        // 搜索到的歌曲，字段与歌单详情的 tracks 相同
        public java.util.List<NewMusicPlayBean.ResultBean.TracksBean> songs;

        public java.util.List<NewMusicPlayBean.ResultBean.TracksBean> getSongs() {
            return songs;
        }

        public String getSongCount() {
            return songCount;
        }

        public void setSongCount(String songCount) {
            this.songCount = songCount;
        }
    }
}

package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class NewListBean implements Serializable {
    public List<MusicList> list;

    public List<MusicList> getList() {
        return list;
    }

    public void setList(List<MusicList> list) {
        this.list = list;
    }

    public static class MusicList implements Serializable {
        public String id;
        public String name;
        public String commentThreadId;
        public String coverImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCommentThreadId() {
            return commentThreadId;
        }

        public void setCommentThreadId(String commentThreadId) {
            this.commentThreadId = commentThreadId;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }
    }
}

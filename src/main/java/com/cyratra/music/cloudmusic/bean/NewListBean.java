package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class NewListBean implements Serializable {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class MusicList implements Serializable {
        public int id;
        public String name;
        public String commentThreadId;
        public String coverImgUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

    public static class ListBean implements Serializable {
    }
}

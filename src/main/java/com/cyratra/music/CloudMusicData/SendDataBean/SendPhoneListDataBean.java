package com.cyratra.music.CloudMusicData.SendDataBean;

import java.io.Serializable;

/**
 * 发给手机端的云音乐数据（转成 JSON 发送）
 */
public class SendPhoneListDataBean implements Serializable {
    public String commentThreadId;
    public String name;
    public String coverImgUrl;
    public String id;

    public String getCommentThreadId() {
        return commentThreadId;
    }

    public void setCommentThreadId(String commentThreadId) {
        this.commentThreadId = commentThreadId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SendPhoneListDataBean() {
    }

    public SendPhoneListDataBean(String commentThreadId, String name, String coverImgUrl, String id) {
        this.commentThreadId = commentThreadId;
        this.name = name;
        this.coverImgUrl = coverImgUrl;
        this.id = id;
    }
}

package com.cyratra.music.CloudMsuicData.SendDataBean;

import java.io.Serializable;

/**
 * 发给手机端的云音乐数据（转成 JSON 发送）
 */
public class SendPhoneListDataBean implements Serializable {
    public String comment;
    public String name;
    public String pic_s260;
    public String type;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_s260() {
        return pic_s260;
    }

    public void setPic_s260(String pic_s260) {
        this.pic_s260 = pic_s260;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SendPhoneListDataBean() {
    }

    public SendPhoneListDataBean(String comment, String name, String pic_s260, String type) {
        this.comment = comment;
        this.name = name;
        this.pic_s260 = pic_s260;
        this.type = type;
    }
}

package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class NetRadioBean implements Serializable {
    public List<DjRadiosBean> djRadios;

    public List<DjRadiosBean> getDjRadios() {
        return djRadios;
    }

    public void setDjRadios(List<DjRadiosBean> djRadios) {
        this.djRadios = djRadios;
    }

    public static class DjRadiosBean implements Serializable {
        public String picUrl;
        public String name;
        public String rcmdtext;
        public int programCount;
        public String category;
        public String desc;
        public int id;
        public DjBean dj;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRcmdtext() {
            return rcmdtext;
        }

        public void setRcmdtext(String rcmdtext) {
            this.rcmdtext = rcmdtext;
        }

        public int getProgramCount() {
            return programCount;
        }

        public void setProgramCount(int programCount) {
            this.programCount = programCount;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public DjBean getDj() {
            return dj;
        }

        public void setDj(DjBean dj) {
            this.dj = dj;
        }

        public static class DjBean implements Serializable {
            public String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}

package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class ListBean implements Serializable {
    public List<ContentBeanX> content;

    public List<ContentBeanX> getContent() {
        return content;
    }

    public void setContent(List<ContentBeanX> content) {
        this.content = content;
    }

    public static class ContentBeanX implements Serializable {
        public boolean select;
        public String name;
        public String pic_s444;
        public String type;

        public boolean getSelect() {
            return select;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic_s444() {
            return pic_s444;
        }

        public void setPic_s444(String pic_s444) {
            this.pic_s444 = pic_s444;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

package com.cyratra.music.yzRadio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class YZRadioListBean implements Serializable {
    public TDTO t;

    public TDTO getT() {
        return t;
    }

    public void setT(TDTO t) {
        this.t = t;
    }

    public static class TDTO implements Serializable {
        public List<ItemsDTO> items;
        public String title;

        public List<ItemsDTO> getItems() {
            return items;
        }

        public void setItems(List<ItemsDTO> items) {
            this.items = items;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class ItemsDTO implements Serializable {
            public String playUrl;
            public String title;
            public int content_id;
            public String cover;

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getContent_id() {
                return content_id;
            }

            public void setContent_id(int content_id) {
                this.content_id = content_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}

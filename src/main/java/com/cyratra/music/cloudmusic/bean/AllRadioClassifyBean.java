package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class AllRadioClassifyBean implements Serializable {
    public List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    public static class CategoriesBean implements Serializable {
        public int id;
        public String name;
        public String picUWPUrl;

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

        public String getPicUWPUrl() {
            return picUWPUrl;
        }

        public void setPicUWPUrl(String picUWPUrl) {
            this.picUWPUrl = picUWPUrl;
        }
    }
}

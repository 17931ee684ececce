/*
 * Holds one category entry: its display name, an icon of unconstrained type, and the search key
 * used when the category is opened. It only stores and returns these values.
 */
package com.cyratra.music.cloudmusic.bean;

public class ClassiFicationBean {

    private String item_name;// 分类的名字
    private Object item_icon;// 分类的图标
    private String search_key;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public Object getItem_icon() {
        return item_icon;
    }

    public void setItem_icon(Object item_icon) {
        this.item_icon = item_icon;
    }

    public void setSearchKey(String key) {
        this.search_key = key;
    }

    public String getSearchKey() {
        return search_key;
    }

}

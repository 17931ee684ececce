package com.cyratra.search.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SearchHistoryBean implements Serializable {
    public String name;
    public int searchType;
    public int id;
    public String setName;
    public String setId;
    public String setSearchType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSetSearchType() {
        return setSearchType;
    }

    public void setSetSearchType(String setSearchType) {
        this.setSearchType = setSearchType;
    }
}

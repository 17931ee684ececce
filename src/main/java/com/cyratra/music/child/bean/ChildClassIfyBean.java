/*
 * Immutable holder for one left-hand menu entry: its kind (heading or content row), integer ID,
 * icon resource id, display name and search key. All five are set once in the constructor and
 * exposed only through getters.
 */
package com.cyratra.music.child.bean;

/**
 * 类说明：儿童中心左侧一级菜单
 */
public class ChildClassIfyBean {

    //一级菜单类型：头部或内容
    private ChildClassifyType type;
    //菜单的ID
    private int ID;
    //菜单的图标资源
    private int icon;
    //菜单显示的名称
    private String name;
    //当前二级菜单用于网络请求的关键字
    private String searchKey;

    /**
     * Separates heading rows from content rows; the bean stores the value but never branches on
     * it.
     */
    public enum ChildClassifyType{
        CLASSIFY_HEAD,
        CLASSIFY_CONTENT
    }



    public ChildClassIfyBean(ChildClassifyType type, int ID, int icon, String name, String searchKey) {
        this.type = type;
        this.ID = ID;
        this.icon = icon;
        this.name = name;
        this.searchKey = searchKey;
    }

    public ChildClassifyType getType() {
        return type;
    }

    public int getID() {
        return ID;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getSearchKey() {
        return searchKey;
    }
}

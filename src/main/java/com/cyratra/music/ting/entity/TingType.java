/*
 * One entry of the Ting browser's fixed type menus (programs/radios; country/province/net radio):
 * a string resource id for its name and a drawable resource id for its icon.
 */
package com.cyratra.music.ting.entity;

public class TingType {
    private int name;
    private int icon;

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}

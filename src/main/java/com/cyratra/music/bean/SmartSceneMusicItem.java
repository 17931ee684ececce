/*
 * One music source a smart scene can play (from the scene_music_item array "name|icon|type"): its
 * name, icon, source type, and whether it is the scene's chosen one.
 */
package com.cyratra.music.bean;

public class SmartSceneMusicItem {
    private String itemName;
    private int itemICon;
    private int type;
    private boolean check;

    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public int getItemICon() { return itemICon; }
    public void setItemICon(int itemICon) { this.itemICon = itemICon; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}

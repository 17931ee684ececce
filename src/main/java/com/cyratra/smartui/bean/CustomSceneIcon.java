/*
 * One icon a custom light scene can show: its id and the name of its image resource.
 */
package com.cyratra.smartui.bean;

public class CustomSceneIcon {
    private String iconId;
    private String resId;

    public String getIconId() { return iconId; }
    public void setIconId(String iconId) { this.iconId = iconId; }
    public String getResId() { return resId; }
    public void setResId(String resId) { this.resId = resId; }
}

/*
 * One hotel pad mode icon: a two-digit icon id and the drawable name it maps to.
 */
package com.cyratra.hotelpad.entry;

public class Icon {
    private String iconId;
    private String resId;

    public String getIconId() { return iconId; }
    public void setIconId(String iconId) { this.iconId = iconId; }
    public String getResId() { return resId; }
    public void setResId(String resId) { this.resId = resId; }
}

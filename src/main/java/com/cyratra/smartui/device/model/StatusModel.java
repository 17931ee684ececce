/*
 * One cell of a device console's status bar: its item type (0/2 text, 1 colour), key and title.
 */
package com.cyratra.smartui.device.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StatusModel implements MultiItemEntity {
    private int type;
    private String key;
    private String itemTitle;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getItemTitle() { return itemTitle; }
    public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }

    @Override
    public int getItemType() { return type; }
}

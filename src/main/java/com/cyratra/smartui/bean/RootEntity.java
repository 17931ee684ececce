/*
 * A group row of the device tree (a floor or a device type) whose children are the zones under it.
 */
package com.cyratra.smartui.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyratra.smartui.adapter.ItemAdapter;

public class RootEntity extends AbstractExpandableItem<ChildEntity> implements MultiItemEntity {
    private Long id;
    private String itemName;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }

    @Override
    public int getItemType() {
        return ItemAdapter.ROOT;
    }

    public int getLevel() {
        return 0;
    }
}

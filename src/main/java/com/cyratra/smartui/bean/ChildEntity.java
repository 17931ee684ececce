/*
 * A zone row of the device tree, holding the appliances of that zone within its group.
 */
package com.cyratra.smartui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.adapter.ItemAdapter;

import java.util.List;

public class ChildEntity implements MultiItemEntity {
    private int id;
    private String itemName;
    private String floorName;
    private List<Appliance> data;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getFloorName() { return floorName; }
    public void setFloorName(String floorName) { this.floorName = floorName; }
    public List<Appliance> getData() { return data; }
    public void setData(List<Appliance> data) { this.data = data; }

    @Override
    public int getItemType() {
        return ItemAdapter.CHILD;
    }
}

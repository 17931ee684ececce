/*
 * The music chosen for a smart scene (kept in the scene as JSON): the source type, its name, and
 * for scene music the scene's name and id.
 */
package com.cyratra.smartui.bean;

import java.io.Serializable;

public class CheckedMusic implements Serializable {
    private int type;
    private String name;
    private String subName;
    private String id;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSubName() { return subName; }
    public void setSubName(String subName) { this.subName = subName; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    @Override
    public String toString() {
        return "CheckedMusic{type=" + type + ", name='" + name + "', subName='" + subName + "', id='" + id + "'}";
    }
}

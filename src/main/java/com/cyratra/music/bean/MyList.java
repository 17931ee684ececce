/*
 * A music list (folder) found on the card by the scanner: its name and type (1 for a music folder).
 */
package com.cyratra.music.bean;

public class MyList {
    private String listName;
    private int type;

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

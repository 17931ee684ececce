/*
 * Plain data holder for how a smart scene is shown: its name, drawable resource ids for its on and
 * off images, and whether it is shown as selected; it has no logic beyond the accessors.
 */
package com.cyratra.smartui.bean;

public class ShowSmartSceneBean {
    private String name;
    private int imageOnID;
    private int imageOffID;
    private boolean isShowSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageOnID() {
        return imageOnID;
    }

    /**
     * The parameter is the on-image resource id, the same int getImageOnID returns.
     */
    public void setImageOnID(int imageUrl) {
        this.imageOnID = imageUrl;
    }

    public int getImageOffID() {
        return imageOffID;
    }

    public void setImageOffID(int imageOffID) {
        this.imageOffID = imageOffID;
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

}

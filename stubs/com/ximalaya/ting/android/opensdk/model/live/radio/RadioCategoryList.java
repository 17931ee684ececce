/*
 * Stand-in for the Ximalaya open SDK's RadioCategoryList (no registry serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

public class RadioCategoryList {
    private List<RadioCategory> radioCategories;

    public List<RadioCategory> getRadioCategories() {
        return radioCategories;
    }

    public void setRadioCategories(List<RadioCategory> radioCategories) {
        this.radioCategories = radioCategories;
    }
}

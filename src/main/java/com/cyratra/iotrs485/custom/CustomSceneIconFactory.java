/*
 * Builds, once at construction, a list of 72 scene icons for the eager singleton to hand out. Each
 * icon's id is the two-digit number "01" to "72", and its resource name is "custom_scene_normal_"
 * followed by that id.
 */
package com.cyratra.iotrs485.custom;

import com.cyratra.smartui.bean.CustomSceneIcon;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneIconFactory {

    private static final String TAG = CustomSceneIconFactory.class.getName();

    private static final int ICON_COUNT = 72;

    private static CustomSceneIconFactory instance = new CustomSceneIconFactory();

    private CustomSceneIcon icon = null;

    private StringBuffer buffer = null;

    /**
     * Filled only by initIcon, and getIconArray returns this same instance.
     */
    private List<CustomSceneIcon> iconArray = new ArrayList<>();

    private CustomSceneIconFactory() {
        initIcon();
    }

    public static CustomSceneIconFactory getInstance() {
        return instance;
    }

    private void initIcon() {
        iconArray.clear();
        for(int i = 1; i <= ICON_COUNT; i++) {
            icon = new CustomSceneIcon();
            String id = makeIconId(i);
            String resId = makeResId(id);
            icon.setIconId(id);
            icon.setResId(resId);
            iconArray.add(icon);
        }
    }

    public List<CustomSceneIcon> getIconArray() {
        return this.iconArray;
    }


    private String makeResId(String id) {
        buffer = new StringBuffer();
        buffer.append("custom_scene_normal_");
        buffer.append(id);
        return buffer.toString();
    }

    /**
     * Pads one-digit numbers with a zero, so 7 becomes "07" while 12 stays "12".
     */
    private String makeIconId(int value) {
        String test = "" + value;
        if(test.length() == 1) {
            buffer = new StringBuffer();
            buffer.append("0");
            buffer.append(value);
            return buffer.toString();
        } else {
            return test;
        }
    }
}

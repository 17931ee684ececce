/*
 * Builds a shared list of icon entries once, when the class loads, with resource names of the form
 * hotpad_icon_NN. It also hands out a default icon and the fixed names for the open, close and
 * default modes. The singleton constructor runs initIcon, which gives each index a two-digit id
 * from makeIconId and a resource name from makeResId.
 */
package com.cyratra.hotelpad.data;

import com.cyratra.hotelpad.entry.Icon;

import java.util.ArrayList;
import java.util.List;

public class IConFactory {

    private static final String TAG = IConFactory.class.getName();

    private static final IConFactory instance = new IConFactory();

    private static final int ICON_COUNT = 27;

    private String DEFAULT_ICON = "hotpad_icon_01";
    private String OPEN_ICON = "hotpad_icon_05";
    private String CLOSE_ICON = "hotpad_icon_04";

    private IConFactory() {
        initIcon();
    }

    public static IConFactory getInstance() {
        return instance;
    }

    private Icon mDefaultIcon;
    private Icon mIcon;
    private StringBuffer buffer = null;
    private List<Icon> hotelPadIconList = new ArrayList<>();
    private void initIcon() {
        hotelPadIconList.clear();
        // The bound is exclusive, so i runs from 1 to 26 and the list holds 26 icons, "01" to
        // "26". Index 1 gives iconId "01" and resId "hotpad_icon_01".
        for (int i = 1; i < ICON_COUNT; i++) {
            mIcon = new Icon();
            String iconId = makeIconId(i);
            String resId = makeResId(iconId);
            mIcon.setIconId(iconId);
            mIcon.setResId(resId);
            hotelPadIconList.add(mIcon);
        }
    }

    /**
     * 获取系统默认图标
     * @return
     */
    public Icon getDefaultIcon() {
        // Every call returns the same Icon object and resets its fields, so any change a caller
        // makes to it is overwritten by the next call.
        if (mDefaultIcon == null) {
            mDefaultIcon = new Icon();
        }
        String iconId = makeIconId(1);
        String resId = makeResId(iconId);
        mDefaultIcon.setResId(resId);
        mDefaultIcon.setIconId(iconId);
        return mDefaultIcon;
    }

    /**
     * 图标集合
     *
     * @return
     */
    public List<Icon> getHotelPadIconList() {
        return hotelPadIconList;
    }

    /**
     * 获取开启模式icon
     *
     * @return
     */
    public String getHotelPadOpenModeIcon() {
        return OPEN_ICON;
    }

    /**
     * 获取关闭模式icon
     *
     * @return
     */
    public String getHotelPadCloseModeIcon() {
        return CLOSE_ICON;
    }

    public String getHotelIconDefault() {
        return DEFAULT_ICON;
    }

    /**
     * Pads a single-digit index with a leading zero: 5 becomes "05", while 12 stays "12".
     */
    private String makeIconId(int index) {
        String indexStr = index + "";
        if (indexStr.length() == 1) {
            buffer = new StringBuffer();
            buffer.append("0");
            buffer.append(index);
            return buffer.toString();
        }
        return indexStr;
    }

    private String makeResId(String iconId) {
        buffer = new StringBuffer();
        buffer.append("hotpad_icon_");
        buffer.append(iconId);
        return buffer.toString();
    }
}

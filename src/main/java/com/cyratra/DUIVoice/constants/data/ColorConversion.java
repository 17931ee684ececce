/*
 * Maps a spoken Chinese color phrase to a hex RGB string by substring search, for building an IoT
 * color value.
 */
package com.cyratra.DUIVoice.constants.data;

public class ColorConversion {

    private static final String TAG = ColorConversion.class.getName();

    private static final String RED = "红";
    private static final String ORANGE = "橙";
    private static final String YELLOW = "黄";
    private static final String GREED = "绿";
    private static final String CYAN = "青";
    private static final String BLUE = "蓝";
    private static final String PURPLE = "紫";
    private static final String WHITE = "白";
    private static final String BLACK = "黑";

    private static final String RED_RGB = "#FF0000";
    private static final String ORANGE_RGB = "#FF6100";
    private static final String YELLOW_RGB = "#FFFF00";
    private static final String GREED_RGB = "#00FF00";
    private static final String CYAN_RGB = "#00FFFF";
    private static final String BLUE_RGB = "#0000FF";
    private static final String PURPLE_RGB = "#A020F0";
    private static final String WHITE_RGB = "#FFFFFF";
    private static final String BLACK_RGB = "#000000";

    /**
     * Checks the color characters in a fixed order and returns the first hit, so "橙红" yields
     * "#FF0000" because red is tested before orange. Input with none of the nine characters
     * returns "", and a null input throws NullPointerException from contains.
     */
    public static String getRGBValue(String color) {
        String RGBValue = "";
        if (color.contains(RED)) {
            RGBValue = RED_RGB;
        } else if (color.contains(ORANGE)) {
            RGBValue = ORANGE_RGB;
        } else if (color.contains(YELLOW)) {
            RGBValue = YELLOW_RGB;
        } else if (color.contains(GREED)) {
            RGBValue = GREED_RGB;
        } else if (color.contains(CYAN)) {
            RGBValue= CYAN_RGB;
        } else if (color.contains(BLUE)) {
            RGBValue = BLUE_RGB;
        } else if (color.contains(PURPLE)) {
            RGBValue = PURPLE_RGB;
        } else if (color.contains(WHITE)) {
            RGBValue = WHITE_RGB;
        } else if (color.contains(BLACK)) {
            RGBValue = BLACK_RGB;
        }
        // When no character matches, this empty default reaches IotColor.getIotColorByRGB in
        // SmartHomeParaMeterSetUp.
        return RGBValue;
    }
}

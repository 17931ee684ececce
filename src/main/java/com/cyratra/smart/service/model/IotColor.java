/*
 * Holds a light color as HSV doubles and converts it to an uppercase hex ARGB string through
 * Android's Color. It steps saturation and brightness by GAP, and it can also build a color from a
 * "#RRGGBB" string.
 */
package com.cyratra.smart.service.model;

import android.graphics.Color;

import java.math.BigDecimal;

public class IotColor {

    public double hue;
    /**
     * Saturation and brightness default to 1 and hue to 0, so a new instance with only its hue set
     * is fully saturated and fully bright.
     */
    public double saturation = 1;
    public double brightness = 1;
    public static final double GAP = 0.01;

    public double getHue() {
        return hue;
    }

    public void setHue(double hue) {
        this.hue = hue;
    }

    public double getSaturation() {
        return saturation;
    }

    public void setSaturation(double saturation) {
        this.saturation = saturation;
    }

    public double getBrightness() {
        return brightness;
    }

    public void setBrightness(double brightness) {
        this.brightness = brightness;
    }

    public String parseColor() {

        float h = BigDecimal.valueOf(this.hue).floatValue();
        float s = BigDecimal.valueOf(this.saturation).floatValue();
        float v = BigDecimal.valueOf(this.brightness).floatValue();
        // HSVToColor sets alpha to FF, so toHexString yields eight digits; for example, hue 0, s
        // 1, v 1 gives "FFFF0000".
        int color = Color.HSVToColor(new float[]{h, s, v});
        String result = Integer.toHexString(color).toUpperCase();
        return result;
    }


    /**
     * These steps add or subtract 0.01 with no clamping, so the 0 to 1 range is not enforced here.
     */
    public void saturationUp() {
        this.saturation += GAP;
    }

    public void saturationDown() {
        this.saturation -= GAP;
    }

    public void brightnessUp() {
        this.brightness += GAP;
    }

    public void brightnessDown() {
        this.brightness -= GAP;
    }

    public static IotColor getIotColorByRGB(String rgbStr) {
        // Only seven-character input such as "#FF0000" is parsed, and any other length returns
        // null. A seven-character string that is not a color makes parseColor throw.
        if (rgbStr.length() == 7) {
            int color = Color.parseColor(rgbStr);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // The array receives HSV, not HSL: hue from 0 to 360 and saturation and value from 0
            // to 1, so "#FF0000" becomes 0, 1, 1.
            float[] hsl = new float[3];
            Color.RGBToHSV(red, green, blue, hsl);
            IotColor iotColor = new IotColor();
            iotColor.setHue(hsl[0]);
            iotColor.setSaturation(hsl[1]);
            iotColor.setBrightness(hsl[2]);
            return iotColor;
        }
        return null;
    }
}

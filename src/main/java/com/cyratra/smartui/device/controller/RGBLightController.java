/*
 * Turns taps on the RGB light console into "SetColorRequest" commands for the current appliance.
 * One IotColor is kept across calls, so every handler changes that shared
 * hue/saturation/brightness and sends the whole color, not just the change. Each handler builds a
 * new IotValue, tags it with a keyword string, attaches the color and sends it through the
 * inherited control method. A color pick resets saturation and brightness, while the saturation
 * and brightness handlers step them from wherever the last pick or step left them.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;

import com.cyratra.music.R;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smart.service.model.IotColor;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

public class RGBLightController extends AbsBaseController {
    private static final String TAG = RGBLightController.class.getName();
    public static final String BLUE = "blue";
    public static final String RAD = "rad";
    public static final String PURPLE = "purple";
    public static final String PINK = "pink";
    public static final String ORANGE = "orange";
    public static final String GREEN = "green";
    public static final String CYAN = "cyan";
    public static final String YELLOW = "yellow";
    public static final String Light_INCREASE = "light_increase";
    public static final String Light_DECREASE = "light_decrease";
    public static final String SATURATION_INCREASE = "saturation_increase";
    public static final String SATURATION_DECREASE = "saturation_decrease";

    /**
     * Shared colour state that all three handlers change; because it persists, a brightness step
     * after picking blue still carries hue 212.
     */
    private IotColor color;

    public RGBLightController() {
        color = new IotColor();
    }


    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_rgblight_layout;
    }

    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.rgb_light_bar;
    }

    public void selectColor(View v) {
        IotValue value = new IotValue();
        // The reset runs on every pick, so steps made earlier with adjustSaturation or
        // adjustBrightness are discarded whenever a new colour is chosen.
        color.setSaturation(1.0);//默认是饱和（即最高），其余颜色为粉彩
        color.setBrightness(1.0);//默认是亮（即最高），其余颜色为粉彩
        if (v.getId() == R.id.btn_color_orange) {
            value.setValues(ORANGE);
            color.setHue(28);
        } else if (v.getId() == R.id.btn_color_red) {
            value.setValues(RAD);
            color.setHue(0.0);
        } else if (v.getId() == R.id.btn_color_blue) {
            value.setValues(BLUE);
            color.setHue(212);
        } else if (v.getId() == R.id.btn_color_cyan) {
            value.setValues(CYAN);
            color.setHue(180);
        } else if (v.getId() == R.id.btn_color_green) {
            value.setValues(GREEN);
            color.setHue(120);
        } else if (v.getId() == R.id.btn_color_pink) {
            value.setValues(PINK);
            // Pink uses hue 0 like red; only the lower 0.37 saturation set below tells the two
            // apart in the sent colour.
            color.setHue(0);
            color.setSaturation(0.37);//选择粉彩，设置饱和度为0.37
            color.setBrightness(1.0);// 选择粉彩，设置为亮度为1
        } else if (v.getId() == R.id.btn_color_violet) {
            value.setValues(PURPLE);
            color.setHue(300);
            color.setSaturation(0.37);//选择粉彩，设置饱和度为0.37
            color.setBrightness(1.0);// 选择粉彩，设置为亮度为1
        } else if (v.getId() == R.id.btn_color_yellow) {
            value.setValues(YELLOW);
            color.setHue(60);
            color.setSaturation(0.37);//选择粉彩，设置饱和度为0.37
            color.setBrightness(1.0);// 选择粉彩，设置为亮度为1
        }
        // A view id that matches no branch still reaches here: no keyword is set, and the colour
        // goes out with the previous hue and saturation and brightness reset to 1.0.
        value.setColor(color);
        this.control("SetColorRequest", value);
    }

    public void adjustSaturation(View v) {
        IotValue value = new IotValue();
        // Stepping only runs below the 1.0 ceiling; for example, at saturation 1.0 an up tap skips
        // the step and still sends SetColorRequest with the colour unchanged and no keyword.
        if (R.id.saturation_up == v.getId() && color.saturation < 1.0) {
            color.saturationUp();
            value.setValues(SATURATION_INCREASE);
        } else if (R.id.saturation_down == v.getId() && color.saturation > 0.0) {
            value.setValues(SATURATION_DECREASE);
            color.saturationDown();
        }
        // Sent whether or not a branch ran, so taps at a limit still produce a request.
        value.setColor(color);
        this.control("SetColorRequest", value);
    }


    public void adjustBrightness(View v) {
        IotValue value = new IotValue();
        if (R.id.brightness_up == v.getId() && color.brightness < 1.0) {
            value.setValues(Light_INCREASE);
            color.brightnessUp();
        } else if (R.id.brightness_down == v.getId() && color.brightness > 0.0) {
            value.setValues(Light_DECREASE);
            color.brightnessDown();
        }
        value.setColor(color);
        this.control("SetColorRequest", value);
    }
}

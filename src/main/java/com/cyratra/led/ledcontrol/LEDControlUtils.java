/*
 * Lazy singleton with one method per audio source, each sending that source's LEDControl constant
 * to LEDControl.open.
 */
package com.cyratra.led.ledcontrol;

/**
 * 灯光控制工具类
 */

public class LEDControlUtils {

    private static LEDControlUtils utils;

    private LEDControlUtils() {

    }

    public static LEDControlUtils getInstance() {
        if (utils == null) {
            synchronized (LEDControlUtils.class) {
                if (utils == null)
                    utils = new LEDControlUtils();
            }
        }
        return utils;
    }

    public void openAUX() {
        // The numbers passed here match the LEDControl constants, for example openTF passes 4
        // (TF_CARD_OPEN) and openUSB passes 3 (USB_OPEN).
        LEDControl.open(0);
    }

    public void openLocal() {
        LEDControl.open(1);
    }

    public void openBT() {
        LEDControl.open(2);
    }

    public void openTF() {
        LEDControl.open(4);
    }

    public void openUSB() {
        LEDControl.open(3);
    }

}

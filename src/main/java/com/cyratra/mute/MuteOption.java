/*
 * Drives area one's mute through GPIO.gpio_crtl on PL11 with out mode, writing 0 to mute and 1 to
 * unmute, and returns whether the call finished without a FileNotFoundException.
 */
package com.cyratra.mute;

import com.cyratra.iotrs485.utils.GPIO;

import java.io.FileNotFoundException;

public class MuteOption {

    protected MuteOption(){

    }

    //区域一静音
    protected boolean setRoom1Mute(){

        try {
            GPIO.gpio_crtl("PL11","out",0);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    //区域一取消静音
    protected boolean cancelRoom1Mute(){

        try {
            GPIO.gpio_crtl("PL11","out",1);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

}

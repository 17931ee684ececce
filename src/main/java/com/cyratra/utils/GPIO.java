/*
 * GPIO line control for this package's IO readers (the io points and relays of the panel): the
 * work is done by the sysfs GPIO driver in iotrs485.utils.GPIO.
 */
package com.cyratra.utils;

import java.io.FileNotFoundException;

public class GPIO {

    public static int gpio_crtl(String name, String direction, int level) throws FileNotFoundException {
        return com.cyratra.iotrs485.utils.GPIO.gpio_crtl(name, direction, level);
    }
}

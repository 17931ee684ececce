/*
 * Makes the ids of new devices and scenes.
 */
package com.cyratra.iotrs485.factory;

import java.util.UUID;

public class RandomId {

    /**
     * A random UUID without its dashes, so each call gives a new 32-character id.
     */
    public String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

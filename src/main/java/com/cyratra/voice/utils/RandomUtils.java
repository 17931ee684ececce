/*
 * Random index helper of the voice code: a value from 0 (inclusive) to the given count
 * (exclusive); a count of zero or less gives 0.
 */
package com.cyratra.voice.utils;

import java.util.Random;

public class RandomUtils {

    private static final Random random = new Random();

    public static int getRandomValues(int count) {
        if (count <= 0) {
            return 0;
        }
        return random.nextInt(count);
    }
}

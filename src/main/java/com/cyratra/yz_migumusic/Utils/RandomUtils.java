/*
 * Random index helper of the voice music code: getRandom(n) gives a value from 0 (inclusive) to n
 * (exclusive), so getRandom(1) is always 0; n of zero or less gives 0.
 */
package com.cyratra.yz_migumusic.Utils;

import java.util.Random;

public class RandomUtils {

    private static final Random random = new Random();

    public static int getRandom(int count) {
        if (count <= 0) {
            return 0;
        }
        return random.nextInt(count);
    }
}

/*
 * Returns a random valid index for a list of the given size.
 */
package com.cyratra.music.api.utils;

import java.util.Random;

public class RandomUtils {
    public static int getRandomValues(int size) {
        if (size != 0) {
            Random random = new Random();
            int index = random.nextInt(size);
            if (index == size) {
                index = size - 1;
            }
            return index;
        }
        // Size 0 returns 0 without calling nextInt, which rejects a zero bound.
        return size;
    }
}

/*
 * An eagerly created singleton wrapping one Random. It returns ints in the range [0, max) and logs
 * max on every call.
 */
package com.cyratra.utils;

import java.util.Random;

public class RandomUtils {
    private static final String TAG = "RandomUtils"; //当前的Tag
    private Random random;
    private static RandomUtils randomUtils = new RandomUtils();

    /**
     * 构造器私有
     */
    private RandomUtils() {
        random = new Random();
    }

    /**
     * 获取Random实例
     */
    public static RandomUtils getInstance() {
        return randomUtils;
    }

    /**
     * 传入Max,获取随机值
     */
    public int getIntRandom(int max) {
        LogUtil.logd(this, TAG, "当前的Max为:" + max);
        // max must be positive or nextInt throws IllegalArgumentException; for example, 5 yields 0
        // to 4.
        return random.nextInt(max);
    }
}

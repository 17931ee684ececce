/*
 * Adds to LocalMusic an int isCopyed flag that holds UNEXIST (0) or EXIST (1) and starts at
 * UNEXIST.
 */
package com.cyratra.music.bean;

public class ExternalMusic extends LocalMusic {
    public static final int UNEXIST = 0;
    public static final int EXIST = 1;

    private int isCopyed = UNEXIST;

    public int getIsCopyed() {
        return isCopyed;
    }

    public void setIsCopyed(int isCopyed) {
        this.isCopyed = isCopyed;
    }
}

/*
 * LocalMusic that also records whether its file exists or was copied, as EXIST (1) or UNEXIST (0);
 * new instances start at UNEXIST.
 */
package com.cyratra.music.bean.music;

public class ExternalMusic extends LocalMusic {
    /** 文件已存在或复制成功 */
    public static final int EXIST = 1;
    /** 文件不存在或复制失败 */
    public static final int UNEXIST = 0;

    /** 是否复制成功 */
    private int isCopyed = UNEXIST;

    public int getIsCopyed() {
        return isCopyed;
    }

    public void setIsCopyed(int isCopyed) {
        this.isCopyed = isCopyed;
    }
}

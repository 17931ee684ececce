/*
 * Finds which lyric line matches a playback time, using a lyric list and a last-found index kept
 * in static fields shared by all callers.
 */
package com.cyratra.launcher.LrcProcess;

import java.util.List;

/**
* 处理歌词时间
*/
public class LrcTimeUtils {
    private static int index = 0;//当前歌词
    private static List<LrcContent> LrcList;

    public static void setLrcList(List<LrcContent> LrcList) {
        LrcTimeUtils.LrcList = LrcList;
    }

    /**
     * Returns -1 once currentTime reaches duration; otherwise the last match wins, e.g. line times
     * 0, 5000, 9000 with currentTime 6000 give 1, and 10000 gives 2.
     */
    public static int lrcIndex(int currentTime, long duration) {//处理歌词所在行数
        if (currentTime < duration) {
            if (LrcList != null && LrcList.size() > 0) {
                for (int i = 0; i < LrcList.size(); i++) {
                    if (i < LrcList.size() - 1) {
                        if (currentTime < LrcList.get(i).getLrcTime() && i == 0) {
                            index = i;
                        }
                        if (currentTime >= LrcList.get(i).getLrcTime() && currentTime < LrcList.get(i + 1).getLrcTime()) {
                            index = i;
                        }
                    }
                    if (i == LrcList.size() - 1 && currentTime >= LrcList.get(i).getLrcTime()) {
                        index = i;
                    }
                }
            }

        } else {
            return -1;
        }
        // When no line matches, index keeps its value from the previous call.
        return index;
    }
    public static void free() {
        // Clears the list that was passed to setLrcList, since only a reference to it was stored;
        // index is not reset.
        if (LrcList != null) LrcList.clear();
    }
}

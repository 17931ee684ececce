/*
 * Receives batch selection: per-row checked flags and the indexes just checked, which may be null.
 */
package com.cyratra.music.Interface;

import java.util.ArrayList;
import java.util.HashMap;

public interface DownloadInterFace {
    public void BatchCheckedMap(HashMap<Integer, Boolean> isCheckedMap, ArrayList<Integer> CheckedIndexList);
}

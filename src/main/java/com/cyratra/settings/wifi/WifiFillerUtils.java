/*
 * Reduces a Wi-Fi scan to one entry per SSID, keeping the access point with the highest signal
 * level, and orders the result from strongest to weakest. filerDuplicateSsid groups the results by
 * SSID in a map and asks getStrongestWifi for each group's winner.
 */
package com.cyratra.settings.wifi;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiFillerUtils {
    private static final String TAG = "WifiFillerUtils";
    /**
     * Created eagerly; it holds no state, so the shared instance can serve any caller.
     */
    private static final WifiFillerUtils instance = new WifiFillerUtils();

    private WifiFillerUtils() {
    }

    protected static WifiFillerUtils getInstance() {
        return instance;
    }

    /**
     * 寻找信号强度最强的重名Wifi 并按从强->弱排序
     *
     * @param scanResults
     * @return
     */
    protected List<ScanResult> filerDuplicateSsid(List<ScanResult> scanResults) {
        // Null or empty input yields a new empty list, never null.
        if (scanResults == null || scanResults.isEmpty()) {
            return new ArrayList<>();
        }
        Map<String, List<ScanResult>> stringListMap = new HashMap<>();
        for (ScanResult scanResult : scanResults) {
            String ssid = scanResult.SSID;
            if (!stringListMap.containsKey(ssid)) {
                stringListMap.put(ssid, new ArrayList<>());
            }
            stringListMap.get(ssid).add(scanResult);
        }
        List<ScanResult> filerResults = new ArrayList<>();
        for (List<ScanResult> ssidList : stringListMap.values()) {
            ScanResult strongestWifi = getStrongestWifi(ssidList);
            if (strongestWifi != null) {
                filerResults.add(strongestWifi);
            }
        }
        // Sorts by level, descending. Scans A at -70, A at -50 and B at -60 give [A(-50), B(-60)],
        // and the map's iteration order no longer matters after this sort.
        Collections.sort(filerResults, (o1, o2) -> {
            return Integer.compare(o2.level, o1.level);
        });
        return filerResults;
    }

    /**
     * 获取信号强度最强的Wifi
     *
     * @param ssidList 同名Wifi列表
     * @return
     */
    private ScanResult getStrongestWifi(List<ScanResult> ssidList) {
        if (ssidList == null || ssidList.isEmpty()) {
            return null;
        }
        ScanResult major = ssidList.get(0);
        for (ScanResult scanResult : ssidList) {
            // The strict comparison keeps the earliest entry when two levels tie.
            if (scanResult.level > major.level) {
                major = scanResult;
            }
        }
        return major;
    }
}

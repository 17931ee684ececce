package com.cyratra.settings.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.wifi.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** J18 rules: the Wi-Fi list shows each network name once, by its strongest access point, strongest first. */
@RunWith(RobolectricTestRunner.class)
public class WifiListRulesTest {

    @Test
    public void eachSsidKeepsItsStrongestAccessPointAndTheListRunsStrongestFirst() {
        List<ScanResult> shown = WifiFillerUtils.getInstance().filerDuplicateSsid(Arrays.asList(
                scan("home", -70, "aa"), scan("office", -60, "bb"), scan("home", -50, "cc"), scan("home", -50, "dd")));
        assertEquals(2, shown.size());
        assertEquals("home", shown.get(0).SSID);
        assertEquals("cc", shown.get(0).BSSID); // a tie keeps the first one seen
        assertEquals("office", shown.get(1).SSID);
        assertTrue(WifiFillerUtils.getInstance().filerDuplicateSsid(null).isEmpty());
    }

    private static ScanResult scan(String ssid, int level, String bssid) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.level = level;
        return r;
    }
}

package com.cyratra.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.cyratra.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;

/** The settings pages the hotel homes open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    static {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void storageWithLessThanAGigabyteFreeShowsTheUsedSpace() {
        // 2 GB in all, 0.5 GB of it free (blocks of 4096 bytes)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 524288, 131072, 131072);
        StorageSpaceActivity activity = Robolectric.buildActivity(StorageSpaceActivity.class).setup().get();
        assertEquals("1.50 GB", ((TextView) activity.findViewById(R.id.tv_user_storage_space_size)).getText().toString());
    }

    @Test
    public void theWifiListStaysOpenWhenItHearsOfAConnectionItDidNotMake() {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(new ArrayList<>()); // none yet, and none that the list itself picked
        ActivityController<SettingsWifiListActivity> controller = Robolectric.buildActivity(SettingsWifiListActivity.class).setup();

        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        connected.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(connected);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}

package com.cyratra.settings.newSetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.wifi.WIFIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/**
 * J27: the network check page's outside-network test pings the host set in cyratra.ping.host
 * (here this machine) and lists ping's output lines until it is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkCheckActivityTest {
    static {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        System.setProperty("cyratra.ping.host", "127.0.0.1");
    }

    @Test
    public void theOutsideNetworkTestListsPingRepliesUntilCancelled() throws Exception {
        ActivityController<NetWorkCheckActivity> controller = Robolectric.buildActivity(NetWorkCheckActivity.class).setup();
        NetWorkCheckActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.networkList);

        activity.findViewById(R.id.btn_test_out_net).performClick();
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(list.getAdapter().getItemCount() >= 2);
        activity.findViewById(R.id.btn_cancel_out_net).performClick();
        // ButterKnife's click debounce re-enables clicks from a main-looper post: let it run, or every
        // later test in this JVM finds ButterKnife clicks switched off
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void aHostPingCannotResolveShowsPingsErrorLine() throws Exception {
        System.setProperty("cyratra.ping.host", "zz.invalid");
        try {
            ActivityController<NetWorkCheckActivity> controller = Robolectric.buildActivity(NetWorkCheckActivity.class).setup();
            NetWorkCheckActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.networkList);

            activity.findViewById(R.id.btn_test_out_net).performClick();
            for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 1); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(list.getAdapter().getItemCount() >= 1);
            activity.findViewById(R.id.btn_cancel_out_net).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        } finally {
            System.setProperty("cyratra.ping.host", "127.0.0.1");
        }
    }

    @Test
    public void wifiSwitchedOffIsShownAsNotOpen() {
        WIFIManager.getInstance().close();
        try {
            ActivityController<NetWorkCheckActivity> controller = Robolectric.buildActivity(NetWorkCheckActivity.class).setup();
            assertEquals("当前连接的网络：WIFI没有打开", ((TextView) controller.get().findViewById(R.id.tv_current_net)).getText().toString());
            controller.pause().stop().destroy();
        } finally {
            WIFIManager.getInstance().open();
        }
    }

    @Test
    public void withNoNetworkAndNoEthernetTheOutsideNetworkTestDoesNotStart() {
        // A board without Ethernet and with no network up: no active network, no Ethernet info.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ActivityController<NetWorkCheckActivity> controller = Robolectric.buildActivity(NetWorkCheckActivity.class).setup();
        NetWorkCheckActivity activity = controller.get();
        activity.findViewById(R.id.btn_test_out_net).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.networkList);
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
        controller.pause().stop().destroy();
    }
}

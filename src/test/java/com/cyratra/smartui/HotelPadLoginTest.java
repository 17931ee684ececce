package com.cyratra.smartui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.hotelpad.net.socket.SocketManager;
import com.cyratra.music.R;
import com.cyratra.stubserver.hotel.HotelCloudServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * J24: the hotel pad shows its QR code, logs in to the hotel cloud (stand-in on loopback), then its home screen
 * takes the room groups and modes from the cloud and opens the long socket, on which the pad logs in with its token.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelPadLoginTest {
    private static HotelCloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = HotelCloudServer.listen(0, 0, new File(HotelCloudServer.DEFAULT_DATA));
        System.setProperty("cyratra.hotelpad.api.base", cloud.baseUrl());
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void padLogsInByQrCodeAndShowsTheRoomGroupsOverTheLongSocket() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        activity.setContentView(R.layout.smart_nav_host);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        ImageView qr = activity.findViewById(R.id.qr_code);
        assertNotNull("the QR code of the pad", qr.getDrawable());

        activity.findViewById(R.id.init_enter).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_name) != null);               // login done: the home screen
        TextView groupName = activity.findViewById(R.id.tv_name);
        waitFor(() -> "客厅".contentEquals(groupName.getText()));                 // first room group from the cloud
        waitFor(() -> cloud.socketLog.stream().anyMatch(s -> s.startsWith("1,1:") && s.contains("\"token\":\"t1\"")));
        RecyclerView modes = activity.findViewById(R.id.deviceList);
        waitFor(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() > 0);
        // each mode and each group a short row: all in view (全关, 全开, 阅读, 观影; 客厅, 卧室), the group names white on the dark drawer
        RecyclerView groups = activity.findViewById(R.id.groupList);
        waitFor(() -> modes.getChildCount() == 4 && groups.getChildCount() == 2);
        assertEquals(Color.WHITE, ((TextView) groups.getChildAt(1).findViewById(R.id.tv_group_name)).getCurrentTextColor());
        assertNotNull("a mode's icon (hotpad_icon_01)", ((ImageView) modes.getChildAt(0).findViewById(R.id.device_icon)).getDrawable());
        // a tap on a mode's or a group's name lands on the row's tap area
        assertTrue(tapAreaHolds(modes.getChildAt(2), R.id.device_item, R.id.tv_device_name));
        assertTrue(tapAreaHolds(groups.getChildAt(1), R.id.item_layout, R.id.tv_group_name));
        SocketManager.getManager().logout();                                        // no heartbeat outlives the test
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    private static boolean tapAreaHolds(View row, int area, int name) {
        Rect tap = new Rect();
        Rect text = new Rect();
        row.findViewById(area).getGlobalVisibleRect(tap);
        row.findViewById(name).getGlobalVisibleRect(text);
        return tap.contains(text.centerX(), text.centerY());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}

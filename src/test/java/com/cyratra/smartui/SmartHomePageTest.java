package com.cyratra.smartui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.cyratra.launcher.fragment.SmartHomeFragment;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;
import com.cyratra.smartui.db.dao.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * J22 (screens): the launcher's smart-home page hosts the smartui navigation graph; its main screen lists the
 * floors and rooms of the smart-home database with their appliances, and a tap on an appliance opens its console.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomePageTest {

    @Test
    public void smartHomePageListsTheRoomsAppliancesAndOpensAConsole() throws Exception {
        MusicApplication app = MusicApplication.getInstance();
        SmartUI.getInstance().init(app);                       // what a smart ROM's start does before the page shows
        // a device with no appliances yet (the smart-home database is one for the whole JVM)
        DaoManager.getInstance(app).getDaoSession().getApplianceDao().deleteAll();
        IotFloor floor = new IotFloor(null, "1F,一楼", null, false);
        DaoManager.getInstance(app).getDaoSession().getIotFloorDao().insert(floor);
        FloorAreaDataManager.getInstance().addZone(floor, "客厅");
        IotZone zone = FloorAreaDataManager.getInstance().getZoneListInfo(floor).get(0);
        Appliance lamp = new Appliance().setApplianceId("rgb-1").setApplianceTypes(new String[]{"LIGHT_RGB"})
                .setFriendlyName("彩灯").setFloorId(floor.getFloorId()).setZoneId(zone.getZoneId());
        lamp.setLinkType(LinkType.RS485);
        DeviceManager.getInstance().addDevice(lamp);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SmartHomeFragment()).commitNow();
        waitFor(() -> {
            RecyclerView g = activity.findViewById(R.id.devicesList);
            return g != null && g.getAdapter() != null && g.getAdapter().getItemCount() == 1 && g.getChildCount() == 1;
        });
        RecyclerView grid = activity.findViewById(R.id.devicesList);
        RecyclerView rooms = activity.findViewById(R.id.itemList);
        assertEquals("1F", ((TextView) rooms.getChildAt(0).findViewById(R.id.rootItemName)).getText().toString());
        assertEquals("客厅", ((TextView) rooms.getChildAt(1).findViewById(R.id.childItemName)).getText().toString());
        assertEquals("彩灯", ((TextView) grid.getChildAt(0).findViewById(R.id.deviceName)).getText().toString());

        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.mainHostFragment);
        assertEquals(R.id.deviceCtrlFragment, nav.getCurrentDestination().getId());
        waitFor(() -> activity.findViewById(R.id.smart_ctrl_page_title) != null);
        assertEquals("彩灯", ((TextView) activity.findViewById(R.id.smart_ctrl_page_title)).getText().toString());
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

package com.cyratra.settings.newSetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.factory.DeviceFactory;
import com.cyratra.iotrs485.factory.IDeviceCreateFactory;
import com.cyratra.iotrs485.handle.DeviceDataSaveManger;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;
import com.cyratra.settings.smartHome.DeviceManager;
import com.cyratra.settings.smartHome.FloorAreaDataManager;
import com.cyratra.settings.smartHome.IFloorAreaData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * J22, the smart-home set-up from settings: the app's first start fills the floor list and the device
 * types; the user adds a floor (which brings its default rooms) and, in a room, a device of a listed type.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeSetupTest {

    @BeforeClass
    public static void mainProcess() {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new java.io.File("src/test/resources/proc").getAbsolutePath());
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView laidOut(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 600);
        return list;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text's real widths
    public void aFloorAndADeviceAreAddedFromTheFilledLists() throws Exception {
        // the first start's set-up runs 5 s after the app starts
        int floorNames = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.floor_name).length;
        for (long end = System.currentTimeMillis() + 15000; FloorAreaDataManager.getInstance().getNotAddFloorData().size() < floorNames
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        List<IotFloor> before = FloorAreaDataManager.getInstance().getFloorData();
        Rs485DeviceManagerActivity hub = Robolectric.buildActivity(Rs485DeviceManagerActivity.class).setup().get();
        hub.findViewById(R.id.btn_smart_floor_config).performClick();
        RoomManagerActivity rooms = next(hub, RoomManagerActivity.class);
        rooms.findViewById(R.id.btn_add_floor).performClick();
        AddFloorActivity floors = next(rooms, AddFloorActivity.class);
        RecyclerView floorList = laidOut(floors, R.id.recyclerView);
        assertTrue(floorList.getAdapter().getItemCount() >= floorNames);
        floorList.getChildAt(0).performClick();
        assertNull(((ImageView) floorList.getChildAt(0).findViewById(R.id.floor_box)).getDrawable()); // nothing covers the tick
        floors.findViewById(R.id.btn_add_floor).performClick();
        List<IotFloor> added = FloorAreaDataManager.getInstance().getFloorData();
        assertEquals(before.size() + 1, added.size());
        IotFloor floor = added.get(0);
        for (IotFloor f : added) {
            boolean isNew = true;
            for (IotFloor b : before) {
                isNew &= !b.getFloorId().equals(f.getFloorId());
            }
            if (isNew) {
                floor = f;
            }
        }
        long zoneId = Long.parseLong(floor.getZoneInfo()[0]);

        // a tap on the floor's first room opens its device manager
        DeviceManagerActivity devices = Robolectric.buildActivity(DeviceManagerActivity.class, new Intent(rooms, DeviceManagerActivity.class)
                .putExtra(RoomManagerActivity.FLOOR_ID, floor.getFloorId()).putExtra(RoomManagerActivity.ZONE_ID, zoneId)).setup().get();
        devices.findViewById(R.id.btn_add_device).performClick();
        DeviceTypeListActivity types = next(devices, DeviceTypeListActivity.class);
        RecyclerView typeList = laidOut(types, R.id.smart_scene_device_list);
        assertEquals(types.getResources().getStringArray(R.array.appliance_type_code).length, typeList.getAdapter().getItemCount());
        typeList.getChildAt(0).findViewById(R.id.btn_device_item).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_device_name)).setText("书房灯");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();

        Appliance lamp = null;
        for (Appliance a : DeviceManager.getInstance().getDeviceListById(floor.getFloorId(), zoneId)) {
            lamp = "书房灯".equals(a.getDeviceName()) ? a : lamp;
        }
        assertEquals("LIGHT", lamp.getApplianceTypes()[0]);
        // the room's list shows it, its floor and room names side by side
        View row = laidOut(Robolectric.buildActivity(DeviceManagerActivity.class, devices.getIntent()).setup().get(), R.id.device_list_view).getChildAt(0);
        assertTrue(row.findViewById(R.id.tv_zone_name).getLeft() >= row.findViewById(R.id.tv_floor_name).getRight());
    }

    private static IotZone room(IotFloor floor, String name) {
        for (IFloorAreaData.ZoneItemData item : FloorAreaDataManager.getInstance().getZoneList(floor)) {
            if (item.zone != null && name.equals(item.zone.getZone())) {
                return item.zone;
            }
        }
        return null;
    }

    @Test
    public void aDefaultRoomDeletedOnOneFloorStaysOnTheOther() throws Exception {
        FloorAreaDataManager manager = FloorAreaDataManager.getInstance();
        for (long end = System.currentTimeMillis() + 15000; manager.getNotAddFloorData().size() < 2
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        // two floors added as the add-floor screen does, each with its default rooms
        List<IotFloor> floors = manager.getNotAddFloorData().subList(0, 2);
        for (IotFloor floor : floors) {
            floor.setIsAdd(true);
            manager.addFloor(floor);
            manager.makeDefaultArea(floor);
        }
        // the living room is deleted on the first floor only
        manager.deleteZone(floors.get(0), room(floors.get(0), "客厅"));
        assertNull(room(floors.get(0), "客厅"));
        assertNotNull(room(floors.get(1), "客厅"));
    }

    private static EditDevice learned(String attr, String code) {
        EditDevice action = new EditDevice();
        action.setAttr(attr);
        action.setControlCode(code);
        return action;
    }

    @Test
    public void aColourLampListsEveryCodeLearnedForIt() throws Exception {
        // a colour lamp as the add-device dialog stores it
        IDeviceCreateFactory factory = DeviceFactory.getInstance();
        factory.makeDevice();
        Device device = factory.setName("彩灯").setType("LIGHT_RGB").setDeviceId("rgb-lamp").build();
        IDeviceOperationManager store = DeviceOperationDbHelper.getInstance(RuntimeEnvironment.getApplication());
        store.addDevice(device);
        for (long end = System.currentTimeMillis() + 5000; store.getDevice("rgb-lamp") == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // its action screen saves the codes learned for "open" and "red"; the other colours stay unset
        DeviceItem item = new DeviceItem();
        item.setType("LIGHT_RGB");
        item.setTypeId("rgb-lamp");
        DeviceDataSaveManger.getInstance().registerAllDeviceDataSaveHandler();
        DeviceDataSaveManger.getInstance().getDeviceDataSaveManager("LIGHT_RGB").handleDeviceData(
                Arrays.asList(learned("open_Send_Cmd", "FF2A0800010101CB"), learned("red_send_cmd", "FF2A0800010107C5")), item);
        for (long end = System.currentTimeMillis() + 5000; !String.valueOf(store.getDevice("rgb-lamp").getControlData()).contains("FF2A0800010107C5")
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        // the lamp's code list shows both learned codes
        DeviceManager.getInstance().attachEditDevice(new Appliance().setApplianceId("rgb-lamp").setDeviceName("彩灯")
                .setApplianceTypes(new String[]{"LIGHT_RGB"}));
        EditDeviceControlCodeActivity codes = Robolectric.buildActivity(EditDeviceControlCodeActivity.class).setup().get();
        assertEquals(2, laidOut(codes, R.id.controlCodeList).getAdapter().getItemCount());
    }
}

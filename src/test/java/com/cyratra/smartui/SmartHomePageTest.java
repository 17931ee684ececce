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

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.handle.SocketDataSaveImp;
import com.cyratra.launcher.fragment.SmartHomeFragment;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotFloorDao;
import com.cyratra.music.bean.IotZone;
import com.cyratra.rs485settings.SerialPortManager;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smart.service.IotRs485Handler;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.DaoManager;
import com.cyratra.smartui.viewmodel.EditDeviceInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * J22 (screens): the launcher's smart-home page hosts the smartui navigation graph; its main screen lists the
 * floors and rooms of the smart-home database with their appliances, and a tap on an appliance opens its console.
 * The on and off requests of its RS485 appliances go through the RS485 device control to the bus.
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

    @Test
    public void aLampStillAnswersAfterADeviceWithoutCodesIsSwitched() throws Exception {
        Appliance lamp = storeRs485("rs485-lamp-1", "LIGHT", false, "{\"open_Send_Cmd\":\"FF2A080001010101\","
                + "\"close_Send_cmd\":\"FF2A080001010200\"}");
        // a lamp just added to a room, whose codes are not entered yet
        Appliance newLamp = storeRs485("rs485-lamp-2", "LIGHT", false, null);
        IotHandlerController controller = IotHandlerController.getInstance();
        withStates(states -> {
            controller.control(lamp, "TurnOnRequest");
            waitFor(() -> states.contains("rs485-lamp-1=ON"));
            controller.control(newLamp, "TurnOnRequest");
            waitFor(() -> states.toString().contains("rs485-lamp-2="));
            controller.control(lamp, "TurnOffRequest");
            waitFor(() -> states.contains("rs485-lamp-1=OFF"));
        });
    }

    @Test
    public void aLampsAnswerOnTheBusIsReportedAfterACurtainIsStopped() throws Exception {
        Appliance lamp = storeRs485("rs485-lamp-3", "LIGHT", true,
                "{\"open_Send_Cmd\":\"FF2A080003010101\",\"open_Reply_cmd\":\"FF2B080003010101\"}");
        Appliance curtain = storeRs485("rs485-curtain-1", "CURTAIN", false, "{\"stop_Send_Cmd\":\"FF2A080004010300\"}");
        IotHandlerController controller = IotHandlerController.getInstance();
        withStates(states -> {
            ShadowLog.clear();
            // the lamp answers on the bus, so its state waits for the answer
            controller.control(lamp, "TurnOnRequest");
            waitFor(() -> logged("LampDeviceControlDataHandler: onWriteFinish--->：true"));
            controller.control(curtain, "PauseRequest");
            waitFor(() -> logged("CurtainDeviceControlDataHandler: onWriteFinish--->：false"));
            ((SerialPortManager) DataHandleManager.getInstance()).onReadMessageCallback("FF2B080003010101");
            waitFor(() -> states.contains("rs485-lamp-3=ON"));
        });
    }

    @Test
    public void aSocketsAnswerToItsNewCodeIsReportedAfterTheCodeIsChanged() throws Exception {
        Appliance socket = storeRs485("rs485-socket-1", "SOCKET", true,
                "{\"open_Send_Cmd\":\"FF2A080005010101\",\"open_Reply_cmd\":\"FF2B080005010101\"}");
        IotHandlerController controller = IotHandlerController.getInstance();
        withStates(states -> {
            ShadowLog.clear();
            controller.control(socket, "TurnOnRequest");
            waitFor(() -> logged("SocketDeviceControlDataHandler: onWriteFinish--->：true"));
            ((SerialPortManager) DataHandleManager.getInstance()).onReadMessageCallback("FF2B080005010101");
            waitFor(() -> states.contains("rs485-socket-1=ON"));

            // a new open code and its answer are learned and saved in the device's code editor
            EditDevice open = new EditDevice();
            open.setAttr("open_Send_Cmd");
            open.setControlCode("FF2A080006010101");
            open.setResultCode("FF2B080006010101");
            DeviceItem item = new DeviceItem();
            item.setTypeId("rs485-socket-1");
            item.setType("SOCKET");
            item.setSupport(true);
            new SocketDataSaveImp().handleDeviceData(Collections.singletonList(open), item);

            states.clear();
            ShadowLog.clear();
            controller.control(socket, "TurnOnRequest");
            waitFor(() -> logged("SocketDeviceControlDataHandler: onWriteFinish--->：true"));
            ((SerialPortManager) DataHandleManager.getInstance()).onReadMessageCallback("FF2B080006010101");
            waitFor(() -> states.contains("rs485-socket-1=ON"));
        });
    }

    @Test
    public void aDeviceMovedToTheThirdFloorIsSavedThereBesideTheThirteenth() throws Exception {
        MusicApplication app = MusicApplication.getInstance();
        SmartUI.getInstance().init(app);
        IotFloorDao floors = DaoManager.getInstance(app).getDaoSession().getIotFloorDao();
        IotFloor third = new IotFloor(null, "3F,三楼", null, false);
        IotFloor thirteenth = new IotFloor(null, "13F,十三楼", null, false);
        floors.insert(third);
        floors.insert(thirteenth);
        try {
            FloorAreaDataManager.getInstance().addZone(third, "书房");
            // a lamp on the thirteenth floor
            Appliance lamp = storeRs485("rs485-lamp-moved", "LIGHT", false, null);
            lamp.setFloorId(thirteenth.getFloorId());
            ApplianceRepo.getInstance().save(lamp);
            // the lamp is moved to the third floor's study in its edit window, then saved
            lamp.setFloor("3F").setZone("书房");
            new EditDeviceInfoViewModel().saveApplianceChanged(lamp);
            waitFor(() -> ApplianceRepo.getInstance().findDeviceByDeviceId("rs485-lamp-moved").getFloorId() == third.getFloorId());
        } finally {
            floors.delete(third);
            floors.delete(thirteenth);
        }
    }

    /**
     * An RS485 device stored as adding it in a room does (its appliance and its device-table row); with its
     * codes it is then handed to device control, as saving its codes does.
     */
    private static Appliance storeRs485(String deviceId, String type, boolean answers, String codes) throws InterruptedException {
        Appliance appliance = new Appliance().setApplianceId(deviceId).setApplianceTypes(new String[]{type}).setFriendlyName(deviceId);
        appliance.setLinkType(LinkType.RS485);
        ApplianceRepo.getInstance().save(appliance);
        IDeviceOperationManager table = DeviceOperationDbHelper.getInstance(MusicApplication.getInstance());
        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setName(deviceId);
        device.setType(type);
        device.setIsSupportCallback(answers);
        device.setControlData(codes);
        table.addDevice(device);
        waitFor(() -> table.getDevice(deviceId) != null);
        if (codes != null) {
            ((IotRs485Handler) IotHandlerController.getInstance().getHandler(LinkType.RS485)).initDeviceControl();
        }
        return appliance;
    }

    private interface Steps {
        void run(List<String> states) throws Exception;
    }

    /**
     * Runs the steps while "id=turnOnState" of every state report is collected (the event object is
     * shared, so it is read at once).
     */
    private static void withStates(Steps steps) throws Exception {
        List<String> states = new CopyOnWriteArrayList<>();
        IotHandlerResultCallBack.OnUpdateViewListener listener = event -> {
            if (event.what == 3001) {
                Appliance appliance = (Appliance) event.getData();
                states.add(appliance.getApplianceId() + "=" + appliance.getAttrString("turnOnState"));
            }
        };
        IotHandlerController.getInstance().setOnUpdateViewListener(listener);
        try {
            steps.run(states);
        } finally {
            IotHandlerController.getInstance().removeOnUpdateViewListener(listener);
        }
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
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

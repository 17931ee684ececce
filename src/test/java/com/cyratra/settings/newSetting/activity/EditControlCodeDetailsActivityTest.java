package com.cyratra.settings.newSetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.LampRgbDevice;
import com.cyratra.iotrs485.factory.DeviceFactory;
import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.R;
import com.cyratra.rs485settings.SerialPortManager;
import com.cyratra.settings.smartHome.DeviceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Learning a device's control code from the bus: with "learn control code" chosen, the next frame
 * read from the RS485 port fills the code field, and saving hands it back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class EditControlCodeDetailsActivityTest {

    @BeforeClass
    public static void mainProcess() {
        // as the program's start does: the app reads its process name from the cmdline file kept for it
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new java.io.File("src/test/resources/proc").getAbsolutePath());
        }
    }

    @Test
    public void codeReadFromTheBusIsLearned() {
        DeviceItem lamp = new DeviceItem();
        lamp.setType("LIGHT");
        lamp.setSupport(false);
        DeviceManager.getInstance().setEditDeviceItem(lamp);

        EditControlCodeDetailsActivity screen = Robolectric.buildActivity(EditControlCodeDetailsActivity.class).setup().get();
        screen.findViewById(R.id.btn_control_code).performClick();
        // a frame on the bus, as the port's read thread hands it on
        ((SerialPortManager) DataHandleManager.getInstance()).onReadMessageCallback("FF2A0800010102CA");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FF2A0800010102CA", ((EditText) screen.findViewById(R.id.input_control_code)).getText().toString());

        screen.findViewById(R.id.btn_submit).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("FF2A0800010102CA", result.getStringExtra(EditControlCodeDetailsActivity.CONTROL_CODE_KEY));
    }

    /** The screen's start of the given page, past what the app started meanwhile. */
    private static Intent started(android.app.Activity from, Class<?> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !page.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void aLearnedSaturationDownCodeIsStoredWithItsAnswer() throws Exception {
        // an RGB lamp on the bus, with no codes stored yet
        IDeviceOperationManager devices = DeviceOperationDbHelper.getInstance(RuntimeEnvironment.getApplication());
        DeviceFactory.getInstance().makeDevice();
        Device stored = DeviceFactory.getInstance().setName("彩灯").setFloor("一楼").setZone("客厅")
                .setType("LIGHT_RGB").setDeviceId(new RandomId().randomId()).build();
        devices.addDevice(stored);
        String id = stored.getDeviceId();
        for (long end = System.currentTimeMillis() + 5000; devices.getDevice(id) == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        DeviceManager.getInstance().attachEditDevice(new Appliance().setApplianceId(id).setDeviceName("彩灯")
                .setApplianceTypes(new String[]{"LIGHT_RGB"}));

        // the lamp answers its codes: "supported", next, then the saturation-down row
        Intent start = new Intent().putExtra("deviceId", id).putExtra("deviceType", "LIGHT_RGB");
        EditControlCodeActivity support = Robolectric.buildActivity(EditControlCodeActivity.class, start).setup().get();
        support.findViewById(R.id.btn_support).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a tap is taken once per frame
        support.findViewById(R.id.btn_next).performClick();
        Intent toActions = started(support, EditDeviceActionActivity.class);
        EditDeviceActionActivity actions = Robolectric.buildActivity(EditDeviceActionActivity.class, toActions).setup().get();
        RecyclerView rows = actions.findViewById(R.id.deviceActionListView);
        View saturationDown = null;
        for (int p = 0; saturationDown == null && p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1024, 600);
            View row = rows.getLayoutManager().findViewByPosition(p);
            saturationDown = "饱和度减".equals(((TextView) row.findViewById(R.id.tv_action_name)).getText().toString()) ? row : null;
        }
        saturationDown.findViewById(R.id.btn_action_item).performClick();

        // its code and its answer are entered and saved
        Intent toDetails = started(actions, EditControlCodeDetailsActivity.class);
        EditControlCodeDetailsActivity details = Robolectric.buildActivity(EditControlCodeDetailsActivity.class, toDetails).setup().get();
        ((EditText) details.findViewById(R.id.input_control_code)).setText("FF2508000101065A");
        ((EditText) details.findViewById(R.id.input_callback_code)).setText("FF2A0800010106CA");
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.btn_submit).performClick();
        shadowOf(actions).receiveResult(toDetails, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        actions.findViewById(R.id.btn_save).performClick();

        LampRgbDevice lamp = null;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            String data = devices.getDevice(id).getControlData();
            lamp = data == null ? null : GsonUtil.fromJson(data, LampRgbDevice.class);
            if (lamp != null && "FF2508000101065A".equals(lamp.getSaturation_decrease_send_cmd())) {
                break;
            }
        }
        assertNotNull(lamp);
        assertEquals("FF2508000101065A", lamp.getSaturation_decrease_send_cmd());
        assertEquals("FF2A0800010106CA", lamp.getSaturation_decrease_reply_cmd());
        assertEquals(null, lamp.getSaturation_increase_reply_cmd());
    }
}

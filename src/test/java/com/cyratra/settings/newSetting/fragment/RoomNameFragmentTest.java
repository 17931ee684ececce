package com.cyratra.settings.newSetting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.stubserver.airplay.AirPlayApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * J14 AirPlay name: renaming room 1 on the settings screen's room-name page renames the device for
 * the AirPlay app (its service, bound by AirPlayOperationServerImp, is the host's stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomNameFragmentTest {
    static {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void theNewRoomNameBecomesTheAirPlayName() {
        SPUtil sp = SPUtil.getIntance(RuntimeEnvironment.getApplication());
        String machineName = sp.getString("MATHINE_NAME", null);
        String roomName = sp.getString("persist.yz.room1.name", null);
        try {
            NewSettingActivity activity = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
            RecyclerView menu = activity.findViewById(R.id.show_setting_menu);
            shadowOf(Looper.getMainLooper()).idle();
            menu.findViewHolderForAdapterPosition(7).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            View row = activity.findViewById(R.id.area1_name_ll);
            assertTrue(row.getWidth() > 0); // the row the user taps
            row.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("确定", ((TextView) dialog.findViewById(R.id.area_name_confirm)).getText().toString());
            ((EditText) dialog.findViewById(R.id.area_name_ed)).setText("书房");
            dialog.findViewById(R.id.area_name_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("书房", AirPlayApp.name);
        } finally {
            // the app's preferences outlive the test in this JVM: the names go back
            sp.put("MATHINE_NAME", machineName);
            sp.put("persist.yz.room1.name", roomName);
        }
    }
}

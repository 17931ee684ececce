package com.cyratra.launcher.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.ProgramStart;
import com.cyratra.music.R;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** J06 on the home's main page: its area buttons give control to area 2, to both areas (sync) and back to area 1. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    @BeforeClass
    public static void host() {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @After
    public void areaOneControlsAgain() {
        AreaManager.getInstance().setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
    }

    @Test
    public void theAreaButtonsSwitchTheControl() {
        MorePageActivity home = Robolectric.buildActivity(MorePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AreaManager areas = AreaManager.getInstance();

        home.findViewById(R.id.btn_area2).performClick();
        assertTrue(areas.isArea2Control());
        home.findViewById(R.id.btn_syn).performClick();
        assertTrue(areas.isSynControl());
        home.findViewById(R.id.btn_area1).performClick();
        assertTrue(areas.isArea1Control());
    }
}

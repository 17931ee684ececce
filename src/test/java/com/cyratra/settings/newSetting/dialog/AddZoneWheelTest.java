package com.cyratra.settings.newSetting.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyratra.music.R;
import com.pl.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddZoneWheelTest {
    @Test
    public void theZonePickedOnTheWheelIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        String[] zones = app.getResources().getStringArray(R.array.default_zone);
        List<String> added = new ArrayList<>();
        AddZoneDialog dialog = new AddZoneDialog(app);
        dialog.setOnAddZoneNameListener(added::add);
        dialog.show();

        // the wheel shows the preset zones, the first one selected
        WheelView wheel = dialog.findViewById(R.id.constantZoneList);
        assertEquals(zones[0], wheel.getSelectedText());
        // dragging up by one row (a 500 px wheel of 5 rows) turns the wheel to the next zone
        wheel.layout(0, 0, 200, 500);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 200, 0));
        assertEquals(zones[1], wheel.getSelectedText());

        // with no typed name, submit reports the wheel's zone
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(zones[1].replaceAll(" ", ""), added.get(0));
    }
}

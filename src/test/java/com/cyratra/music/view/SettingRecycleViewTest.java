package com.cyratra.music.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list is never taller than 400 pixels; an exact height up to that is kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingRecycleViewTest {

    @Test
    public void anExactHeightIsCappedAt400() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingRecycleView list = new SettingRecycleView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);

        list.measure(width, View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        assertEquals(400, list.getMeasuredHeight());
        list.measure(width, View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(300, list.getMeasuredHeight());
    }
}

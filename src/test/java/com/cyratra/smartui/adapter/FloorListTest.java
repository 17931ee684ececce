package com.cyratra.smartui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.music.bean.IotFloor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloorListTest {
    @Test
    public void theFloorListShowsEachFloorAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FloorAdapter adapter = new FloorAdapter();
        adapter.bindToRecyclerView(list);
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> tapped.add(position));
        adapter.replaceData(Arrays.asList(new IotFloor(1L, "1F,east", null, false), new IotFloor(2L, "2F", null, false)));

        // a row fills the list's height (the row layout is match_parent), so the list shows one floor at a time
        layout(list);
        assertEquals("1F", shownName(list));
        list.scrollToPosition(1);
        layout(list);
        assertEquals("2F", shownName(list));
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1), tapped);
    }

    /** A scene marked for deletion stays marked when its row is drawn again, and a second tap unmarks it. */
    @Test
    public void aMarkedSceneStaysMarkedWhenItsRowIsRebound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CustomScene scene = new CustomScene();
        scene.setName("回家");
        scene.setItemType("normal");
        CustomSceneAdapter adapter = new CustomSceneAdapter(new ArrayList<>(Arrays.asList(scene)));
        list.setAdapter(adapter);
        adapter.setLongClickState(true);
        layout(list);

        list.getChildAt(0).performClick();
        adapter.notifyDataSetChanged();
        layout(list);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check_delete)).isChecked());
        list.getChildAt(0).performClick();
        assertEquals(0, adapter.getDeleteItemList().size());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String shownName(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }
}

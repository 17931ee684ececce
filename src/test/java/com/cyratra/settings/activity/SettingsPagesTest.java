package com.cyratra.settings.activity;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import com.cyratra.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** The settings pages the hotel homes open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    static {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void storageWithLessThanAGigabyteFreeShowsTheUsedSpace() {
        // 2 GB in all, 0.5 GB of it free (blocks of 4096 bytes)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 524288, 131072, 131072);
        StorageSpaceActivity activity = Robolectric.buildActivity(StorageSpaceActivity.class).setup().get();
        assertEquals("1.50 GB", ((TextView) activity.findViewById(R.id.tv_user_storage_space_size)).getText().toString());
    }
}

package com.cyratra.light.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.smartui.db.dao.CustomSceneRepo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A light-scene alarm: the LIGHT_SCENE_ALARM broadcast reaches SceneReceiver (manifest), which runs
 * the stored scene and sends its light frame (88, address, level, 00, 99) to the RS485 port.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneReceiverTest {

    @BeforeClass
    public static void mainProcess() {
        // as the program's start does: the app reads its process name from the cmdline file kept for it
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new java.io.File("src/test/resources/proc").getAbsolutePath());
        }
    }

    @Test
    public void alarmSendsTheScenesLightFrame() {
        CustomScene scene = new CustomScene();
        scene.setName("阅读");
        scene.setItemType("normal");
        scene.setDaliAddress("7");
        scene.setDaliControlCode("120");
        scene.setAlarmEnabled(true);
        scene.setDaysOfWeek(128);
        CustomSceneRepo.getInstance().addScene(scene);

        ShadowLog.clear();
        MusicApplication app = MusicApplication.getInstance();
        app.sendBroadcast(new Intent("com.cyratra.music.action.LIGHT_SCENE_ALARM")
                .setPackage(app.getPackageName())
                .putExtra("alarmData", scene.getId().longValue()));
        shadowOf(Looper.getMainLooper()).idle();

        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            sent |= item.msg != null && item.msg.contains("写入的数据：8807780099");
        }
        assertTrue("light frame written to the bus", sent);
    }
}

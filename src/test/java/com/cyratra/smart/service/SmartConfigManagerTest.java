package com.cyratra.smart.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.settings.smartHome.FloorAreaDataManager;
import com.cyratra.settings.smartHome.InterfaceValueManager;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.smart.service.scene.SmartSceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Importing the smart-home config file (smartConfig.ini from a USB stick): the old scenes are
 * cleared, each [scene:...] section becomes a stored smart scene holding its bus control code,
 * and smart scenes are switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartConfigManagerTest {

    @Test
    public void aRoomNameTwoFloorsShareIsImported() throws Exception {
        // the room screen has given two floors a study each
        FloorAreaDataManager rooms = FloorAreaDataManager.getInstance();
        for (long end = System.currentTimeMillis() + 15000; rooms.getNotAddFloorData().size() < 2
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        for (IotFloor floor : rooms.getNotAddFloorData().subList(0, 2)) {
            rooms.addZone(floor, "书房");
        }
        File usb = Files.createTempDirectory("usb").toFile();
        Files.write(new File(usb, "smartConfig.ini").toPath(), "[floor:1楼]\n[room:书房]\n".getBytes(StandardCharsets.UTF_8));

        final CountDownLatch done = new CountDownLatch(1);
        SmartConfigManager manager = SmartConfigManager.getInstance();
        manager.setSmartConfigListener(new ISmartConfigManager.OnSmartConfigOperationListener() {
            @Override public void onImportInSuccess() { done.countDown(); }
            @Override public void onImportInFailure() { }
            @Override public void onImportOutSuccess() { }
            @Override public void onImportOutFailure() { }
        });
        manager.setImportInPath(usb.getAbsolutePath());
        manager.configImportIn();
        assertTrue("import succeeded", done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void importedSceneIsStoredWithItsControlCode() throws Exception {
        File usb = Files.createTempDirectory("usb").toFile();
        Files.write(new File(usb, "smartConfig.ini").toPath(), ("[scene:回家]\n"
                + "control_code=FF250800010101D7\n"
                + "trigger_code=FF250800010102D6\n"
                + "icon=home\n").getBytes(StandardCharsets.UTF_8));

        final CountDownLatch done = new CountDownLatch(1);
        SmartConfigManager manager = SmartConfigManager.getInstance();
        manager.setSmartConfigListener(new ISmartConfigManager.OnSmartConfigOperationListener() {
            @Override public void onImportInSuccess() { done.countDown(); }
            @Override public void onImportInFailure() { }
            @Override public void onImportOutSuccess() { }
            @Override public void onImportOutFailure() { }
        });
        manager.setImportInPath(usb.getAbsolutePath());
        manager.configImportIn();
        assertTrue("import finished", done.await(20, TimeUnit.SECONDS));

        List<SmartScene> scenes = SmartSceneManager.getInstance().getAllSmartScene(false);
        assertEquals(1, scenes.size());
        assertEquals("回家", scenes.get(0).getName());
        assertEquals("home", scenes.get(0).getIcon());
        assertTrue(scenes.get(0).getControlData().contains("FF250800010101D7"));
        assertTrue(SettingUtils.getInstance(MusicApplication.getInstance()).isOpenSmartScene());
    }

    /** A scene's voice tips line is read as the tips, not as the interface's ip. */
    @Test
    public void importedSceneKeepsItsVoiceTips() throws Exception {
        assertTrue("import finished", importFile("[scene:离家]\n"
                + "control_code=FF250800010103D5\n"
                + "icon=leave\n"
                + "tips=再见\n", true));

        SmartScene scene = SmartSceneManager.getInstance().getAllSmartScene(false).get(0);
        assertEquals("再见", scene.getVoiceTips());
        assertNotEquals("再见", InterfaceValueManager.getInstance().getProtocolItemValue(InterfaceValueManager.ADDRESS));
    }

    /** A device on a floor this panel doesn't have ends the import with a failure report. */
    @Test
    public void importOfUnknownFloorReportsFailure() throws Exception {
        assertTrue("failure reported", importFile("[floor:9楼]\n"
                + "\t[room:客厅]\n"
                + "\t\t[device:吊灯]\n"
                + "\t\t\ttype=LIGHT\n", false));
    }

    /** Imports the text as smartConfig.ini from a USB folder; true when the wanted outcome came. */
    private static boolean importFile(String text, final boolean success) throws Exception {
        File usb = Files.createTempDirectory("usb").toFile();
        Files.write(new File(usb, "smartConfig.ini").toPath(), text.getBytes(StandardCharsets.UTF_8));
        final CountDownLatch done = new CountDownLatch(1);
        SmartConfigManager manager = SmartConfigManager.getInstance();
        manager.setSmartConfigListener(new ISmartConfigManager.OnSmartConfigOperationListener() {
            @Override public void onImportInSuccess() { if (success) done.countDown(); }
            @Override public void onImportInFailure() { if (!success) done.countDown(); }
            @Override public void onImportOutSuccess() { }
            @Override public void onImportOutFailure() { }
        });
        manager.setImportInPath(usb.getAbsolutePath());
        manager.configImportIn();
        return done.await(20, TimeUnit.SECONDS);
    }
}

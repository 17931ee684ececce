package com.cyratra.smart.service.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.DaoManager;
import com.cyratra.smartui.db.dao.SmartSceneRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A smart scene kept in the smart-home database: its linked devices (stored as their ids), its
 * music and play action come back from the table, the scene is found by its device, and clearing
 * the scenes (as a config import does) removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSceneManagerTest {

    @Test
    public void sceneIsStoredWithItsDevicesAndMusic() {
        Appliance lamp = new Appliance();
        lamp.setDeviceName("客厅灯");
        lamp.setApplianceId("lamp-1");
        lamp.setApplianceTypes(new String[]{"LIGHT"});
        lamp.setLinkType(LinkType.RS485);
        ApplianceRepo.getInstance().save(lamp);

        ISmartSceneManager manager = SmartSceneManager.getInstance();
        SmartScene scene = manager.make();
        scene.setName("回家");
        scene.setSceneAppliance(Collections.singletonList(lamp));
        scene.setSceneMusic("{\"type\":1}");
        scene.setMusicAction(SmartSceneManager.MUSIC_ACTION_PLAY_FLAG);
        scene.setCycle(true);
        manager.addSmartScene(scene);

        // read back from the table, not from the session's cache
        DaoManager.getInstance(MusicApplication.getInstance()).getDaoSession().clear();
        SmartScene stored = SmartSceneRepo.getInstance().loadByAppliance(lamp);
        assertEquals("回家", stored.getName());
        assertEquals("lamp-1", stored.getSceneAppliance().get(0).getApplianceId());
        assertEquals("{\"type\":1}", stored.getSceneMusic());
        assertEquals("music_play", stored.getMusicAction());
        assertTrue(stored.isCycle());
        assertEquals(LinkType.RS485, stored.getLinkType());

        manager.deleteAll();
        assertTrue(manager.getAllSmartScene(false).isEmpty());
        assertEquals(LinkType.add, manager.getAllSmartScene(true).get(0).getLinkType());
    }
}

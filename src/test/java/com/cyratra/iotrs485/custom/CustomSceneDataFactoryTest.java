package com.cyratra.iotrs485.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyratra.music.bean.CustomScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The light frames sent over the bus: 88, address, value, 00, 99. */
@RunWith(RobolectricTestRunner.class)
public class CustomSceneDataFactoryTest {
    private final CustomSceneDataFactory factory = CustomSceneDataFactory.getInstance();

    @Test
    public void brightnessGoesToAllLightsOrToTheScenesAddress() {
        CustomSceneDataFactory.current_seek_bar = CustomSceneDataFactory.SEEK_BAR_CONTROL_ALL;
        assertArrayEquals(new byte[]{(byte) 0x88, (byte) 0xFE, 120, 0, (byte) 0x99},
                factory.createGlobalCustomControlData(120));

        CustomScene scene = new CustomScene();
        scene.setSceneType("group");
        scene.setSrcAddress("5");
        scene.setDaliControlCode("370");
        scene.setDaliAddress("7");
        List<byte[]> ct = factory.createCtControlData(scene);
        // colour temperature 370 = 0x0172: low byte, high byte, then the address commands
        assertEquals(6, ct.size());
        assertArrayEquals(new byte[]{(byte) 0x88, (byte) 0xA3, 0x72, 0, (byte) 0x99}, ct.get(0));
        assertArrayEquals(new byte[]{(byte) 0x88, (byte) 0xC3, 0x01, 0, (byte) 0x99}, ct.get(1));
        assertArrayEquals(new byte[]{(byte) 0x88, 0x07, (byte) 0xE7, 0, (byte) 0x99}, ct.get(3));

        // group 5 packs into 100 0101 0
        CustomSceneDataFactory.current_seek_bar = CustomSceneDataFactory.SEEK_BAR_CONTROL_SCENE;
        assertEquals((byte) 0x8A, factory.createGlobalCustomControlData(50)[1]);
    }

    @Test
    public void aSceneWithoutAnAddressSendsNoFrame() {
        CustomScene reading = new CustomScene();
        reading.setDaliAddress("7");
        reading.setDaliControlCode("120");
        assertArrayEquals(new byte[]{(byte) 0x88, 0x07, 0x78, 0, (byte) 0x99}, factory.createControlData(reading));

        // a scene whose light address is not set yet: the callers write nothing for it
        CustomScene unset = new CustomScene();
        unset.setDaliControlCode("200");
        assertNull(factory.createControlData(unset));
    }
}

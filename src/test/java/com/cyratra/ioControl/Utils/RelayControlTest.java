package com.cyratra.ioControl.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The panel's relays: toggling relay 1 drives its GPIO pin (PH04 = gpio228) high, toggling again
 * low. The GPIO folder is pointed at a folder on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayControlTest {
    private static File gpio;

    @BeforeClass
    public static void gpioFolder() throws Exception {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
        gpio = Files.createTempDirectory("gpio").toFile();
        new File(gpio, "gpio228").mkdirs();
        new File(gpio, "gpio362").mkdirs();
        System.setProperty("cyratra.gpio.dir", gpio.getAbsolutePath());
    }

    private static String pin(String name) throws Exception {
        return new String(Files.readAllBytes(new File(gpio, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void relayOneFollowsItsPin() throws Exception {
        RelayControl relays = RelayControl.getInstance();
        assertTrue(relays.relay1Control());
        assertEquals("out", pin("gpio228/direction"));
        assertEquals("1", pin("gpio228/value"));
        relays.relay1Control();
        assertEquals("0", pin("gpio228/value"));
    }
}

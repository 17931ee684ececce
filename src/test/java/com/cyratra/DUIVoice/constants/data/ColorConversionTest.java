package com.cyratra.DUIVoice.constants.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A spoken light colour (J26 smart home by voice) becomes the RGB value sent to the light: the
 * first colour word found in a fixed order wins, and an unknown colour gives no value.
 */
public class ColorConversionTest {

    @Test
    public void spokenColourBecomesRgb() {
        assertEquals("#0000FF", ColorConversion.getRGBValue("蓝色"));
        assertEquals("#A020F0", ColorConversion.getRGBValue("把灯调成紫色"));
        assertEquals("#FF0000", ColorConversion.getRGBValue("橙红色"));
        assertEquals("", ColorConversion.getRGBValue("粉色"));
    }
}

package com.cyratra.iotrs485.local485;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Count485ValueTest {
    @Test
    public void replyFrameCarriesLengthAndChecksum() {
        // the worked example of the class's own comment: bytes sum to 0x135, 255 - 0x35 = 0xca
        assertEquals("FF2A0800010102ca", Count485Value.getIntence().compute("0102"));
        assertEquals(Count485Value.getIntence().compute("0102"), Count485Value.getIntence().compute("0102", ""));
        // the length counts the data bytes too
        assertEquals("FF2A09", Count485Value.getIntence().compute("0102", "05").substring(0, 6));
    }
}

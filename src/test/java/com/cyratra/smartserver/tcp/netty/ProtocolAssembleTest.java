package com.cyratra.smartserver.tcp.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyratra.smartui.utils.Hex;

import org.junit.Test;

/** The IoT gateway frame: head FF494F54, two-byte length, data, XOR check byte. */
public class ProtocolAssembleTest {

    @Test
    public void frameIsHeadLengthDataAndCheckByte() throws Exception {
        // the worked example of the class's own comment: 02 ^ 61 ^ 62 = 01
        assertEquals("FF494F540002616201", Hex.byteArrToHex(ProtocolAssemble.encode("ab")));
        assertEquals("{\"type\":\"x\"}", ProtocolAssemble.decode(ProtocolAssemble.encode("{\"type\":\"x\"}")));
    }

    @Test
    public void foreignOrShortFramesAreRefused() throws Exception {
        assertNull(ProtocolAssemble.decode(Hex.hexToByteArr("FF494F5500026162")));   // wrong head
        assertNull(ProtocolAssemble.decode(Hex.hexToByteArr("FF494F5400056162")));   // shorter than its length
        assertNull(ProtocolAssemble.decode(Hex.hexToByteArr("FF494F")));
    }
}

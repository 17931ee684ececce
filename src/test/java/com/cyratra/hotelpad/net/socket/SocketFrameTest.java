package com.cyratra.hotelpad.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cyratra.hotelpad.net.socket.entity.SendData;
import com.cyratra.hotelpad.net.socket.header.XHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The hotel pad's long-socket frames: a 15-byte header whose length counts the header, then a UTF-8 body. */
@RunWith(RobolectricTestRunner.class)
public class SocketFrameTest {

    @Test
    public void frameHeaderGivesBodyLengthAndRoute() {
        String body = "{\"token\":\"t1\",\"data\":{\"uid\":\"房间\"}}";
        byte[] frame = new SendData((short) 1, (short) 1, body).parse();
        int bodyBytes = body.getBytes(StandardCharsets.UTF_8).length;
        assertEquals(15 + bodyBytes, frame.length);

        MyReaderProtocol protocol = new MyReaderProtocol();
        byte[] head = Arrays.copyOf(frame, protocol.getHeaderLength());
        assertEquals(bodyBytes, protocol.getBodyLength(head, ByteOrder.BIG_ENDIAN));

        XHeader header = new XHeader();
        header.decode(ByteBuffer.wrap(head));
        assertEquals(0x1f, header.getFlag());
        assertEquals(1, header.getServiceId());
        assertEquals(1, header.getCommandId());
        assertEquals(body, new String(frame, 15, bodyBytes, StandardCharsets.UTF_8));
    }

    @Test
    public void shortHeaderHasNoBodyAndFramesTakeNewSequenceNumbers() {
        assertEquals(0, new MyReaderProtocol().getBodyLength(new byte[10], ByteOrder.BIG_ENDIAN));
        SendData a = new SendData((short) 1, (short) 3, "");
        SendData b = new SendData((short) 1, (short) 3, "");
        a.parse();
        b.parse();
        assertNotEquals(a.getHead().getSeqnum(), b.getHead().getSeqnum());
    }
}

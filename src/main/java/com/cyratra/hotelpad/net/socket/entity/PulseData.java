/*
 * Builds the pulse packet for the socket library. Each parse call creates a fresh header with
 * service 1 and command 3. It returns the 15-byte header followed by the UTF-8 body. The body
 * stays empty, so every call yields 15 bytes.
 */
package com.cyratra.hotelpad.net.socket.entity;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.cyratra.hotelpad.net.socket.header.DefaultXHeader;
import com.cyratra.hotelpad.net.socket.header.XHeader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class PulseData implements IPulseSendable {
    private String str = "";
    private DefaultXHeader xHeader;
    protected short serviceId = 0x01;
    protected short commandId = 0x03;

    public PulseData() {
    }


    /**
     * Null until parse has run; each parse replaces it with a new header.
     */
    public XHeader getHeader() {
        return xHeader;
    }

    @Override
    public byte[] parse() {
        byte[] bodyBytes = str.getBytes(Charset.forName("utf-8"));
        xHeader = new DefaultXHeader(serviceId, commandId);
        xHeader.setLength(15 + bodyBytes.length);
        ByteBuffer headBuffer = xHeader.encode();
        ByteBuffer byteBuffer = ByteBuffer.allocate(15 + bodyBytes.length);

        byteBuffer.put(headBuffer.array());
        byteBuffer.put(bodyBytes);

        return byteBuffer.array();
    }
}

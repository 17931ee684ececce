/*
 * Frames one outgoing socket message. The constructor stores the service id, command id and text.
 * parse encodes the text as UTF-8 and builds a new header whose length counts the 15 header bytes
 * plus the body. It returns the header followed by the body and caches that array, which getData
 * and getHead expose afterwards.
 */
package com.cyratra.hotelpad.net.socket.entity;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.cyratra.hotelpad.net.socket.header.DefaultXHeader;
import com.cyratra.hotelpad.net.socket.header.XHeader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class SendData implements ISendable {


    private String str = "";

    private DefaultXHeader xHeader;

    private short serverId;
    private short commandId;

    public SendData(short serviceId, short commandId, String str) {
        this.serverId = serviceId;
        this.commandId = commandId;
        // A null text leaves the empty default, giving a header-only 15-byte packet.
        if (str != null) {
            this.str = str;
        }
    }

    private byte[] cache;

    public XHeader getHead() {
        return xHeader;
    }

    public byte[] getData() {
        return cache;
    }

    @Override
    public byte[] parse() {
        byte[] bodyBytes = str.getBytes(Charset.forName("utf-8"));
        xHeader = new DefaultXHeader(serverId, commandId);
        xHeader.setLength(15 + bodyBytes.length);
        ByteBuffer headBuffer = xHeader.encode();
        ByteBuffer byteBuffer = ByteBuffer.allocate(15 + bodyBytes.length);

        byteBuffer.put(headBuffer.array());
        byteBuffer.put(bodyBytes);
        this.cache = byteBuffer.array();
        return this.cache;
    }
}

/*
 * Tells the socket library how to split incoming frames: each frame opens with a fixed 15-byte
 * header, and the header's decoded length counts the whole frame, so the body length is that
 * length minus 15.
 */
package com.cyratra.hotelpad.net.socket;

import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.cyratra.hotelpad.net.socket.header.XHeader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class MyReaderProtocol implements IReaderProtocol {
    @Override
    public int getHeaderLength() {
        return 15;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        if (header != null && header.length >= getHeaderLength()) {
            ByteBuffer bb = ByteBuffer.wrap(header);
            XHeader xHeader = new XHeader();
            xHeader.decode(bb);
            return xHeader.getLength() - getHeaderLength();
        }
        return 0;
    }

}

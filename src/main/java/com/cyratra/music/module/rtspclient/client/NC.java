/*
 * The framing of the multi-room control link between devices (NetClientSession): every packet
 * starts with PackBegin, then a 4-byte length, the command byte, data, a 2-byte index, two zero
 * bytes and PackEnd. NetData is one queued packet. The two marker values are this build's choice:
 * the source gives none, and both ends of the link use this class.
 */
package com.cyratra.music.module.rtspclient.client;

public class NC {
    public static final byte[] PackBegin = {(byte) 0xAA, (byte) 0x55};
    public static final byte[] PackEnd = {(byte) 0x55, (byte) 0xAA};

    public static class NetData {
        public int mIndex;
        public byte mCmd;
        public int mLen;
        public byte[] mData;
    }
}

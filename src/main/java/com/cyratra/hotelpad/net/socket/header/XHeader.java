/*
 * Same 15-byte header layout as Header, but it encodes to and decodes from a ByteBuffer. PulseData
 * and SendData build one per parse, set its length to header plus body, and copy its backing array
 * in front of the body.
 */
package com.cyratra.hotelpad.net.socket.header;

import android.util.Log;

import java.nio.ByteBuffer;

public class XHeader {
    private byte flag = 0;
    private int length = 0;
    private short version = 0;
    private short serviceId = 0;
    private short commandId = 0;
    private short reserved = 0;
    private short seqnum = 0;


    public XHeader() {

    }

    /**
     * Returns the buffer with its position at 15, not flipped, so callers take array() rather than
     * reading it; with a 5-byte body, callers set length to 20.
     */
    public ByteBuffer encode() {

        ByteBuffer db = ByteBuffer.allocate(15);

        db.put(flag);

        db.putInt(length);
        db.putShort(version);
        db.putShort(serviceId);
        db.putShort(commandId);
        db.putShort(seqnum);
        db.putShort(reserved);

        return db;
    }

    /**
     * Reads from the buffer's current position and advances it 15 bytes, so a caller can decode
     * the header and then read the body from the same buffer. A null buffer leaves every field
     * unchanged.
     */
    public void decode(ByteBuffer buffer) {


        if (buffer == null) {
            return;
        }
        // If fewer than 15 bytes remain, the exception stops reading partway and the fields
        // already read keep their new values.
        try {

            flag = buffer.get();
            length = buffer.getInt();
            version = buffer.getShort();
            serviceId = buffer.getShort();
            commandId = buffer.getShort();
            seqnum = buffer.getShort();
            reserved = buffer.getShort();

        } catch (Exception e) {
            // buffer exceptions may carry no message, which Log.e rejects
            Log.e("Test", String.valueOf(e.getMessage()));
        }

    }


    @Override
    public String toString() {
        return "Header [length=" + length + ", version=" + version + ", flag=" + flag + ", serviceId=" + serviceId + ", commandId=" + commandId + ", seq=" + seqnum + ", reserved="
                + reserved + "]";
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public short getServiceId() {
        return serviceId;
    }

    public void setServiceId(short serviceId) {
        this.serviceId = serviceId;
    }

    public short getCommandId() {
        return commandId;
    }

    public void setCommandId(short commandId) {
        this.commandId = commandId;
    }

    public short getSeqnum() {
        return seqnum;
    }

    public void setSeqnum(short seqnum) {
        this.seqnum = seqnum;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }
}

/*
 * Holds the 15-byte packet header and converts it to and from bytes. encode writes flag, length,
 * version, service id, command id, sequence number and reserved in that fixed order. decode reads
 * them back in the same order, so the two methods must change together. The setters for the ids
 * and the sequence number return this for chaining.
 */
package com.cyratra.hotelpad.net.socket.header;

import com.cyratra.hotelpad.utils.Logger;

import java.nio.ByteBuffer;

public class Header {

    private Logger logger = Logger.getLogger(Header.class);
    private byte flag = 0;
    private int length = 0;
    private short version = 0;
    private short serviceId = 0;
    private short commandId = 0;
    private short reserved = 0;
    private short seqnum = 0;


    public Header() {

    }

    /**
     * Widens the signed byte, so 0x1f gives 31 but a flag with the top bit set comes back
     * negative.
     */
    public short getFlag() {
        return (short) flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public short getSeqnum() {
        return seqnum;
    }

    public Header setSeqnum(short seq) {
        this.seqnum = seq;
        return this;
    }

    public byte[] encode() {

        // 1 flag byte + 4 length bytes + five 2-byte shorts = 15; ByteBuffer's default big-endian
        // order fixes the byte layout.
        ByteBuffer db = ByteBuffer.allocate(15);

        db.put(flag);

        db.putInt(length);
        db.putShort(version);
        db.putShort(serviceId);
        db.putShort(commandId);
        db.putShort(seqnum);
        db.putShort(reserved);
        byte[] ba = db.array();


        return ba;
    }

    public Header decode(byte[] receive) {
        // A null array throws from wrap before the try block is reached.
        ByteBuffer buffer = ByteBuffer.wrap(receive);

        if (buffer == null) {
            return this;
        }
        // Input shorter than 15 bytes throws partway; the fields read so far keep their new values
        // and the rest keep their old ones.
        try {

            flag = buffer.get();
            length = buffer.getInt();
            version = buffer.getShort();
            serviceId = buffer.getShort();
            commandId = buffer.getShort();
            seqnum = buffer.getShort();
            reserved = buffer.getShort();

            logger.d("decode header, flag:%d,length:%d, version:%d,  serviceId:%d, commandId:%d, reserved:%d,seq:%d", flag, length, version, serviceId, commandId, seqnum, reserved);

        } catch (Exception e) {
            logger.e(e.getMessage());
        }

        return this;
    }


    @Override
    public String toString() {
        return "Header [flag=" + flag + ",length=" + length + ", version=" + version + ",  serviceId=" + serviceId + ", commandId=" + commandId + ", seq=" + seqnum + ", reserved="
                + reserved + "]";
    }


    public short getCommandId() {
        return commandId;
    }

    public Header setCommandId(short commandID) {
        this.commandId = commandID;
        return this;
    }

    public short getServiceId() {
        return serviceId;
    }

    public Header setServiceId(short serviceID) {
        this.serviceId = serviceID;
        return this;
    }

    public int getLength() {
        return this.length;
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



    public int getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

}

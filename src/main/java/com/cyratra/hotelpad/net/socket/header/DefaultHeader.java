/*
 * Header preset to version 6, flag 0x1f and reserved 0, with a sequence number taken from
 * SequenceNumberMaker at construction.
 */
package com.cyratra.hotelpad.net.socket.header;

public class DefaultHeader extends Header {

    public DefaultHeader() {
        super();
        this.setVersion((short) 0x6);
        this.setFlag((byte) 0x1f);
        short x = SequenceNumberMaker.getInstance().make();
        this.setSeqnum(x);
        this.setReserved((short) 0);
    }

}

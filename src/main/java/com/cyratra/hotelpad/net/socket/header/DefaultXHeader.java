/*
 * XHeader preset to flag 0x1f, version 6 and reserved 0 with the given service and command ids;
 * each instance takes the next SequenceNumberMaker sequence number.
 */
package com.cyratra.hotelpad.net.socket.header;

public class DefaultXHeader extends XHeader {

    public DefaultXHeader(short serviceId, short commandId) {
        super();

        this.setFlag((byte) 0x1f);
        this.setVersion((short) 0x6);
        this.setServiceId(serviceId);
        this.setCommandId(commandId);
        this.setReserved((short) 0);

        short x = SequenceNumberMaker.getInstance().make();
        this.setSeqnum(x);
    }

}

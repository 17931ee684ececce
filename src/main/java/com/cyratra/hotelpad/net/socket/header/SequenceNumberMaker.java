/*
 * Hands out the sequence numbers of socket headers, one after another.
 */
package com.cyratra.hotelpad.net.socket.header;

public class SequenceNumberMaker {
    private static final SequenceNumberMaker instance = new SequenceNumberMaker();
    private short seq = 0;

    public static SequenceNumberMaker getInstance() { return instance; }

    public synchronized short make() {
        return ++seq;
    }
}

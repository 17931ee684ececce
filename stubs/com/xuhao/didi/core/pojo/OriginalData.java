/* Stand-in for OkSocket (com.xuhao.didi.core.pojo.OriginalData): one packet read from the socket, split into header and body by the reader protocol. */
package com.xuhao.didi.core.pojo;

public final class OriginalData {
    private byte[] mHeadBytes;
    private byte[] mBodyBytes;

    public byte[] getHeadBytes() {
        return mHeadBytes;
    }

    public void setHeadBytes(byte[] headBytes) {
        mHeadBytes = headBytes;
    }

    public byte[] getBodyBytes() {
        return mBodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        mBodyBytes = bodyBytes;
    }
}

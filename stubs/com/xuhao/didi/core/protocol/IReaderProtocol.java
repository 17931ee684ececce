/* Stand-in for OkSocket (com.xuhao.didi.core.protocol.IReaderProtocol): tells the reader the fixed header length and, from a header, the body length. */
package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}

/* Stand-in for OkSocket (com.xuhao.didi.core.iocore.interfaces.ISendable): a message that turns itself into the bytes to write. */
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}

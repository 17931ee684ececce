/* Stand-in for OkSocket (com.xuhao.didi.core.iocore.interfaces.IPulseSendable): the heartbeat message the PulseManager sends. */
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}

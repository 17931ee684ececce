/*
 * Namespace strings that set discovery requests apart from control requests.
 */
package com.cyratra.smartserver.constatnt;

public interface RequestNameSpace {
    String Discovery = "ConnectedHome.Discovery";
    String Control = "ConnectedHome.Control";
}

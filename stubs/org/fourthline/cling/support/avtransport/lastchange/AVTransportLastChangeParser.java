/* Stand-in for Cling 2.1 (org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser): writes and reads AVTransport LastChange XML; it is the served UPnP library's (org.jupnp) parser. */
package org.fourthline.cling.support.avtransport.lastchange;

public class AVTransportLastChangeParser extends org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser {
}

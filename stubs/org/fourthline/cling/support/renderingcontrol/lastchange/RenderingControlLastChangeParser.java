/* Stand-in for Cling 2.1 (org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser): writes and reads rendering-control LastChange XML; it is the served UPnP library's (org.jupnp) parser. */
package org.fourthline.cling.support.renderingcontrol.lastchange;

public class RenderingControlLastChangeParser extends org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser {
}

/*
 * The renderer's UPnP ConnectionManager service (YzMRenderer binds it beside AVTransport and rendering control):
 * cling's ConnectionManagerService with its defaults.
 */
package com.cyratra.module.dlna;

import org.fourthline.cling.support.connectionmanager.ConnectionManagerService;

public class YZ_ConnectionManagerService extends ConnectionManagerService {
}

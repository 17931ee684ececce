/*
 * The UPnP stack service the DLNA renderer binds (YzMRenderer): the cling AndroidUpnpServiceImpl as it is, whose
 * binder hands out the registry the renderer device is added to and the control point.
 */
package com.cyratra.music.module.dlna;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

public class UpnpRegistryService extends AndroidUpnpServiceImpl {
}

/*
 * String constants for broadcasts exchanged under the single DMR action. Commands arrive in the
 * helpAction extra as SET_URI, PLAY, SEEK, SET_VOLUME, PAUSE or STOP, and the ON_* values go back
 * as status under the same action.
 */
package com.cyratra.module.dlna;

public class Action {
    public static final String DMR = "com.cyratra.dlna.action.dmr";
    public static final String SET_URI = "com.cyratra.dlna.action.seturi";
    public static final String PLAY = "com.cyratra.dlna.action.play";
    public static final String SEEK = "com.cyratra.dlna.action.seek";
    public static final String SET_VOLUME = "com.cyratra.dlna.action.setvolume";
    public static final String PAUSE = "com.cyratra.dlna.action.pause";
    public static final String STOP = "com.cyratra.dlna.action.stop";
    public static final int MSG_TRANSPORT_LAST_CHANGE = 1;
    public static final int MSG_RENDERING_CONTROL_LAST_CHANGE = 2;

    /**
     * Status values DLNAMediaPlayer puts in helpAction; ON_POSITION_CHANGED and ON_SEEK also carry
     * position and duration extras.
     */
    public static final String ON_PREPARED = "com.cyratra.dlna.action.on_prepared";
    public static final String ON_POSITION_CHANGED = "com.cyratra.dlna.action.on_position_changed";
    public static final String ON_START = "com.cyratra.dlna.action.on_start";
    public static final String ON_PAUSE = "com.cyratra.dlna.action.on_pause";
    public static final String ON_STOP = "com.cyratra.dlna.action.on_stop";
    public static final String ON_SEEK = "com.cyratra.dlna.action.on_seek";
}

/*
 * Stand-in for the Ximalaya open SDK's XmPlayerException (no registry serves the SDK): a playback
 * failure, with the media player's what/extra codes in its message.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
    private final int what;
    private final int extra;

    public XmPlayerException(int what, int extra) {
        super("Player Status Exception, what = " + what + ", extra = " + extra);
        this.what = what;
        this.extra = extra;
    }

    public int getWhat() {
        return what;
    }

    public int getExtra() {
        return extra;
    }
}

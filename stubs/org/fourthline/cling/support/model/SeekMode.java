/* Stand-in for Cling 2.1 (org.fourthline.cling.support.model.SeekMode): seek units; parsing and names come from the served UPnP library (org.jupnp). */
package org.fourthline.cling.support.model;

public enum SeekMode {
    TRACK_NR, ABS_TIME, REL_TIME, ABS_COUNT, REL_COUNT, CHANNEL_FREQ, TAPE_INDEX, FRAME;

    /** The mode a protocol string names; IllegalArgumentException for an unknown one. */
    public static SeekMode valueOrExceptionOf(String s) throws IllegalArgumentException {
        return valueOf(org.jupnp.support.model.SeekMode.valueOrExceptionOf(s).name());
    }
}

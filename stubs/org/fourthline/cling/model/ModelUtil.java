/* Stand-in for Cling 2.1 (org.fourthline.cling.model.ModelUtil): UPnP value helpers, from the served UPnP library (org.jupnp). */
package org.fourthline.cling.model;

public class ModelUtil {
    /** Seconds as HH:MM:SS, e.g. 65 gives 00:01:05. */
    public static String toTimeString(long seconds) {
        return org.jupnp.model.ModelUtil.toTimeString(seconds);
    }
}

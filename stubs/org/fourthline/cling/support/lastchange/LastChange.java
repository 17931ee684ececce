/*
 * Stand-in for Cling 2.1 (org.fourthline.cling.support.lastchange.LastChange): collects changed state variable
 * values per instance until they are sent as one LastChange event. It is the served UPnP library's (org.jupnp)
 * LastChange, which also builds and fires the event.
 */
package org.fourthline.cling.support.lastchange;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

import java.util.ArrayList;
import java.util.List;

public class LastChange extends org.jupnp.support.lastchange.LastChange {
    public LastChange(org.jupnp.support.lastchange.LastChangeParser parser) {
        super(parser);
    }

    /** Queues the values (null ones are skipped) for the instance. */
    public void setEventedValue(UnsignedIntegerFourBytes instanceID, EventedValue... ev) {
        List<org.jupnp.support.lastchange.EventedValue<?>> values = new ArrayList<>();
        for (EventedValue v : ev) {
            if (v != null) {
                values.add(v.toJupnp());
            }
        }
        setEventedValue(instanceID.toJupnp(), values.toArray(new org.jupnp.support.lastchange.EventedValue<?>[0]));
    }
}

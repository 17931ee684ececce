/* Stand-in for Cling 2.1 (org.fourthline.cling.support.lastchange.EventedValue): one state variable value queued in a LastChange; toJupnp() gives the served UPnP library's (org.jupnp) value. */
package org.fourthline.cling.support.lastchange;

public abstract class EventedValue<V> {
    protected final V value;

    protected EventedValue(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }

    public abstract org.jupnp.support.lastchange.EventedValue<?> toJupnp();
}

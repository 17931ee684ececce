/* Stand-in for Cling 2.1 (org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable): the AVTransport state variables a LastChange carries, each turned into the served UPnP library's (org.jupnp) variable. */
package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.model.TransportAction;

import java.net.URI;

public class AVTransportVariable {
    public static class TransportState extends EventedValue<org.fourthline.cling.support.model.TransportState> {
        public TransportState(org.fourthline.cling.support.model.TransportState value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.avtransport.lastchange.AVTransportVariable.TransportState(value.toJupnp());
        }
    }

    public static class CurrentTransportActions extends EventedValue<TransportAction[]> {
        public CurrentTransportActions(TransportAction[] value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            org.jupnp.support.model.TransportAction[] actions = new org.jupnp.support.model.TransportAction[value.length];
            for (int i = 0; i < actions.length; i++) {
                actions[i] = value[i].toJupnp();
            }
            return new org.jupnp.support.avtransport.lastchange.AVTransportVariable.CurrentTransportActions(actions);
        }
    }

    public static class RelativeTimePosition extends EventedValue<String> {
        public RelativeTimePosition(String value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.avtransport.lastchange.AVTransportVariable.RelativeTimePosition(value);
        }
    }

    public static class AbsoluteTimePosition extends EventedValue<String> {
        public AbsoluteTimePosition(String value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.avtransport.lastchange.AVTransportVariable.AbsoluteTimePosition(value);
        }
    }

    public static class CurrentTrackDuration extends EventedValue<String> {
        public CurrentTrackDuration(String value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.avtransport.lastchange.AVTransportVariable.CurrentTrackDuration(value);
        }
    }

    public static class CurrentMediaDuration extends EventedValue<String> {
        public CurrentMediaDuration(String value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.avtransport.lastchange.AVTransportVariable.CurrentMediaDuration(value);
        }
    }

    public static class AVTransportURI extends EventedValue<URI> {
        public AVTransportURI(URI value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.avtransport.lastchange.AVTransportVariable.AVTransportURI(value);
        }
    }

    public static class CurrentTrackURI extends EventedValue<URI> {
        public CurrentTrackURI(URI value) {
            super(value);
        }

        @Override
        public org.jupnp.support.lastchange.EventedValue<?> toJupnp() {
            return new org.jupnp.support.avtransport.lastchange.AVTransportVariable.CurrentTrackURI(value);
        }
    }
}

/*
 * Part of the stand-in for Cling 2.1: the served UPnP library's (org.jupnp) annotated AVTransport service, run by
 * jupnp; each action converts its values and calls the project's AbstractAVTransportService.
 */
package org.fourthline.cling.support.avtransport;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.model.TransportAction;

public class AVTransportBridge extends org.jupnp.support.avtransport.AbstractAVTransportService {
    private final AbstractAVTransportService service;

    public AVTransportBridge(AbstractAVTransportService service) {
        super(service.getLastChange());
        this.service = service;
    }

    private static UnsignedIntegerFourBytes id(org.jupnp.model.types.UnsignedIntegerFourBytes id) {
        return new UnsignedIntegerFourBytes(id.getValue());
    }

    @Override
    public void setAVTransportURI(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String currentURI, String currentURIMetaData) throws org.jupnp.support.avtransport.AVTransportException {
        service.setAVTransportURI(id(instanceId), currentURI, currentURIMetaData);
    }

    @Override
    public void setNextAVTransportURI(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String nextURI, String nextURIMetaData) throws org.jupnp.support.avtransport.AVTransportException {
        service.setNextAVTransportURI(id(instanceId), nextURI, nextURIMetaData);
    }

    @Override
    public org.jupnp.support.model.MediaInfo getMediaInfo(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        org.fourthline.cling.support.model.MediaInfo info = service.getMediaInfo(id(instanceId));
        return info == null ? null : info.toJupnp();
    }

    @Override
    public org.jupnp.support.model.TransportInfo getTransportInfo(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        org.fourthline.cling.support.model.TransportInfo info = service.getTransportInfo(id(instanceId));
        return info == null ? null : info.toJupnp();
    }

    @Override
    public org.jupnp.support.model.PositionInfo getPositionInfo(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        org.fourthline.cling.support.model.PositionInfo info = service.getPositionInfo(id(instanceId));
        return info == null ? null : info.toJupnp();
    }

    @Override
    public org.jupnp.support.model.DeviceCapabilities getDeviceCapabilities(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        org.fourthline.cling.support.model.DeviceCapabilities caps = service.getDeviceCapabilities(id(instanceId));
        return caps == null ? null : caps.toJupnp();
    }

    @Override
    public org.jupnp.support.model.TransportSettings getTransportSettings(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        org.fourthline.cling.support.model.TransportSettings settings = service.getTransportSettings(id(instanceId));
        return settings == null ? null : settings.toJupnp();
    }

    @Override
    public void stop(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        service.stop(id(instanceId));
    }

    @Override
    public void play(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String speed) throws org.jupnp.support.avtransport.AVTransportException {
        service.play(id(instanceId), speed);
    }

    @Override
    public void pause(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        service.pause(id(instanceId));
    }

    @Override
    public void record(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        service.record(id(instanceId));
    }

    @Override
    public void seek(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String unit, String target) throws org.jupnp.support.avtransport.AVTransportException {
        service.seek(id(instanceId), unit, target);
    }

    @Override
    public void next(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        service.next(id(instanceId));
    }

    @Override
    public void previous(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws org.jupnp.support.avtransport.AVTransportException {
        service.previous(id(instanceId));
    }

    @Override
    public void setPlayMode(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String newPlayMode) throws org.jupnp.support.avtransport.AVTransportException {
        service.setPlayMode(id(instanceId), newPlayMode);
    }

    @Override
    public void setRecordQualityMode(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String newRecordQualityMode) throws org.jupnp.support.avtransport.AVTransportException {
        service.setRecordQualityMode(id(instanceId), newRecordQualityMode);
    }

    @Override
    protected org.jupnp.support.model.TransportAction[] getCurrentTransportActions(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId) throws Exception {
        TransportAction[] actions = service.getCurrentTransportActions(id(instanceId));
        if (actions == null) {
            return null;
        }
        org.jupnp.support.model.TransportAction[] result = new org.jupnp.support.model.TransportAction[actions.length];
        for (int i = 0; i < actions.length; i++) {
            result[i] = actions[i].toJupnp();
        }
        return result;
    }

    @Override
    public org.jupnp.model.types.UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
        UnsignedIntegerFourBytes[] ids = service.getCurrentInstanceIds();
        org.jupnp.model.types.UnsignedIntegerFourBytes[] result = new org.jupnp.model.types.UnsignedIntegerFourBytes[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = ids[i].toJupnp();
        }
        return result;
    }
}

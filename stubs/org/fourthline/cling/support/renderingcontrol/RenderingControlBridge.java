/*
 * Part of the stand-in for Cling 2.1: the served UPnP library's (org.jupnp) annotated RenderingControl service,
 * run by jupnp; each action converts its values and calls the project's AbstractAudioRenderingControl.
 */
package org.fourthline.cling.support.renderingcontrol;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.UnsignedIntegerTwoBytes;
import org.fourthline.cling.support.model.Channel;

public class RenderingControlBridge extends org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl {
    private final AbstractAudioRenderingControl service;

    public RenderingControlBridge(AbstractAudioRenderingControl service) {
        super(service.getLastChange());
        this.service = service;
    }

    private static UnsignedIntegerFourBytes id(org.jupnp.model.types.UnsignedIntegerFourBytes id) {
        return new UnsignedIntegerFourBytes(id.getValue());
    }

    @Override
    public boolean getMute(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String channelName) throws org.jupnp.support.renderingcontrol.RenderingControlException {
        return service.getMute(id(instanceId), channelName);
    }

    @Override
    public void setMute(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String channelName, boolean desiredMute) throws org.jupnp.support.renderingcontrol.RenderingControlException {
        service.setMute(id(instanceId), channelName, desiredMute);
    }

    @Override
    public org.jupnp.model.types.UnsignedIntegerTwoBytes getVolume(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String channelName) throws org.jupnp.support.renderingcontrol.RenderingControlException {
        UnsignedIntegerTwoBytes volume = service.getVolume(id(instanceId), channelName);
        return volume == null ? null : volume.toJupnp();
    }

    @Override
    public void setVolume(org.jupnp.model.types.UnsignedIntegerFourBytes instanceId, String channelName, org.jupnp.model.types.UnsignedIntegerTwoBytes desiredVolume) throws org.jupnp.support.renderingcontrol.RenderingControlException {
        service.setVolume(id(instanceId), channelName, new UnsignedIntegerTwoBytes(desiredVolume.getValue()));
    }

    @Override
    protected org.jupnp.support.model.Channel[] getCurrentChannels() {
        Channel[] channels = service.getCurrentChannels();
        org.jupnp.support.model.Channel[] result = new org.jupnp.support.model.Channel[channels.length];
        for (int i = 0; i < channels.length; i++) {
            result[i] = channels[i].toJupnp();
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

/*
 * Serves the UPnP RenderingControl volume and mute actions on the Master channel by delegating to
 * the YzMPlayer found for each instance id. Volume is passed between the protocol's integer value
 * and the player's fractional level by scaling by 100 in each direction. Every action checks the
 * channel first and then resolves the player, so an unsupported channel is reported before an
 * unknown instance.
 */
package com.cyratra.music.module.dlna;

import android.util.Log;

import java.util.Map;

import org.fourthline.cling.model.types.ErrorCode;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.UnsignedIntegerTwoBytes;
import org.fourthline.cling.support.lastchange.LastChange;
import org.fourthline.cling.support.model.Channel;
import org.fourthline.cling.support.renderingcontrol.AbstractAudioRenderingControl;
import org.fourthline.cling.support.renderingcontrol.RenderingControlErrorCode;
import org.fourthline.cling.support.renderingcontrol.RenderingControlException;

/**
 * 音量控制
 * */
@SuppressWarnings({"unchecked", "rawtypes"})
public class YZ_AudioRenderingControl extends AbstractAudioRenderingControl {
    private static final String TAG = YZ_AudioRenderingControl.class.getName();
    // Kept by reference as passed in; lookups and getCurrentInstanceIds read it live.
    private final Map<UnsignedIntegerFourBytes, YzMPlayer> players;

    protected YZ_AudioRenderingControl(LastChange lastChange, Map<UnsignedIntegerFourBytes, YzMPlayer> players) {
        super(lastChange);
        this.players = players;
        Log.e(TAG, "<<<<<< YZ_AudioRenderingControl >>>>>>>>>");
    }

    protected Map<UnsignedIntegerFourBytes, YzMPlayer> getPlayers() {
        return players;
    }

    // Unknown ids become INVALID_INSTANCE_ID rather than a null player.
    protected YzMPlayer getInstance(UnsignedIntegerFourBytes instanceId) throws RenderingControlException {
        YzMPlayer player = getPlayers().get(instanceId);
        if (player == null)
            throw new RenderingControlException(RenderingControlErrorCode.INVALID_INSTANCE_ID);
        return player;
    }

    // Only Master passes, and it is also the only channel getCurrentChannels advertises.
    protected void checkChannel(String channelName) throws RenderingControlException {
        if (!getChannel(channelName).equals(Channel.Master))
            throw new RenderingControlException(ErrorCode.ARGUMENT_VALUE_INVALID, "Unsupported audio channel: " + channelName);
    }

    @Override
    public boolean getMute(UnsignedIntegerFourBytes instanceId, String channelName) throws RenderingControlException {
        checkChannel(channelName);
        // Mute is derived from the player's volume being exactly 0, not read as a separate flag.
        return getInstance(instanceId).getVolume() == 0;
    }

    @Override
    public void setMute(UnsignedIntegerFourBytes instanceId, String channelName, boolean desiredMute) throws RenderingControlException {
        checkChannel(channelName);
        getInstance(instanceId).setMute(desiredMute);
    }

    // 获取音量
    @Override
    public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes instanceId, String channelName) throws RenderingControlException {
        checkChannel(channelName);
        // Scales the player's fraction to whole units and truncates: 0.575 times 100 is just under
        // 57.5, so the result is 57.
        int tmp = (int) ((getInstance(instanceId).getVolume()) * 100);
        return new UnsignedIntegerTwoBytes(tmp);
    }

    // 设置音量
    @Override
    public void setVolume(UnsignedIntegerFourBytes instanceId, String channelName, UnsignedIntegerTwoBytes desiredVolume) throws RenderingControlException {
        checkChannel(channelName);
        // The cast makes the division floating point, so 57 becomes 0.57 instead of the 0 that
        // long division would give.
        double tmp = (double) desiredVolume.getValue() / 100;
        getInstance(instanceId).setVolume(tmp);
    }

    @Override
    protected Channel[] getCurrentChannels() {
        return new Channel[]{Channel.Master};
    }

    @Override
    public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
        // Snapshot of the map's keys, sized from the same map, in iteration order.
        UnsignedIntegerFourBytes[] ids = new UnsignedIntegerFourBytes[getPlayers().size()];
        int i = 0;
        for (UnsignedIntegerFourBytes id : getPlayers().keySet()) {
            ids[i] = id;
            i++;
        }
        return ids;
    }

}

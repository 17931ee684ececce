/*
 * Mirrors one DLNA renderer instance. UPnP control calls such as setURI, play, pause, seek and
 * volume become broadcasts on a single action, each tagged with a helpAction extra. Playback
 * feedback comes back on that same action through the inner receiver, which updates the cached
 * transport state, position and duration. The getters wrap those fields in cling model objects.
 * Changes are queued in the shared LastChange objects and then flagged to the owner's Handler with
 * message 1 (transport) or 2 (rendering), which fires them off the caller's thread. The receiver
 * is registered in the constructor and must later be unregistered by the owner.
 */
package com.cyratra.module.dlna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.NetMusic;

import java.net.URI;

import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable;
import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChange;
import org.fourthline.cling.support.model.Channel;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.StorageMedium;
import org.fourthline.cling.support.model.TransportAction;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.renderingcontrol.lastchange.ChannelMute;
import org.fourthline.cling.support.renderingcontrol.lastchange.ChannelVolume;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlVariable;

/**
 * Holds the playback state of one renderer instance and forwards control commands by broadcast.
 */

public class YzMPlayer {

    private static final String TAG = YzMPlayer.class.getName();
    /**
     * Created with the instance so the constructor can register it; this same object is what
     * unregisterBrocastRecevie removes.
     */
    private OnPlayBrocastReceiver playRecevieBrocast = new OnPlayBrocastReceiver();
    private final UnsignedIntegerFourBytes instanceId;
    /**
     * Shared with the AVTransport service; values set here reach subscribers only after the
     * Handler receives message 1.
     */
    private final LastChange avTransportLastChange;
    /**
     * Shared with the rendering-control service; values set here are published on message 2.
     */
    private final LastChange renderingControlLastChange;
    /**
     * Changes only through transportStateChanged, which the receiver calls on on_start, on_pause
     * and on_stop feedback; command methods such as play() leave it untouched.
     */
    protected TransportState mTransportState;
    protected String mURI;
    protected String mMetaData;
    /**
     * Position and duration are time strings built by ModelUtil.toTimeString from whole seconds,
     * so any milliseconds are dropped.
     */
    protected String mPosition;
    protected String mDuration;
    /**
     * Parsed form of mURI, used for the AVTransportURI and CurrentTrackURI evented values; null
     * until setURI has run.
     */
    protected URI muri;
    /**
     * The owner's Handler: message 1 makes it fire the AVTransport LastChange, message 2 the
     * rendering-control LastChange.
     */
    private Handler mHandler;
    private Context mContext;
    public static final String ROOM1_MAX_VOLUME_KEY = "persist.yz.room1.maxvol";
    /**
     * Volume fraction read just before the latest setVolume call; setMute restores it when
     * unmuting.
     */
    protected double storedVolume;

    public YzMPlayer(UnsignedIntegerFourBytes instanceId, Context context,
                     LastChange avTransportLastChange, LastChange renderingControlLastChange,
                     Handler mHandler) {
        this.instanceId = instanceId;
        this.mContext = context;
        this.avTransportLastChange = avTransportLastChange;
        this.renderingControlLastChange = renderingControlLastChange;
        this.mHandler = mHandler;
        //init state
        mTransportState = TransportState.NO_MEDIA_PRESENT;
        mURI = "";
        mMetaData = "NOT_IMPLEMENTED";
        mPosition = "00:00:00"; // Not "00:00:00.000"
        mDuration = "00:00:00";
        // Registering here means feedback is heard from construction on. Any failure is rethrown
        // unchecked, so construction fails instead of yielding a player that hears no feedback.
        try {
            registerBrocastRecevie();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public UnsignedIntegerFourBytes getInstanceId() {
        return instanceId;
    }

    /**
     * 当前传输状态
     */
    public TransportInfo getCurrentTransportInfo() {
        return new TransportInfo(mTransportState);
    }

    public PositionInfo getCurrentPositionInfo() {
        // Reports track 1 and uses the cached position for both relative and absolute time; before
        // any feedback this is 00:00:00 with an empty URI.
        return new PositionInfo(1, mDuration, mURI, mPosition, mPosition);
    }

    public MediaInfo getCurrentMediaInfo() {
        // Always describes one track on network storage; metadata is whatever the last setURI
        // passed, or NOT_IMPLEMENTED after construction or stop().
        return new MediaInfo(
                mURI,
                mMetaData,
                new UnsignedIntegerFourBytes(1),
                mDuration,
                StorageMedium.NETWORK
        );
    }

    /**
     * 当前播放状态可操作的动作
     */
    public TransportAction[] getCurrentTransportActions() {
        // Actions depend only on the cached state; e.g. PAUSED_PLAYBACK offers Play to resume,
        // along with Stop, Pause and Seek.
        if (mTransportState.equals(TransportState.STOPPED)) {
            return new TransportAction[]{TransportAction.Play};
        } else if (mTransportState.equals(TransportState.PLAYING)) {
            return new TransportAction[]{
                    TransportAction.Stop,
                    TransportAction.Pause,
                    TransportAction.Seek
            };
        } else if (mTransportState.equals(TransportState.PAUSED_PLAYBACK)) {
            return new TransportAction[]{
                    TransportAction.Stop,
                    TransportAction.Pause,
                    TransportAction.Seek,
                    TransportAction.Play
            };
        }
        // NO_MEDIA_PRESENT and every other state yield null rather than an empty array.
        return null;
    }

    protected void transportStateChanged(TransportState newState) {
        // Assigned first because getCurrentTransportActions below reads the new state.
        mTransportState = newState;
        avTransportLastChange.setEventedValue(
                getInstanceId(),
                new AVTransportVariable.TransportState(mTransportState),
                new AVTransportVariable.CurrentTransportActions(getCurrentTransportActions())
        );
        // The values above are only queued; message 1 makes the Handler thread fire them to
        // subscribers.
        mHandler.sendEmptyMessage(1);
    }

    protected void transportPositionChanged() {
        // Publishes position, both durations and both URIs together. It runs on seek feedback and
        // from setURI, while plain on_position_changed feedback only updates the fields.
        avTransportLastChange.setEventedValue(
                getInstanceId(),
                new AVTransportVariable.RelativeTimePosition(mPosition),
                new AVTransportVariable.AbsoluteTimePosition(mPosition),
                new AVTransportVariable.CurrentTrackDuration(mDuration),
                new AVTransportVariable.CurrentMediaDuration(mDuration),
                new AVTransportVariable.AVTransportURI(muri),
                new AVTransportVariable.CurrentTrackURI(muri));
        mHandler.sendEmptyMessage(1);
    }

    public void delayTransportPositionChanged() {
        // A throwaway thread does the sleep, so the receiver's onReceive returns at once instead
        // of blocking the main thread for a second.
        new Thread(){

            @Override
            public void run() {
                super.run();
                // Fields are read after the pause, so position and duration from
                // on_position_changed broadcasts arriving within that second are what get evented.
                SystemClock.sleep(1000);
                avTransportLastChange.setEventedValue(
                        getInstanceId(),
                        new AVTransportVariable.RelativeTimePosition(mPosition),
                        new AVTransportVariable.AbsoluteTimePosition(mPosition),
                        new AVTransportVariable.CurrentTrackDuration(mDuration),
                        new AVTransportVariable.CurrentMediaDuration(mDuration),
                        new AVTransportVariable.AVTransportURI(muri),
                        new AVTransportVariable.CurrentTrackURI(muri));
                mHandler.sendEmptyMessage(1);
            }
        }.start();
    }

    public void setURI(NetMusic music, String mMetaData) {// 设置播放地址
        // URI.create throws IllegalArgumentException for a link that is not a valid URI, before
        // any field is changed.
        muri = URI.create(music.getFilelink());
        mURI = music.getFilelink();
        this.mMetaData = mMetaData;
        // A new track starts at zero until the player reports position feedback.
        mPosition = "00:00:00"; // Not "00:00:00.000"
        mDuration = "00:00:00";
        Gson gson = new Gson();
        // The whole NetMusic bean travels as JSON in the uri extra, not just the link.
        String jsonString = gson.toJson(music);

        Intent intent = new Intent();
        intent.setAction("com.cyratra.dlna.action.dmr");
        intent.putExtra("helpAction", "com.cyratra.dlna.action.seturi");
        intent.putExtra("uri", jsonString);
        // Limiting delivery to this package keeps the broadcast in the app; this class's own
        // receiver also gets it but ignores the seturi helpAction.
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
        // Drops values still queued for the previous track before the new position and URIs are
        // set.
        avTransportLastChange.reset();
        transportPositionChanged();
    }

    public void setVolume(double volume) {
        Log.i(TAG, "setVolume " + volume);
        // Read before the change is broadcast, so it holds the level being left; setMute later
        // uses it to restore.
        storedVolume = getVolume();
        Intent intent = new Intent();
        intent.setAction("com.cyratra.dlna.action.dmr");
        intent.putExtra("helpAction", "com.cyratra.dlna.action.setvolume");
        intent.putExtra("volume", volume);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);

        ChannelMute muted = null;
        // Mute is evented only when crossing zero: stored 0.5 to new 0 gives Mute true, stored 0
        // to new 0.3 gives Mute false, and 0.5 to 0.3 sends no Mute value.
        if ((storedVolume == 0 && volume > 0) || (storedVolume > 0 && volume == 0)) {
            muted = new ChannelMute(Channel.Master, storedVolume > 0 && volume == 0);
        }
        // The fraction is scaled to 0..100 by truncation, e.g. 0.374 becomes 37.
        renderingControlLastChange.setEventedValue(
                getInstanceId(),
                new RenderingControlVariable.Volume(new ChannelVolume(Channel.Master,
                        (int) (volume * 100))),
                muted != null ? new RenderingControlVariable.Mute(muted) : null
        );
        // Message 2 routes to the rendering-control manager rather than to AVTransport.
        mHandler.sendEmptyMessage(2);
    }

    public void setMute(boolean desiredMute) {
        // Nothing is sent when the request already matches the current level, e.g. muting at
        // volume 0 or unmuting above 0.
        if (desiredMute && getVolume() > 0) {
            Log.i(TAG, "Switching mute ON");
            setVolume(0);
        } else if (!desiredMute && getVolume() == 0) {
            Log.i(TAG, "Switching mute OFF, restoring: " + storedVolume);
            // storedVolume is the level read just before the last setVolume call, which is the
            // level in force before muting when the mute went through setMute.
            setVolume(storedVolume);
        }
    }

    public double getVolume() {
        double mCurrentVolume = 0;
        // Build-time product check; this build always uses the karaoke room volume
        if ("YZ300_KARAOKE".equals("YZ300_KARAOKE")) {
            // Volume is the room level over its maximum, e.g. room volume 15 with the default
            // maximum of 30 gives 0.5.
            int roomVolume = MusicOption.getInstance(mContext).getRoomVolume();
            // The maximum comes from a system property and falls back to 30 when it is unset.
            double roomMaxVolume = (double) SystemProperties.getInt(
                    ROOM1_MAX_VOLUME_KEY, 30);
            mCurrentVolume = (double) roomVolume / roomMaxVolume;
        } else {
            AudioManager audio = (AudioManager) mContext
                    .getSystemService(Context.AUDIO_SERVICE);
            int streamVolume = audio
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            double maxVolume = (double) audio
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mCurrentVolume = (double) streamVolume
                    / maxVolume;
        }

        return mCurrentVolume;
    }

    public void play() {
        Log.i(TAG, "play");
        // Only requests playback; mTransportState changes when on_start feedback arrives.
        sendBroadcastAction("com.cyratra.dlna.action.play");
    }

    public void pause() {
        Log.i(TAG, "pause");
        sendBroadcastAction("com.cyratra.dlna.action.pause");
    }

    public void stop() {
        Log.i(TAG, "stop");
        // Clears the cached track at once, but mTransportState stays as it is until on_stop
        // feedback arrives.
        mURI = "";
        mMetaData = "NOT_IMPLEMENTED";
        mPosition = "00:00:00"; // Not "00:00:00.000"
        mDuration = "00:00:00";
        sendBroadcastAction("com.cyratra.dlna.action.stop");
    }

    public void seek(int position) {
        Log.i(TAG, "seek" + " " + position);
        // position is in milliseconds; e.g. 65000 is cached as ModelUtil.toTimeString(65), one
        // minute five seconds, before the player confirms.
        mPosition = ModelUtil.toTimeString(position / 1000);
        Intent intent = new Intent();
        intent.setAction("com.cyratra.dlna.action.dmr");
        intent.putExtra("helpAction", "com.cyratra.dlna.action.seek");
        // The raw millisecond value is sent; on_seek feedback later replaces the cached position
        // and events it.
        intent.putExtra("position", position);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    public void sendBroadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction("com.cyratra.dlna.action.dmr");
        // Every command shares one action and differs only in this helpAction extra.
        intent.putExtra("helpAction", action);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * 注册动作广播
     */
    public void registerBrocastRecevie() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.cyratra.dlna.action.dmr");
        // From API 33 the not-exported flag is passed, so only this app can deliver to the
        // receiver; older versions require the app's own signature permission and use the
        // main-thread handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(playRecevieBrocast, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(playRecevieBrocast, mFilter,
                    mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public void unregisterBrocastRecevie() {
        // Removes the instance registered in the constructor; the platform throws
        // IllegalArgumentException if it is no longer registered.
        mContext.unregisterReceiver(playRecevieBrocast);
    }

    /**
     * 广播接收器
     */
    class OnPlayBrocastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            // Commands sent by this class arrive here too; only the on_* feedback values below are
            // handled and the rest fall through.
            String helpAction = intent.getStringExtra("helpAction");
            if ("com.cyratra.dlna.action.on_start".equals(helpAction)) {
                Log.d(TAG, "====>>> Action.ON_START");
                transportStateChanged(TransportState.PLAYING);
            } else if ("com.cyratra.dlna.action.on_pause".equals(helpAction)) {
                Log.d(TAG, "====>>> Action.ON_PAUSE");
                transportStateChanged(TransportState.PAUSED_PLAYBACK);
            } else if ("com.cyratra.dlna.action.on_stop".equals(helpAction)) {
                Log.d(TAG, "====>>> Action.ON_STOP");
                transportStateChanged(TransportState.STOPPED);
            } else if ("com.cyratra.dlna.action.on_position_changed".equals(helpAction)) {
                // Position and duration arrive in milliseconds and are cut to whole seconds. This
                // branch sends no event, so control points see the new values only when they query
                // position.
                int position = intent.getIntExtra("position", 0);
                int duration = intent.getIntExtra("duration", 0);
                mPosition = ModelUtil.toTimeString(position / 1000);
                mDuration = ModelUtil.toTimeString(duration / 1000);
            } else if ("com.cyratra.dlna.action.on_seek".equals(helpAction)) {
                Log.d(TAG, "====>>> Action.ON_SEEK");
                int position = intent.getIntExtra("position", 0);
                int duration = intent.getIntExtra("duration", 0);
                mPosition = ModelUtil.toTimeString(position / 1000);
                mDuration = ModelUtil.toTimeString(duration / 1000);
                // Unlike periodic updates, a completed seek is evented right away.
                transportPositionChanged();
            } else if ("com.cyratra.dlna.action.on_prepared".equals(helpAction)) {
                Log.d(TAG, "====>>> Action.ON_PREPARED");
                // Deferred so the first position and duration reports can land before the event is
                // fired.
                delayTransportPositionChanged();
            }
        }
    }

}

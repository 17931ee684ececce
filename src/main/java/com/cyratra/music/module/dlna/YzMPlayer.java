/*
 * Holds the state of one renderer instance and links UPnP control to the app's playback through
 * broadcasts. Commands (setURI, play, pause, stop, seek, setVolume) go out with action
 * "com.cyratra.dlna.action.dmr" and a "helpAction" extra. The inner receiver listens on that same
 * action for the player's on_* reports, which update the cached state, position and duration. The
 * getters turn these cached values into UPnP info objects, and changes are published as LastChange
 * events. Each event is followed by an empty handler message: code 1 for transport events and 2
 * for volume events.
 */
package com.cyratra.music.module.dlna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.music.module.AreaManager;
import com.cyratra.volume.IVolumeOperation;
import com.cyratra.volume.VolumeOperationImp;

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

public class YzMPlayer {



    private static final String TAG = YzMPlayer.class.getName();
    private AreaManager mAreaManager = null;
	private IVolumeOperation volumeOperation = null;

    
    private final UnsignedIntegerFourBytes instanceId;
	
	/**
	 * A single receiver instance lets unregisterBrocastRecevie remove exactly the one registered
	 * in the constructor.
	 */
	private OnPlayBrocastReceiver playRecevieBrocast = new OnPlayBrocastReceiver();
	
	private Context mContext;

    /**
     * Starts as NO_MEDIA_PRESENT and changes only through transportStateChanged, which the
     * receiver drives. stop() by itself does not change it.
     */
    protected TransportState mTransportState;
    protected String mURI;
    protected URI muri;
    protected String mMetaData;
    /**
     * Position and duration are held as "HH:MM:SS" strings, the form used in the UPnP info and
     * events.
     */
    protected String mPosition;
    protected String mDuration;
	private Handler mHandler;

    /**
     * Holds the volume fraction that was in effect before the latest setVolume. setMute uses it to
     * restore the level on unmute.
     */
    protected  double storedVolume;

    private final LastChange avTransportLastChange;
    private final LastChange renderingControlLastChange;

    public YzMPlayer(UnsignedIntegerFourBytes pid, Context mContext, LastChange avTransportLastChange,
                           LastChange renderingControlLastChange, Handler handler) {
        this.instanceId = pid;
		this.mContext = mContext;
        this.avTransportLastChange = avTransportLastChange;
        this.renderingControlLastChange = renderingControlLastChange;
		this.mHandler = handler;
        mAreaManager = AreaManager.getInstance();
		volumeOperation = VolumeOperationImp.getInstance();
        mTransportState = TransportState.NO_MEDIA_PRESENT;
        mURI = "";
        mMetaData = "NOT_IMPLEMENTED";
        mPosition = "00:00:00";
        mDuration = "00:00:00";

		// A failed registration aborts construction with an unchecked exception, so no player is
		// left without its receiver.
		try {
			registerBrocastRecevie();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
    }

    public UnsignedIntegerFourBytes getInstanceId() {
        return instanceId;
    }

	public TransportInfo getCurrentTransportInfo() {
		return new TransportInfo(mTransportState);
	}

    /**
     * The track number is fixed at 1, and the same position string is given as both relative and
     * absolute time.
     */
    public PositionInfo getCurrentPositionInfo() {
		return new PositionInfo(
				1, mDuration, mURI, mPosition, mPosition
		);
    }

	public MediaInfo getCurrentMediaInfo() {
		return new MediaInfo(
				mURI, mMetaData, new UnsignedIntegerFourBytes(1), mDuration, StorageMedium.NETWORK
		);
	}

    /**
     * Lists the actions a control point may offer in the current state. Any other state, including
     * the initial NO_MEDIA_PRESENT, yields null.
     */
    public TransportAction[] getCurrentTransportActions() {

        TransportAction[] actions =null;
        switch (mTransportState) {
            case STOPPED:
                actions = new TransportAction[]{
                        TransportAction.Play
                };
                break;
            case PLAYING:
                actions = new TransportAction[]{
                        TransportAction.Stop,
                        TransportAction.Pause,
                        TransportAction.Seek
                };
                break;
            case PAUSED_PLAYBACK:
                actions = new TransportAction[]{
                        TransportAction.Stop,
                        TransportAction.Pause,
                        TransportAction.Seek,
                        TransportAction.Play,
                };
                break;
        }

        return actions;
    }

    /**
     * The new state and the actions it allows go out in one event, so subscribers receive both
     * together.
     */
    protected void transportStateChanged(TransportState newState) {
        mTransportState = newState;
        avTransportLastChange.setEventedValue(
                getInstanceId(),
                new EventedValue[]{
                        new AVTransportVariable.TransportState(mTransportState),
                        new AVTransportVariable.CurrentTransportActions(getCurrentTransportActions())
                }
        );
        
		mHandler.sendEmptyMessage(1);
    }

    protected void transportPositionChanged() {
        avTransportLastChange.setEventedValue(
                getInstanceId(),
                new EventedValue[]{
                        new AVTransportVariable.RelativeTimePosition(mPosition),
                        new AVTransportVariable.AbsoluteTimePosition(mPosition),
                        new AVTransportVariable.CurrentTrackDuration(mDuration),
                        new AVTransportVariable.CurrentMediaDuration(mDuration),
                        new AVTransportVariable.AVTransportURI(muri),
                        new AVTransportVariable.CurrentTrackURI(muri)
                }
        );

		mHandler.sendEmptyMessage(1);
    }

    /**
     * Publishes the same variables as transportPositionChanged, but from a new thread after one
     * second. The fields are read only when that second has passed, so position or duration
     * reports that arrive in between are included.
     */
    public void delayTransportPositionChanged(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                SystemClock.sleep(1000);
                avTransportLastChange.setEventedValue(
                        getInstanceId(),
                        new EventedValue[]{
                                new AVTransportVariable.RelativeTimePosition(mPosition),
                                new AVTransportVariable.AbsoluteTimePosition(mPosition),
                                new AVTransportVariable.CurrentTrackDuration(mDuration),
                                new AVTransportVariable.CurrentMediaDuration(mDuration),
                                new AVTransportVariable.AVTransportURI(muri),
                                new AVTransportVariable.CurrentTrackURI(muri)
                        }
                );

				mHandler.sendEmptyMessage(1);
            }
        }.start();
    }

    /**
     * Zeroes position and duration before telling the app to load the new item. It then resets the
     * AVTransport LastChange and publishes the new URI with the zeroed times.
     */
    public void setURI(URI uri,String cat,String name, String albumArtURI,String metaData) {
        Log.i(TAG, "setURI " + uri);
        muri = uri;
        mURI = uri.toString();
        mMetaData = metaData;
        mPosition = "00:00:00";
        mDuration = "00:00:00";
		
		Intent intent = new Intent();
        intent.setAction("com.cyratra.dlna.action.dmr");
		intent.putExtra("helpAction", "com.cyratra.dlna.action.seturi");
		intent.putExtra("name", name);
		intent.putExtra("albumArtURI", albumArtURI);
		intent.putExtra("uri", uri.toString());
        mContext.sendBroadcast(intent);
        avTransportLastChange.reset();
        transportPositionChanged();
    }

    public void setVolume(double volume) {
        Log.i(TAG, "setVolume " + volume);
        // This is read before the new level is sent, so it keeps the previous level: at 0.4,
        // setVolume(0) leaves storedVolume at 0.4.
        storedVolume = getVolume();

		Intent intent = new Intent();
        intent.setAction("com.cyratra.dlna.action.dmr");
		intent.putExtra("helpAction", "com.cyratra.dlna.action.setvolume");
		intent.putExtra("volume", volume);
        mContext.sendBroadcast(intent);
        
        ChannelMute channelMute = null;
        // A mute entry is added only when the level crosses zero. Going from 0.4 to 0 reports mute
        // on, 0 to 0.5 reports mute off, and 0.4 to 0.6 puts null in its place.
        if ((storedVolume == 0 && volume > 0)
                || (storedVolume > 0 && volume == 0)) {
            channelMute = new ChannelMute(Channel.Master, storedVolume > 0 && volume == 0);
        }
        // The volume is published as a 0-100 integer, truncated: 0.356 becomes 35.
        renderingControlLastChange.setEventedValue(
                getInstanceId(),
                new EventedValue[]{
                        new RenderingControlVariable.Volume(
                                new ChannelVolume(Channel.Master, (int)(volume*100))
                        ),
                        channelMute != null ? new RenderingControlVariable.Mute(channelMute) : null
                }
        );
        mHandler.sendEmptyMessage(2);
    }

	/**
	 * Muting sets volume 0 and unmuting restores storedVolume. The argument is read before
	 * setVolume overwrites storedVolume. A call that matches the current state does nothing.
	 */
	public void setMute(boolean desiredMute) {
        if (desiredMute && getVolume() > 0) {
            Log.i(TAG, "Switching mute ON");
            setVolume(0);
        } else if (!desiredMute && getVolume() == 0) {
            Log.i(TAG, "Switching mute OFF, restoring: " + storedVolume);
            setVolume(storedVolume);
        }
    }

    public double getVolume() {
		// When neither synced nor area-1 control is active, full volume 1 is reported. Otherwise
		// the result is the area-1 level divided by its maximum: 12 of 30 gives 0.4.
		if(!mAreaManager.isSynControl()&&!mAreaManager.isArea1Control())
			return 1;
		int volume =volumeOperation.getArea1Volume();
		int maxVolume = volumeOperation.getArea1MaxVolume();

		double v=volume;
		double mv =maxVolume;
		return v / mv;
    }

    public void play() {
		Log.i(TAG, "play");
		sendBroadcastAction("com.cyratra.dlna.action.play");
    }    

    public void pause() {
		Log.i(TAG, "pause");
		sendBroadcastAction("com.cyratra.dlna.action.pause");
    }

    public void stop() {
		Log.i(TAG, "stop");
        // Clears the media fields at once, but the transport state waits for the player's on_stop
        // report.
        mURI = "";
        mMetaData = "NOT_IMPLEMENTED";
        mPosition = "00:00:00";
        mDuration = "00:00:00";
		sendBroadcastAction("com.cyratra.dlna.action.stop");
    }

    public void seek(int pos) {
        Log.i(TAG, "seek "+pos);
        // pos is in milliseconds and only whole seconds are kept: 90500 becomes 90, shown as
        // "00:01:30". The cached position changes before the player confirms the seek.
        mPosition =  ModelUtil.toTimeString(pos / 1000);
		
		Intent intent = new Intent();
        intent.setAction("com.cyratra.dlna.action.dmr");
		intent.putExtra("helpAction", "com.cyratra.dlna.action.seek");
		intent.putExtra("position", pos);
        mContext.sendBroadcast(intent);
    }
	
	public void sendBroadcastAction(String param) {
		Intent intent = new Intent();
        intent.setAction("com.cyratra.dlna.action.dmr");
		intent.putExtra("helpAction", param);
        mContext.sendBroadcast(intent);
	}
	
	public void registerBrocastRecevie() {
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyratra.dlna.action.dmr");
        // Limits the receiver to senders holding this package-derived permission.
        mContext.registerReceiver(playRecevieBrocast, intentFilter,
                mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
	}
	
	public void unregisterBrocastRecevie() {
		mContext.unregisterReceiver(playRecevieBrocast);
	}
	
	/**
	 * Dispatches on helpAction. The command values this class sends on the same action, such as
	 * seturi or play, match no branch and are ignored.
	 */
	class OnPlayBrocastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String helpAction = intent.getStringExtra("helpAction");
			if("com.cyratra.dlna.action.on_start".equals(helpAction)) {
				Log.d(TAG, "====>>> Action.ON_START");
				transportStateChanged(TransportState.PLAYING);
	        } else if("com.cyratra.dlna.action.on_pause".equals(helpAction)) {
	        	Log.d(TAG, "====>>> Action.ON_PAUSE");
	        	transportStateChanged(TransportState.PAUSED_PLAYBACK);
	        } else if("com.cyratra.dlna.action.on_stop".equals(helpAction)) {
	        	Log.d(TAG, "====>>> Action.ON_STOP");
	        	transportStateChanged(TransportState.STOPPED);
	        } else if("com.cyratra.dlna.action.on_position_changed".equals(helpAction)) {
	        	// A missing extra defaults to 0 ms.
	        	int position = intent.getIntExtra("position", 0);
	        	int duration = intent.getIntExtra("duration", 0);
	        	mPosition = ModelUtil.toTimeString(position/1000);
	            mDuration = ModelUtil.toTimeString(duration/1000);
	        } else if("com.cyratra.dlna.action.on_seek".equals(helpAction)) {
	        	Log.d(TAG, "====>>> Action.ON_SEEK");
	        	int position = intent.getIntExtra("position", 0);
	        	int duration = intent.getIntExtra("duration", 0);
	        	mPosition = ModelUtil.toTimeString(position/1000);
	            mDuration = ModelUtil.toTimeString(duration/1000);
	        	transportPositionChanged();
	        } else if("com.cyratra.dlna.action.on_prepared".equals(helpAction)) {
	        	Log.d(TAG, "====>>> Action.ON_PREPARED");
	        	delayTransportPositionChanged();
	        }
			
		}
		
	}
    
}

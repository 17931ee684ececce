/*
 * Publishes this app on the network as a UPnP/DLNA MediaRenderer using Cling. The constructor
 * starts a handler thread and builds the player map, then, on a separate thread, builds the
 * ConnectionManager, AVTransport and RenderingControl services, wraps them in a LocalDevice and
 * binds UpnpRegistryService. When the binder arrives, the device is added to the registry. The
 * players and the service instances share the two LastChange objects and the players map: players
 * record state changes and post messages to the handler thread, which fires the collected changes
 * through the matching service manager to subscribers.
 */
package com.cyratra.music.module.dlna;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.binding.LocalServiceBinder;
import org.fourthline.cling.binding.annotations.AnnotationLocalServiceBinder;
import org.fourthline.cling.model.DefaultServiceManager;
import org.fourthline.cling.model.ServiceManager;
import org.fourthline.cling.model.ValidationException;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.LocalService;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.types.DLNACaps;
import org.fourthline.cling.model.types.DLNADoc;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.fourthline.cling.support.lastchange.LastChange;
import org.fourthline.cling.support.lastchange.LastChangeAwareServiceManager;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

public class YzMRenderer implements ServiceConnection {

	private static final String TAG = YzMRenderer.class.getName();
	/**
	 * The players map is sized and filled from this value, so with 1 the only instance ID is 0.
	 */
	private static final int NUMBER_OF_PLAYERS = 1;

	private static YzMRenderer instance;
	private UDN udn;
	protected final LocalServiceBinder binder;

	/**
	 * These LastChange objects are shared: each player writes into them and the service instances
	 * created below read from them, so all sides see the same pending events.
	 */
	protected final LastChange avTransportLastChange = new LastChange(new AVTransportLastChangeParser());
	protected final LastChange renderingControlLastChange = new LastChange(new RenderingControlLastChangeParser());

	protected LocalDevice device;
	protected ServiceManager<YZ_ConnectionManagerService> connectionServiceManager;
	protected LastChangeAwareServiceManager<YZ_AudioRenderingControl> renderingServiceManager;
	protected LastChangeAwareServiceManager<YZ_AVTransportService> avTransportServiceManager;
	private AndroidUpnpService upnpService;
	/**
	 * Keyed by each player's instance ID, the same key a control point sends as InstanceID in
	 * AVTransport and RenderingControl actions.
	 */
	protected Map<UnsignedIntegerFourBytes, YzMPlayer> players;

	private HandlerThread myHandlerThread;
	private Handler myHandler;
	public static final String DMR_DESC = "MSI MediaRenderer";
	public static final String DMR_MODEL_URL = "www.renderer.example";

	public static final String MANUFACTURER = Build.MANUFACTURER;
	public static final String DMR_NAME = DMR_DESC;
	public static Context mContext = MusicApplication.getInstance();
	private EventLog eventLog=null;

	protected YzMRenderer(Context context, UDN udn) {
		binder=new AnnotationLocalServiceBinder();
		mContext = context;
		this.udn = udn;
		// Must run before initMPlayers, because each player is handed myHandler and would
		// otherwise receive null.
		OnLastChangeThread();
		initMPlayers();

		eventLog = EventLog.getDefault();
		// Building the services and binding the registry service happen off the caller's thread;
		// device and the service managers stay null until this thread has run.
		new Thread(new Runnable() {
			@Override
			public void run() {
				initMDevice();
			}
		}).start();

	}

	/**
	 * Only the first call builds the renderer, so the context and udn passed to later calls are
	 * ignored.
	 */
	public static YzMRenderer getInstance(Context context, UDN udn) {
		if (instance == null) {
			instance = new YzMRenderer(context, udn);
		}
		return instance;
	}

	/**
	 * Rebuilds the services and device, for example after the stored device name has changed, then
	 * swaps the local device in the registry, drops known remote devices and starts a new search.
	 * Before onServiceConnected has set upnpService, only the rebuild runs; the callback then adds
	 * the new device.
	 */
	public void restart(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				initMDevice();
				AndroidUpnpService service = upnpService;
				if (service == null) {
					return;
				}
				service.getRegistry().removeAllLocalDevices();
				service.getRegistry().addDevice(device);
				service.getRegistry().removeAllRemoteDevices();
				service.getControlPoint().search();
			}
		}).start();

	}
	/**
	 * 初始化播放器
	 */
	protected void initMPlayers() {
		players = new ConcurrentHashMap<>(NUMBER_OF_PLAYERS);
		for (int i = 0; i < NUMBER_OF_PLAYERS; ++i) {
			YzMPlayer player = new YzMPlayer(new UnsignedIntegerFourBytes(i),
                    mContext,avTransportLastChange,renderingControlLastChange,myHandler);
			players.put(player.getInstanceId(), player);
		}
	}
	/**
	 * 开启dlna服务
	 * 使用DefaultServiceManager和LastChangeAwareServiceManager创建各服务的管理器
	 */
	protected void initMDevice() {
		/**
		 * ConnectionManagerService
		 */
		LocalService<YZ_ConnectionManagerService> connectionService = binder.read(YZ_ConnectionManagerService.class);
		// The lock timeout is in milliseconds and bounds how long Cling waits for exclusive access
		// to the service instance; this service uses 2000 ms, AVTransport 5000 ms and
		// RenderingControl 3000 ms.
		connectionServiceManager =
				new DefaultServiceManager<YZ_ConnectionManagerService>(connectionService)
				{
					@Override
					protected YZ_ConnectionManagerService createServiceInstance() throws Exception {
						return new YZ_ConnectionManagerService();
					}
                    @Override
                    protected int getLockTimeoutMillis() {
                        return 2000;
                    }
                };
				connectionService.setManager(connectionServiceManager);
				/**
				 * AVTransportService
				 */
		LocalService<YZ_AVTransportService> avTransportService = binder.read(YZ_AVTransportService.class);
		// LastChangeAwareServiceManager is needed so fireLastChange can send the LastChange state
		// variable to subscribers; the parser must match the service type.
		avTransportServiceManager =
				new LastChangeAwareServiceManager<YZ_AVTransportService>(
						avTransportService,
						new AVTransportLastChangeParser()) {
					@Override
					protected YZ_AVTransportService createServiceInstance() throws Exception {
						// The service instance receives the same players map and LastChange object
						// as the players, so its actions reach the same YzMPlayer instances.
						return new YZ_AVTransportService(avTransportLastChange,players);
					}
                    @Override
                    protected int getLockTimeoutMillis() {
                        return 5000;
                    }
                };
				avTransportService.setManager(avTransportServiceManager);
				/**
				 * RenderingControlService
				 */
		LocalService<YZ_AudioRenderingControl> renderingControlService = binder.read(YZ_AudioRenderingControl.class);
		renderingServiceManager =
				new LastChangeAwareServiceManager<YZ_AudioRenderingControl>(
						renderingControlService,
						new RenderingControlLastChangeParser()
				) {
					@Override
					protected YZ_AudioRenderingControl createServiceInstance() throws Exception {
						return new YZ_AudioRenderingControl(renderingControlLastChange,players);
					}
                    @Override
                    protected int getLockTimeoutMillis() {
                        return 3000;
                    }
                };
				renderingControlService.setManager(renderingServiceManager);

				// This must come after all three managers are set, because the LocalDevice is
				// built from these LocalService objects.
				createLocalDev(connectionService, avTransportService, renderingControlService);

				LogUtil.logd(this,TAG,"DLNA启动：");
				eventLog.d(TAG,"DLNA启动：");
				// Binding is asynchronous: the device is registered later in onServiceConnected,
				// not here.
				mContext.bindService(
						new Intent(mContext,UpnpRegistryService.class),
						this,
						Context.BIND_AUTO_CREATE
				);
	}

	private void createLocalDev(LocalService<YZ_ConnectionManagerService> connectionService,
								LocalService<YZ_AVTransportService> avTransportService,
								LocalService<YZ_AudioRenderingControl> renderingControlService) {
		try {
			// The friendly name comes from shared preferences, with
			// ConfigSubfield.DLNA_DEFAULT_NAME used when nothing is stored under that key.
			String name = SPUtil.getIntance(mContext).getString("MATHINE_NAME", ConfigSubfield.DLNA_DEFAULT_NAME);
			eventLog.d(TAG,"name:" + name);
			LogUtil.logd(this,TAG,"Dlna的name:" + name);
			DeviceIdentity	di= new DeviceIdentity(udn);
			UDADeviceType type = new UDADeviceType("MediaRenderer", 1);
			DeviceDetails detail = new DeviceDetails(
                    name,
                    new ManufacturerDetails(MANUFACTURER),
					new ModelDetails(DMR_NAME, DMR_DESC, "1", DMR_MODEL_URL),
                    new DLNADoc[]{new DLNADoc("DMR", DLNADoc.Version.V1_5)},
                    new DLNACaps(new String[]{"av-upload", "image-upload", "audio-upload"})

            );
			// The order of this array sets the order in which the services appear in the device
			// description.
			LocalService[] ds={avTransportService, renderingControlService, connectionService};
            device =new LocalDevice(di,type,detail,ds);
			Log.i(TAG,"getType: "+device.getType().toString());
		} catch (ValidationException e) {
			// Wrapping the ValidationException ends the calling background thread without a device
			// being built.
			throw new RuntimeException(e);
		}
	}

	protected void OnLastChangeThread() {
		myHandlerThread = new HandlerThread("handler-thread");
		myHandlerThread.start();
		// All fireLastChange calls run on this single looper, so events posted by players are sent
		// one after another and in the order they were posted.
		myHandler = new Handler(myHandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 2: rendering control last change, 1: AV transport last change
				if (msg.what == 2){
					try {
						// Reaching this message before initMDevice has set the manager throws; the
						// catch only logs it, so the handler thread keeps running.
						renderingServiceManager.fireLastChange();
					} catch (Exception e) {
						Log.e(TAG,"renderingServiceManager.fireLastChange() >>>",e);
					}
				}else if (msg.what == 1){
					try {
						avTransportServiceManager.fireLastChange();
					} catch (Exception e) {
						Log.e(TAG,"avTransportServiceManager.fireLastChange() >>>",e);
					}
				}
			}
		};
	}
	public synchronized Map<UnsignedIntegerFourBytes, YzMPlayer> getMediaPlayers() {
		return players;
	}

	/**
	 * For each player this unregisters its broadcast receiver, then skips the log line for players
	 * in NO_MEDIA_PRESENT state; the others are only logged.
	 */
	public synchronized void stopAllMediaPlayers() {
		for (YzMPlayer mediaPlayer : players.values()) {
			mediaPlayer.unregisterBrocastRecevie();
			TransportState transportState = mediaPlayer.getCurrentTransportInfo().getCurrentTransportState();
			if (transportState.equals(TransportState.NO_MEDIA_PRESENT)
					&& !transportState.equals(TransportState.STOPPED)) {
				continue;
			}
			Log.i(TAG, "Stopping player instance: " + mediaPlayer.getInstanceId());
		}
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		LogUtil.logd(this,"dlna","服务已连接："+service.getClass().getName());
		// Any other binder type is ignored, which leaves upnpService null and the device
		// unregistered.
		if (service instanceof AndroidUpnpService) {
			LogUtil.logd(this,"dlna","服务已连接========："+service.getClass().getName());
			eventLog.d(TAG,"服务已连接========："+service.getClass().getName());
			upnpService = (AndroidUpnpService) service;
			// device is set by the initMDevice thread before bindService is called, so it exists
			// by the time this callback runs.
			upnpService.getRegistry().addDevice(device);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		LogUtil.logd(this,"dlna","服务已断开");
		eventLog.d(TAG,"DLNA服务已断开");
		// The null check runs cleanup only after a successful connection. Quitting the handler
		// thread means any later last-change messages are no longer handled.
		if (null != upnpService) {
			stopAllMediaPlayers();
			upnpService.getRegistry().removeAllLocalDevices();
			upnpService = null;
			myHandlerThread.quit();
		}
	}

	public void stop(){
		// Unbinding detaches from UpnpRegistryService. The disconnect cleanup runs first, because
		// unbinding does not trigger onServiceDisconnected.
		onServiceDisconnected(null);
		mContext.unbindService(this);
	}
}

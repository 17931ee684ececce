/*
 * Builds and hosts one DLNA MediaRenderer device with cling: one YzMPlayer plus ConnectionManager,
 * AVTransport and rendering-control services that share the player map and two LastChange objects.
 * Construction first starts a handler thread and creates the player with that thread's Handler. It
 * then builds the services and device on a background thread and binds UpnpRegistryService; once
 * that is connected, the device is added to the registry. Players queue evented values and send
 * message 1 or 2, and the handler thread fires the matching service's LastChange. getInstance
 * keeps a single instance.
 */
package com.cyratra.module.dlna;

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

import com.cyratra.music.MusicApplication;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.utils.PlayLogUtils;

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

public class YzMRenderer implements ServiceConnection{

    private static final String	TAG = YzMRenderer.class.getName();
    private static final int		NUMBER_OF_PLAYERS = 1;
    /**
     * Created on the first getInstance call; later calls reuse it and ignore their arguments.
     */
    private static YzMRenderer instance;
    private AndroidUpnpService upnpService;
    /**
     * Starts as the application object and is replaced by the context passed to the constructor.
     */
    public static Context mContext = MusicApplication.getInstance();
    protected final LocalServiceBinder		binder = new AnnotationLocalServiceBinder();
    /**
     * Shared with the players and with the AVTransport service instance, so the values players set
     * are what fireLastChange sends.
     */
    protected final LastChange				avTransportLastChange = new LastChange(new AVTransportLastChangeParser());
    protected final LastChange				renderingControlLastChange = new LastChange(new RenderingControlLastChangeParser());
    protected LocalDevice device;
    /**
     * Keyed by instance ID; with NUMBER_OF_PLAYERS at 1 it holds only ID 0.
     */
    protected Map<UnsignedIntegerFourBytes, YzMPlayer> players;
    protected ServiceManager<YZ_ConnectionManagerService> connectionServiceManager;
    protected LastChangeAwareServiceManager<YZ_AVTransportService> avTransportServiceManager;
    protected LastChangeAwareServiceManager<YZ_AudioRenderingControl> renderingServiceManager;
    private UDN udn;
    /**
     * Bound to myHandlerThread's looper; players post messages 1 and 2 to it.
     */
    private Handler myHandler;
    private HandlerThread myHandlerThread;
    public static final String MANUFACTURER = android.os.Build.MANUFACTURER;
    public static final String DMR_DESC = "MSI MediaRenderer";
    public static final String DMR_MODEL_URL = "www.vendor.example";
    public static final String DMR_NAME = "MSI MediaRenderer";
    private PlayLogUtils playLogUtils = null;
    protected YzMRenderer(Context context, UDN udn){
        mContext = context;
        this.udn = udn;
        // Must run before initMPlayers, which hands myHandler to each player.
        OnLastChangeThread();
        playLogUtils = PlayLogUtils.getInstance();
        initMPlayers();
        // Service and device setup runs off the calling thread; device stays null until it
        // finishes, and the bind that leads to onServiceConnected comes at its very end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initMDevice();
            }
        }).start();
    }


    /**
     * 维持一个YzMRenderer实例和对象
     */
    public static YzMRenderer getInstance(Context mContext, UDN udn) {
        if (instance == null) {
            instance = new YzMRenderer(mContext, udn);
        }
        return instance;
    }

    public void restart() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds new managers and a new device and also binds the service again, then
                // swaps the registered local device for the new one.
                initMDevice();
                AndroidUpnpService service = upnpService;
                if (service == null) {
                    // Not connected yet; onServiceConnected adds the new device once bound.
                    return;
                }
                service.getRegistry().removeAllLocalDevices();
                service.getRegistry().addDevice(device);
                // Remote devices are dropped and a fresh search is sent, so discovery starts over.
                service.getRegistry().removeAllRemoteDevices();
                service.getControlPoint().search();
            }
        }).start();
    }
    /**
     * 添加对应数量的渲染器
     */
    protected void initMPlayers() {
        // IDs run from 0 to NUMBER_OF_PLAYERS - 1.
        players = new ConcurrentHashMap<UnsignedIntegerFourBytes, YzMPlayer>(NUMBER_OF_PLAYERS);
        for (int n = 0; n < NUMBER_OF_PLAYERS; ++n) {
            // Each player registers its own broadcast receiver in its constructor.
            YzMPlayer newPlayer = new YzMPlayer(new UnsignedIntegerFourBytes(n), mContext, avTransportLastChange, renderingControlLastChange, myHandler);
            players.put(newPlayer.getInstanceId(), newPlayer);
        }
    }

    protected void initMDevice() {
        // binder.read builds the service metadata from the class's annotations.
        LocalService<YZ_ConnectionManagerService> connectionService = binder.read(YZ_ConnectionManagerService.class);
        // The manager creates the service instance on demand; lock timeouts are 2000 ms here, and
        // 5000 and 3000 ms for AVTransport and rendering control below.
        connectionServiceManager = new DefaultServiceManager<YZ_ConnectionManagerService>(connectionService) {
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

        LocalService<YZ_AVTransportService> avTransportService = binder.read(YZ_AVTransportService.class);
        // The parser given here lets fireLastChange turn the queued values into the LastChange
        // event.
        avTransportServiceManager = new LastChangeAwareServiceManager<YZ_AVTransportService>(avTransportService, new AVTransportLastChangeParser()) {
            @Override
            protected YZ_AVTransportService createServiceInstance() throws Exception {
                // Gets the same LastChange and player map as the players, linking incoming
                // commands to YzMPlayer and its events back to subscribers.
                return new YZ_AVTransportService(avTransportLastChange, players);
            }

            @Override
            protected int getLockTimeoutMillis() {
                return 5000;
            }
        };
        avTransportService.setManager(avTransportServiceManager);

        LocalService<YZ_AudioRenderingControl> renderingService = binder.read(YZ_AudioRenderingControl.class);
        renderingServiceManager = new LastChangeAwareServiceManager<YZ_AudioRenderingControl>(renderingService, new RenderingControlLastChangeParser()) {
            @Override
            protected YZ_AudioRenderingControl createServiceInstance() throws Exception {
                return new YZ_AudioRenderingControl(renderingControlLastChange, players);
            }

            @Override
            protected int getLockTimeoutMillis() {
                return 3000;
            }
        };
        renderingService.setManager(renderingServiceManager);
        // The device must exist before binding, because onServiceConnected adds it to the
        // registry.
        createLocalDev(connectionService, avTransportService, renderingService);
        mContext.bindService(new Intent(mContext, UpnpRegistryService.class), this, Context.BIND_AUTO_CREATE);
    }

    private void createLocalDev(LocalService<YZ_ConnectionManagerService> connectionService, LocalService<YZ_AVTransportService> avTransportService, LocalService<YZ_AudioRenderingControl> renderingService) {
        try {
            // The friendly name comes from saved preferences and defaults to YDQ plus the model,
            // e.g. model X1 gives YDQ (X1).
            String name = SPUtil.getIntance(mContext).getString("MATHINE_NAME", "YDQ (" + Build.MODEL + ")");
            DeviceIdentity deviceIdentity = new DeviceIdentity(udn);
            // Advertised as a version 1 MediaRenderer with a DLNA DMR 1.5 document and upload
            // capabilities.
            UDADeviceType type = new UDADeviceType("MediaRenderer", 1);
            DeviceDetails details = new DeviceDetails(name,
                    new ManufacturerDetails(MANUFACTURER),
                    new ModelDetails(DMR_NAME, DMR_DESC, "1", DMR_MODEL_URL),
                    new DLNADoc[]{
                            new DLNADoc("DMR", DLNADoc.Version.V1_5)
                    },
                    new DLNACaps(new String[]{"av-upload", "image-upload", "audio-upload"})
            );
            LocalService[] localServices = { avTransportService, renderingService, connectionService };
            device = new LocalDevice(deviceIdentity, type, details, localServices);
            Log.i(TAG, "getType: " + device.getType().toString());

        } catch (ValidationException ex) {
            // Invalid device metadata is rethrown unchecked, which ends the setup thread before
            // bindService is reached.
            throw new RuntimeException(ex);
        }
    }

    /**
     * 处理LastChange事件线程
     */
    protected void OnLastChangeThread() {
        // A dedicated looper, so LastChange events are fired off the threads that queue them.
        myHandlerThread = new HandlerThread("handler-thread");
        myHandlerThread.start();
        myHandler = new Handler(myHandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 2 fires rendering-control events and message 1 fires AVTransport events;
                // failures are logged, so one failed fire does not stop the looper.
                if (msg.what == 2) {
                    try {
                        renderingServiceManager.fireLastChange();
                    } catch (Exception ex) {
                        Log.e(TAG, "renderingServiceManager.fireLastChange() >>>",ex);
                    }
                } else if (msg.what == 1) {
                    try {
                        avTransportServiceManager.fireLastChange();
                    } catch (Exception ex) {
                        Log.e(TAG, "avTransportServiceManager.fireLastChange() >>>",ex);
                    }
                }
            }
        };
    }

    /**
     * Returns the live map, not a copy.
     */
    public synchronized Map<UnsignedIntegerFourBytes, YzMPlayer> getMediaPlayers() {
        return players;
    }

    /**
     * 注销所有播放器的广播接收器
     */
    public synchronized void stopAllMediaPlayers() {
        // Unregisters each player's receiver so no further feedback reaches it; players in any
        // state other than NO_MEDIA_PRESENT are logged.
        for (YzMPlayer player : players.values()) {
            player.unregisterBrocastRecevie();
            TransportState state = player.getCurrentTransportInfo().getCurrentTransportState();
            if (!state.equals(TransportState.NO_MEDIA_PRESENT)) {
                Log.i(TAG, "Stopping player instance: " + player.getInstanceId());
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.logd(this, "dlna", "服务已连接");
        upnpService = (AndroidUpnpService) service;
        // Publishes the renderer on the network; device was built before bindService was called.
        upnpService.getRegistry().addDevice(device);
        playLogUtils.addPlayLog("dlna服务链接成功", true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.logd(this, "dlna", "服务已断开");
        // Receivers are unregistered and the device removed while upnpService is still set, since
        // the removal needs it.
        stopAllMediaPlayers();
        upnpService.getRegistry().removeAllLocalDevices();
        upnpService = null;
        // Ends the event looper; messages sent after this are not handled.
        myHandlerThread.quit();
        playLogUtils.addPlayLog("dlna服务断开链接", true);
    }

    public void stop() {
        // Releases the binding made at the end of initMDevice.
        mContext.unbindService(this);
    }
}

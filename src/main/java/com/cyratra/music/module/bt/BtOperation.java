/*
 * Runs the device's Bluetooth audio-receiver side. It switches the adapter on after a delay,
 * publishes its name and pin, and tracks adapter and link broadcasts. It also copies the phone's
 * playback state and track metadata into the shared MusicPlayStatusDefault. A MediaBrowser bound
 * to the system Bluetooth browser service supplies a session token, and the MediaController built
 * from it carries every transport command, so play, pause, seek and skip need onConnected to have
 * run first. Link state lives in btIsConnect and is pushed to registered BTStatusListener objects.
 * Delayed work is sequenced through Handler message codes.
 */
package com.cyratra.music.module.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.FocusManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BtOperation implements IBTOperation {
    private static final String         TAG             = BtOperation.class.getName();
    /**
     * Package and service class that form the ComponentName the MediaBrowser binds to in the
     * constructor.
     */
    private static final String BT_BROWSED_PACKAGE = "com.android.bluetooth";
    private static final String BT_BROWSED_SERVICE = "com.android.bluetooth.avrcpcontroller.BluetoothMediaBrowserService";
    private static final String NAME = "com.google.android.gms";
    /**
     * Created eagerly during class initialization, so the constructor's browser connect and filter
     * setup run the first time the class is touched.
     */
    private static volatile BtOperation instance        = new BtOperation();
    //私有成员变量
    private BTStatus               mBTStatus;
    private BluetoothAdapter       bluetoothAdapter;
    private IntentFilter           filter;
    /**
     * Shared play-status singleton; the controller callbacks and the play/pause methods all read
     * and write its Bluetooth play flag.
     */
    private MusicPlayStatusDefault musicPlayStatusDefault  = null;
    private Context                mContext                = null;
    private SPUtil                 spUtil                  = null;
    private String                 mIphoneName             = "";
    /**
     * True from an ACL connect, or the first PLAYING state, until a disconnect or closeBT; the
     * ACL_CONNECTED branch checks it to skip repeated connect handling.
     */
    private boolean                btIsConnect             = false;
    private boolean                isInitDevice            = false;
    private ExecutorService        service                 = Executors.newSingleThreadExecutor();
    private AudioManager           audioManager;
    /**
     * Keeps registerReceiver and unregisterReceiver paired, since unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    private boolean                isRegisterReceiver      = false;
    /**
     * Follows the discovery started and finished broadcasts.
     */
    private boolean                mScanning               = false;
    private MediaBrowser           mBrowser;                                      //媒体浏览器服务,可以连接上浏览的到的手机和平板
    /**
     * Stays null until BrowserConnectionCallback.onConnected builds it from the session token.
     */
    private MediaController        mController;                                   //获得媒体播放会话管理对象的方法,通过此方法与对应的蓝牙设备的会话进行交互
    private List<BTStatusListener> btStatusListenerList;
    /**
     * Set by the ACL_CONNECTED branch and cleared on disconnect or closeBT.
     */
    private BluetoothDevice        connDevice;

    //Handler
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 4 enables the adapter and then posts 1, 1 restores the default name
            // and pin, 5 and 6 carry a Boolean in obj, 7 clears the play flag, and 9 re-enables
            // the adapter.
            switch (msg.what) {
                case 0:
                    //打印蓝牙音量指令
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("AT#VF");
                    stringBuffer.append("20");
                    LogUtil.logd(this, TAG, "蓝牙音量:" + stringBuffer.toString());
                    break;
                case 1:
                    //更改蓝牙名称
                    changeBTName(ConfigSubfield.getDefaultName());
                    changeBTPin("0000");
                    break;
                case 4:
                    //打开蓝牙
                    openBT();
                    // Message 1 is handled 5000 ms after the adapter is switched on.
                    mHandler.sendEmptyMessageDelayed(1, 5000);
                    break;
                case 5:
                    // msg.obj must be a Boolean here; any other object makes the cast throw on the
                    // handler's thread.
                    boolean state = (boolean) msg.obj;
                    mBTStatus.setState(state);
                    break;
                case 6:
                    boolean playState = (boolean) msg.obj;
                    musicPlayStatusDefault.setBtPlayState(playState);
                    break;
                case 7:
                    musicPlayStatusDefault.setBtPlayState(false);
                    break;
                // Case 8 does no work when handled; it is posted on STATE_ON and after discovery
                // ends, and removed on connect, so it acts only as a pending marker.
                case 8:
                    break;
                case 9:
                    // Posted 1500 ms after a disconnect has disabled the adapter; together they
                    // restart Bluetooth.
                    if (bluetoothAdapter != null)
                        bluetoothAdapter.enable();
                    break;
            }
        }
    };


    //上报蓝牙名称
    public void getBtInfo() {
        // Reports the stored name with an empty pin.
        YZRemoteUtil.updateBTInfo(mContext, getBtName(), "");
    }

    //注册广播
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device;
            // Read for every action; for adapter-level actions such as ACTION_STATE_CHANGED there
            // is no device extra, so this is null.
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Log.d(TAG, "onReceive: BT Action = " + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙开关状态的改变
                    Log.e(TAG, "receiver    蓝牙开关状态的改变");
                    // A missing extra defaults to 0, which matches none of the cases below.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            Log.e(TAG, "蓝牙已关闭");
                            // Turning off drops any pending message 8 as well as the link flag.
                            mHandler.removeMessages(8);
                            setBtIsConnect(false);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e(TAG, "蓝牙关闭中");
                            setBtIsConnect(false);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.e(TAG, "蓝牙已打开");
                            mHandler.sendEmptyMessage(8);
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e(TAG, "蓝牙打开中");
                            break;
                    }
                    break;
                //搜索
                case BluetoothDevice.ACTION_FOUND:
                    try {
                        Log.e(TAG, "receiver    发现设备的广播");
                        BluetoothDevice devices = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        Log.d(TAG, "onScanResult: " + device.getAddress() + ", " + device.getName());
                        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                            if (!TextUtils.isEmpty(device.getName()) && device.getName().contains("EDIFIER")) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    Log.d(TAG, "正在扫描");
                    mScanning = true;
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    Log.d(TAG, "扫描完成");
                    mScanning = false;
                    // When discovery ends without a link, message 8 is posted again after ten
                    // seconds.
                    if (!btIsConnect) {
                        mHandler.sendEmptyMessageDelayed(8, 10000);
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    Log.e(TAG, "receiver    广播操作：表示远程设备的绑定状态发生变化。");
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    Log.e(TAG, "蓝牙设备:" + device.getName() + "已连接");
                    if (device != null) {
                        Log.e(TAG, "receiver    " + device.getAddress() + "  " + device.getName());
                        // A duplicate ACL connect, or one arriving after the PLAYING path already
                        // set the flag, stops here so listeners are not told twice.
                        if (getBtIsConnect()) {
                            break;
                        }
                        mBTStatus.setmConnDevName(device.getName());
                        mHandler.removeMessages(8);
                        // Listeners run before setBtIsConnect(true), so a listener that reads
                        // getBtIsConnect still sees false.
                        for (BTStatusListener listener : btStatusListenerList) {
                            listener.onBTConnectStatus(true);
                            listener.onRemoteIphoneName("");
                        }
                        // Once a device is linked, the adapter is made connectable but no longer
                        // discoverable.
                        closeDiscoverableTimeout();
                        connDevice = device;
                        setBtIsConnect(true);
                        bluetoothAdapter.cancelDiscovery();
                        // The play flag is raised only when MusicOptionDefault's flag equals 5.
                        if (MusicOptionDefault.getInstance(context).getFlag() == 5) {
                            musicPlayStatusDefault.setBtPlayState(true);
                        }
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    Log.e(TAG, "蓝牙设备:" + device.getName() + "已断开");
                    // A disconnect cycles the adapter: disable now, then message 9 re-enables it
                    // 1.5 s later. The STATE_OFF broadcast that follows clears message 8 again.
                    bluetoothAdapter.disable();
                    mHandler.sendEmptyMessageDelayed(9, 1500);
                    connDevice = null;
                    setBtIsConnect(false);
                    for (BTStatusListener listener : btStatusListenerList) {
                        listener.onBTConnectStatus(false);
                        if (MusicOptionDefault.getInstance(context).getFlag() == 5) {
                            musicPlayStatusDefault.setBtPlayState(false);
                        }
                    }
                    break;
            }
        }
    };

    //音频焦点变化监听
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus changes are only logged; playback is not changed here.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtil.logd(TAG, "---------------------混音------------------------");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtil.logd(TAG, "---------------------暂时失去焦点,暂停播放------------------------");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtil.logd(TAG, "---------------------失去了焦点 ,可以停止播放------------------------");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtil.loge(TAG, "---------------------获取了长焦点,播放----------------------");
                    break;
            }
        }
    };


    private MediaBrowser.ConnectionCallback BrowserConnectionCallback = new MediaBrowser.ConnectionCallback() {
        @Override
        public void onConnected() {
            Log.e(TAG, "onConnected------" + mBrowser.isConnected());
            //通过MediaBrowser连接上对应的服务后，就可以拿到MediaSession.Token了
            MediaSession.Token token = mBrowser.getSessionToken();
            //可以通过Token来创建一个MediaController
            mController = new MediaController(mContext, token);
            //注册一个回调函数
            mController.registerCallback(ControllerCallback);
        }

        @Override
        public void onConnectionSuspended() {
            Log.d(TAG, "onConnectionSuspended");
        }

        @Override
        public void onConnectionFailed() {
            Log.e(TAG, "连接失败！");
        }

    };

    private final MediaController.Callback ControllerCallback = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            Log.d(TAG, "onPlaybackStateChanged: " + state.getState());
            super.onPlaybackStateChanged(state);
            // Position in milliseconds as reported by the session, narrowed to int before being
            // stored as the play time.
            int playTime = (int) state.getPosition();
            switch (state.getState()) {
                case PlaybackState.STATE_PLAYING:
                    // A PLAYING state that arrives before any ACL broadcast was seen, for example
                    // when the receiver was registered late, runs the same connect handling.
                    if (!getBtIsConnect()) {
                        handleBtConnect();
                    }
                    musicPlayStatusDefault.setBtPlayState(true);
                    musicPlayStatusDefault.setTime(playTime);
                    break;
                case PlaybackState.STATE_PAUSED:
                    musicPlayStatusDefault.setBtPlayState(false);
                    musicPlayStatusDefault.setTime(playTime);
                    break;
                // An error clears both the play flag and the stored time.
                case PlaybackState.STATE_ERROR:
                    musicPlayStatusDefault.setBtPlayState(false);
                    musicPlayStatusDefault.setTime(0);
                    break;
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            if (metadata != null) {
                MediaDescription description = metadata.getDescription();
                // Missing text fields become empty strings, so the LocalMusic below never receives
                // null.
                String title = description.getTitle() == null ? "" : description.getTitle().toString();
                String author = description.getSubtitle() == null ? "" : description.getSubtitle().toString();
                String album = description.getDescription() == null ? "" : description.getDescription().toString();
                // getLong returns 0 when the duration key is absent, so duration then becomes 0.
                long duratime = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
                Log.d(TAG, "onMetadataChanged: title = " + title + "   author = " + author + "   album = " + album + "   duratime = " + duratime);

                if (!TextUtils.isEmpty(title)) {
                    for (BTStatusListener listener : btStatusListenerList) {
                        listener.updateBtMusicLrc(title);
                    }
                }
                musicPlayStatusDefault.setDuration((int) duratime);
                //==========蓝牙歌词==========
                LocalMusic localMusic = new LocalMusic();
                localMusic.setAlum(album);
                localMusic.setMusic_name(title);
                localMusic.setFile_name(title);
                localMusic.setAlbum(album);
                localMusic.setMusic_id(1234);
                localMusic.setArtist(author);
                localMusic.setMusic_type(0);
                musicPlayStatusDefault.setMusic(localMusic);
                //==========蓝牙歌词==========
                Bitmap bitmap = description.getIconBitmap();
                if (bitmap != null) {
                    musicPlayStatusDefault.setBitmap(bitmap);
                } else {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bluetooth_large);
                    musicPlayStatusDefault.setBitmap(defaultBitmap);
                }
                Log.d(TAG, "onMetadataChanged: bitmap = " + (description.getIconBitmap() == null));
            }
        }

        @Override
        public void onQueueChanged(List<MediaSession.QueueItem> queue) {
            super.onQueueChanged(queue);
            Log.d(TAG, "onQueueChanged: ");
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);
            Log.d(TAG, "onSessionEvent: ");
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);
            Log.d(TAG, "onExtrasChanged: ");
        }
    };


    //蓝牙接口回调
    public interface BTStatusListener {

        void onBTConnectStatus(boolean state);

        //蓝牙播放歌词更新
        void updateBtMusicLrc(String title);

        void onRemoteIphoneName(String name);

        void noYZSpeakConnection(String name);
    }

    //静态方法，返回唯一实例
    public static BtOperation getInstance() {
        return instance;
    }

    /**
     * Only when the config enables Bluetooth is the browser built and connected. The intent filter
     * is always prepared, but it takes effect only through registerReceiver.
     */
    private BtOperation() {
        mContext = MusicApplication.getInstance();
        if (ReadConfigFile.getInstance().getBluetoothStates()) {
            mBrowser = new MediaBrowser(mContext, new ComponentName(BT_BROWSED_PACKAGE, BT_BROWSED_SERVICE), BrowserConnectionCallback, null);
            //与MediaBrowserService连接，连接成功后会回调BrowserConnectionCallback的onConnected
            if (mBrowser != null && !mBrowser.isConnected()) {
                mBrowser.connect();
            }
        }
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        btStatusListenerList = new ArrayList<>();
        spUtil = SPUtil.getIntance(mContext);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        mBTStatus = BTStatus.getInstance();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Log.d(TAG, "BtOperation: 准备启动蓝牙 = ");
        filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    }

    //开启广播
    public void registerReceiver() {
        // Registration also depends on the config flag, so with Bluetooth disabled in config no
        // broadcast state is ever tracked.
        if (ReadConfigFile.getInstance().getBluetoothStates() && !isRegisterReceiver) {
            mContext.registerReceiver(receiver, filter);
            isRegisterReceiver = true;
        }
    }

    public void unregisterReceiver() {
        if (isRegisterReceiver) {
            mContext.unregisterReceiver(receiver);
            isRegisterReceiver = false;
        }
    }


    @Override
    public void initDevice() {
        // Adapter start-up is deferred by 8 s through message 4.
        mHandler.sendEmptyMessageDelayed(4, 8 * 1000);
        isInitDevice = true;
    }


    @Override
    public void changeBTName(String btname) {
        LogUtil.logd(TAG, "changeBTName修改蓝牙名为：" + btname);
        mBTStatus.setmBTName(btname);
        // The adapter name changes only when it is enabled and the name is non-empty; BTStatus and
        // the remote report are updated in every case.
        if (bluetoothAdapter.isEnabled() && !TextUtils.isEmpty(btname)) {
            bluetoothAdapter.setName(btname);
        }
        YZRemoteUtil.updateBTInfo(mContext, btname, getBtPin());

    }

    public boolean getBtState() {
        return bluetoothAdapter.isEnabled();
    }

    public boolean isOpen() {
        return bluetoothAdapter.isEnabled();
    }

    @Override
    public void changeBTPin(String pin) {
        mBTStatus.setmBTPin(pin);
        YZRemoteUtil.updateBTInfo(mContext, getBtName(), pin);
    }

    @Override
    public void openBT() {
        // The receiver is registered only when this call actually turns the adapter on; if it was
        // already on, callers must register it themselves.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
            registerReceiver();
        }
    }

    //关闭蓝牙可见性
    public void closeDiscoverableTimeout() {
        try {
            // setDiscoverableTimeout and setScanMode are looked up by reflection with a timeout
            // argument of 1 and a connectable-only scan mode. Any failure is printed and
            // swallowed.
            final Method setDiscoverableTimeout = BluetoothAdapter.class.getMethod("setDiscoverableTimeout", int.class);
            setDiscoverableTimeout.setAccessible(true);
            final Method setScanMode = BluetoothAdapter.class
                    .getMethod("setScanMode", int.class, int.class);
            setScanMode.setAccessible(true);
            setDiscoverableTimeout.invoke(bluetoothAdapter, 1);
            setScanMode.invoke(bluetoothAdapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE, 1);
            Log.d(TAG, "关闭蓝牙可见性");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置蓝牙可见性
    public void setDiscoverableTimeout() {
        try {
            final Method setDiscoverableTimeout = BluetoothAdapter.class.getMethod("setDiscoverableTimeout", int.class);
            setDiscoverableTimeout.setAccessible(true);
            final Method setScanMode = BluetoothAdapter.class
                    .getMethod("setScanMode", int.class, int.class);
            setScanMode.setAccessible(true);
            // Mirror of closeDiscoverableTimeout, using a timeout argument of 0 and the
            // connectable-and-discoverable scan mode.
            setDiscoverableTimeout.invoke(bluetoothAdapter, 0);
            setScanMode.invoke(bluetoothAdapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE,
                    0);
            Log.d(TAG, "打开蓝牙可见性");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Bluetooth", "setDiscoverableTimeout failure:" + e.getMessage());
        }
    }

    @Override
    public void closeBT() {
        // The link flag is cleared unconditionally. Disable, unregister and listener notification
        // run only when the adapter is on and the config enables Bluetooth.
        setBtIsConnect(false);
        if (bluetoothAdapter.isEnabled() && ReadConfigFile.getInstance().getBluetoothStates()) {
            Log.d(TAG, "closeBT: 正在关闭蓝牙");
            bluetoothAdapter.disable();
            // Unregistering right after disable means the STATE_OFF broadcast from this shutdown
            // is not handled.
            unregisterReceiver();
            connDevice = null;
            for (BTStatusListener listener : btStatusListenerList) {
                listener.onBTConnectStatus(false);
                listener.onRemoteIphoneName("");
            }
        }
    }

    @Override
    public void openOrCloseBt() {
        // The desired state comes from BTStatus, which message 5 updates.
        if (mBTStatus.ismState()) {
            openBT();
        } else {
            closeBT();
        }
    }

    @Override
    public void pauseAndPlayBT() {
        Log.d(TAG, "pauseAndPlayBT: musicPlayStatusDefault.getBtPlayState() = " + musicPlayStatusDefault.getBtPlayState());
        // Toggles on the cached play flag, not on the controller's reported state.
        if (musicPlayStatusDefault.getBtPlayState()) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void seekTo(int time) {
        Log.d(TAG, "seekTo: position = " + time);
        // Needs mController, which exists only after the browser has connected.
        if (mController != null) {
            mController.getTransportControls().seekTo(time);
        }
    }

    @Override
    public void pause() {
        // The cached flag is set false before the pause command is sent. The later PAUSED callback
        // confirms it, and a second call before then does nothing.
        if (mController != null && musicPlayStatusDefault.getBtPlayState()) {
            FocusManager.getInstance(mContext).requestFocus();
            musicPlayStatusDefault.setBtPlayState(false);
            mController.getTransportControls().pause();
        }
    }

    /**
     * Same steps as the ACL_CONNECTED branch, except that it records neither the device name in
     * BTStatus nor connDevice. It is used when playback reveals a link.
     */
    private void handleBtConnect() {
        closeDiscoverableTimeout();
        mHandler.removeMessages(8);
        for (BTStatusListener listener : btStatusListenerList) {
            listener.onBTConnectStatus(true);
            listener.onRemoteIphoneName("");
        }
        setBtIsConnect(true);
        bluetoothAdapter.cancelDiscovery();
        if (mContext != null) {
            if (MusicOptionDefault.getInstance(mContext).getFlag() == 5) {
                musicPlayStatusDefault.setBtPlayState(true);
            }
        }
    }

    @Override
    public void play() {
        // Sets the flag before sending play; if the flag is already true, no command is sent.
        if (mController != null && !musicPlayStatusDefault.getBtPlayState()) {
            musicPlayStatusDefault.setBtPlayState(true);
            mController.getTransportControls().play();
        }
    }

    @Override
    public void preBT() {
        // Skip commands go straight to the phone's session; the track change comes back through
        // onMetadataChanged.
        if (mController != null) {
            mController.getTransportControls().skipToPrevious();
        }
    }

    @Override
    public void nextBT() {
        if (mController != null) {
            mController.getTransportControls().skipToNext();
        }
    }


    @Override
    public void startRead() {
    }


    @Override
    public void stopRead() {
    }

    @Override
    public String getBtName() {
        return mBTStatus.getmBTName();
    }

    @Override
    public String getBtPin() {
        return mBTStatus.getmBTPin();
    }

    /**
     * After this runs, getInstance returns null.
     */
    public void release() {
        stopRead();
        unregisterReceiver();
        if (mController != null) {
            mController.unregisterCallback(ControllerCallback);
        }
        if (mBrowser != null) {
            mBrowser.disconnect();
        }
        instance = null;
    }

    public boolean getBtIsConnect() {
        return btIsConnect;
    }


    /**
     * Only stores the flag; listeners are not notified.
     */
    public void setBtIsConnect(boolean btIsConnect) {
        this.btIsConnect = btIsConnect;
    }

    /**
     * Duplicates are detected with contains, so an equal listener is never added twice.
     */
    public void addBTStatusListener(BTStatusListener btStatusListener) {
        if (!btStatusListenerList.contains(btStatusListener)) {
            btStatusListenerList.add(btStatusListener);
        }
    }

    public void removeBTStatusListener(BTStatusListener btStatusListener) {
        if (btStatusListenerList.contains(btStatusListener)) {
            btStatusListenerList.remove(btStatusListener);
        }
    }


    /*
     * 字符串转十六进制字符串
     */
    public static String strTo16(String s) {
        // Appends each char's hex code with no padding. For "A1": 'A' is 65, giving "41", and '1'
        // is 49, giving "31", so the result is "4131". Chars below 0x10 give a single digit, so
        // the output is not fixed width.
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            String s4 = Integer.toHexString(ch);
            str = str + s4;
        }
        return str;
    }

    /*
     * 将每个字符的十六进制文本按十进制解析为字节
     */
    public static byte[] strTo_16(String s) {
        // Each char's hex text is parsed as a decimal byte: '1' gives "31" and then 31. A hex text
        // holding a-f, such as 'J' giving "4a", or a value above 127 throws NumberFormatException.
        byte[] bs = new byte[s.length()];
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            String s4 = Integer.toHexString(ch);
            bs[i] = Byte.parseByte(s4);
        }
        return bs;
    }

    //获取蓝牙设备
    public BluetoothDevice getConnDevice() {
        // Null when no ACL connect has been recorded. It also stays null while linked if the link
        // was first seen through the PLAYING path.
        return connDevice;
    }
}

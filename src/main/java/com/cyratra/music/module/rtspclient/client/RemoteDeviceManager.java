/*
 * Keeps the process-wide list of remote playback devices and turns two kinds of broadcasts into
 * device state and listener callbacks. Create gets the NetClientModule, registers the receiver and
 * then starts NetAddressAsk. Discovery broadcasts go through onRecvNewDevice: it either refreshes
 * a device already listed under that MAC through updateDevice, or builds a new one in addDevice
 * and opens a session to it. Session broadcasts carry a device MAC and a TYPE code that picks a
 * handler. The handler parses the payload into that device's RStatus or play state, then calls
 * every registered OnDeviceStateListener. The device vector and the listener vector are shared by
 * all these paths and are kept across Destroy.
 */
package com.cyratra.music.module.rtspclient.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.cyratra.music.util.SPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

//==============================================================================
// 网络设备管理器
//==============================================================================
public class RemoteDeviceManager
{
    /**
     * Set by the constructor; getInstance returns it once it is set.
     */
    static public RemoteDeviceManager ma;
    /**
     * Cap on listed devices; once the list holds this many, onRecvNewDevice returns before
     * touching any announcement.
     */
    static private final int MAX_DEVICES = 25;
    private Context mContext = null;

    private NetClientModule mNetClient = null;
    private NetAddressAsk mNetAddressAsk = null;
    /**
     * Devices that advertised AUDIO_SHARE when first seen, in discovery order, matched by
     * RStatus.mMac; this class never removes entries, and doGetDevices hands out this vector
     * itself.
     */
    private Vector<RDevice> mVecDevices = new Vector<RDevice>();
    private BroadcastReceiver mReceiver = null;
    /**
     * Guards Create and Destroy so each one runs its body only if the other ran last.
     */
    private boolean mIsInit = false;
    /**
     * Registered callbacks, compared by reference and called in registration order.
     */
    private Vector<OnDeviceStateListener> mVecStateListener = new Vector<OnDeviceStateListener>();

    // 状态监听派生
    public interface OnDeviceStateListener
    {
        /**
         * Called from inside onReceive after the handler has updated the device; each callback
         * gets the same RDevice object that sits in the device list.
         */
        public void onDeviceNew(RDevice device);
        public void onDeviceMusicCover(RDevice device);
        public void onDeviceMusicPlayState(RDevice device);
        public void onDevicePlayNewMusic(RDevice device);
        public void onDeviceNetErrorState(RDevice device);
        public void onDeviceAppStatusChange(RDevice device) ;
        public void onDeviceGetXMLYProgress(RDevice device) ;
        public void onDeviceGetXMLYPlayState(RDevice device) ;
    }

    /**
     * Private, so instances only come from getInstance.
     */
    private RemoteDeviceManager(Context context)
    {
        this.mContext = context;
        RemoteDeviceManager.ma = this;
    }

    /**
     * The first call creates the instance; later calls return it and ignore the Context they pass.
     */
    public static RemoteDeviceManager getInstance(Context context)
    {
        if (RemoteDeviceManager.ma == null)
        {
            RemoteDeviceManager.ma = new RemoteDeviceManager(context);
            return RemoteDeviceManager.ma;
        }
        else
        {
            return RemoteDeviceManager.ma;
        }
    }

    // 设置状态监听器
    public void setOnDeviceStateListener(OnDeviceStateListener listener, boolean adds)
    {
        // With adds true, appends the listener unless the same object is already registered; with
        // adds false, removes its first occurrence (the only one, given the add rule); removing a
        // listener that was never added does nothing.
        if (adds)
        {
            for (int i=0; i<mVecStateListener.size(); i++)
            {
                if (mVecStateListener.get(i) == listener)
                {
                    return;
                }
            }
            mVecStateListener.add(listener);
        }
        else
        {
            for (int i=0; i<mVecStateListener.size(); i++)
            {
                if (mVecStateListener.get(i) == listener)
                {
                    mVecStateListener.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * The network client is obtained before the receiver is registered, and discovery starts last,
     * so addDevice can call mNetClient.SessionUp on the first announcement; repeated calls do
     * nothing until Destroy runs.
     */
    public void Create ()
    {
        if (false == mIsInit)
        {
            mIsInit = true;

            mNetClient = NetClientModule.getInstance(mContext);
            RegisterReceiver ();

            mNetAddressAsk = NetAddressAsk.getInstance(mContext);
            mNetAddressAsk.NA_Start();
        }
    }

    /**
     * Unregisters first so no handler runs while discovery and sessions stop; the device list and
     * listeners are kept, so a later Create continues with the same entries.
     */
    public void Destroy ()
    {
        if (true == mIsInit)
        {
            UnregisterReceiver ();
            if (mNetAddressAsk != null)
            {
                mNetAddressAsk.NA_Stop();
            }
            if (mNetClient != null)
            {
                mNetClient.NetStop();
            }

            mIsInit = false;
        }
    }

    /**
     * Linear search on the exact MAC string; returns the first match, or null when no listed
     * device has that MAC.
     */
    public RDevice getDeviceByMac(String deviceMac)
    {
        for (int i=0; i<mVecDevices.size(); i++)
        {
            RDevice device = mVecDevices.get(i);
            if (device.mStatus.mMac.equals(deviceMac))
            {
                return device;
            }
        }
        return null;
    }
    /**
     * Returns the live vector, not a copy, so changes a caller makes act on the manager's own
     * list.
     */
    public Vector<RDevice> doGetDevices()
    {
        return mVecDevices;
    }

    // 注销广播
    private void UnregisterReceiver ()
    {
        // The null check makes repeated calls harmless, and clearing the field lets
        // RegisterReceiver tell whether a receiver is active.
        if (mReceiver != null)
        {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
    private void RegisterReceiver ()
    {
        // Drops any earlier receiver so two receivers never handle the same broadcast.
        UnregisterReceiver();

        mReceiver = new BroadcastReceiver()
        {
            public void onReceive(Context context, Intent intent)
            {
                String intentAction = intent.getAction();

                // Discovery announcement from NetAddressAsk; the two action checks are
                // independent, and an intent matches at most one of them.
                if ("ACTION_FROM_ADDRESS_ASK".equals(intentAction))
                {
                    onRecvNewDevice (intent);
                }

                if ("ACTION_FROM_SESSION_CLIENT".equals(intentAction))
                {
                    int SUB_FormType;
                    String SUB_REMOTE_MAC;
                    SUB_REMOTE_MAC = intent.getStringExtra("REMOTE_MAC");
                    SUB_FormType = intent.getIntExtra("TYPE", 0);
                    // Every listed device whose MAC matches is handled. TYPE 2 goes to the cover
                    // handler, 3 to player state, 31 to XMLY state, 34 to XMLY progress and 255 to
                    // connection state. A missing TYPE reads as 0 and is ignored like any other
                    // unlisted code. A broadcast for a MAC that is not listed changes nothing.
                    for (int i=0; i<mVecDevices.size(); i++)
                    {
                        RDevice device = mVecDevices.get(i);
                        if (device.mStatus.mMac.equals(SUB_REMOTE_MAC))
                        {
                            switch (SUB_FormType)
                            {
                                case 2:
                                    onRecvMusicItemCover (device, intent);
                                    break;
                                case 3:
                                    onRecvPlayerState (device, intent);
                                    break;
                                case 31:
                                    onRecvXMLYState (device, intent);
                                    break;
                                case 34:
                                    onRecvXMLYPlayProgress (device, intent);
                                    break;
                                case 255:
                                    onRecvNetErrorState (device, intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_FROM_ADDRESS_ASK");
        filter.addAction("ACTION_FROM_SESSION_CLIENT");
        // RECEIVER_NOT_EXPORTED exists only from API 33 (TIRAMISU), where it stops broadcasts from
        // other apps reaching this receiver; older releases use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            mContext.registerReceiver(mReceiver, filter);
        }

    }
    /**
     * Handles one discovery announcement: reads the eight extras, drops announcements that have no
     * usable MAC, then refreshes the listed device or adds a new one.
     */
    private void onRecvNewDevice (Intent intent)
    {
        String NET_ADDRESS_SERVER_IP;
        String NET_ADDRESS_SERVER_NAME;
        String NET_ADDRESS_SERVER_TYPE;
        String NET_ADDRESS_SERVER_MAC;
        String NET_ADDRESS_SERVER_PLAYER;
        String NET_ADDRESS_SERVER_DLNA_UDN;
        String NET_ADDRESS_SERVER_DEVICE;
        String NET_ADDRESS_SERVER_MODULE;

        NET_ADDRESS_SERVER_IP = intent.getStringExtra("NET_ADDRESS_SERVER_IP");		    // 服务器地址
        NET_ADDRESS_SERVER_NAME = intent.getStringExtra("NET_ADDRESS_SERVER_NAME");		// 服务器名字
        NET_ADDRESS_SERVER_TYPE = intent.getStringExtra("NET_ADDRESS_SERVER_TYPE");     // 服务器型号
        NET_ADDRESS_SERVER_MAC = intent.getStringExtra("NET_ADDRESS_SERVER_MAC");
        NET_ADDRESS_SERVER_PLAYER = intent.getStringExtra("NET_ADDRESS_SERVER_PLAYER");
        NET_ADDRESS_SERVER_DLNA_UDN = intent.getStringExtra("NET_ADDRESS_SERVER_DLNA_UDN");
        NET_ADDRESS_SERVER_DEVICE = intent.getStringExtra("NET_ADDRESS_SERVER_DEVICE");
        NET_ADDRESS_SERVER_MODULE = intent.getStringExtra("NET_ADDRESS_SERVER_MODULE");

        // Time of this announcement; updateDevice forwards it to the session client as REMOTE_ACK.
        long curtime = System.currentTimeMillis();

        // 判断MAC地址是否有效
        String LaMAC = getWifiMac();							// 本机MAC地址
        // A null or empty MAC could not be matched against the list, and a MAC equal to getWifiMac
        // is this device's own announcement.
        if (NET_ADDRESS_SERVER_MAC == null || NET_ADDRESS_SERVER_MAC.equals("") || NET_ADDRESS_SERVER_MAC.equals(LaMAC))
        {
            return;
        }


        // 判断设备是否超限制
        if (mVecDevices.size() >= MAX_DEVICES)
        {
            // The limit check comes before the lookup, so once 25 devices are listed,
            // announcements from devices already in the list also return here without refreshing
            // them.
            Log.i("test", "设备数量超过限制 size=");
            return;
        }


        // 判断设备是否已经存在, 存在则只更新信息
        if (false == updateDevice(NET_ADDRESS_SERVER_IP, NET_ADDRESS_SERVER_NAME, NET_ADDRESS_SERVER_TYPE, NET_ADDRESS_SERVER_MAC,
                NET_ADDRESS_SERVER_PLAYER, NET_ADDRESS_SERVER_DLNA_UDN, NET_ADDRESS_SERVER_DEVICE, NET_ADDRESS_SERVER_MODULE, curtime))
        {
            // 搜索到一个新设备
            addDevice (NET_ADDRESS_SERVER_IP, NET_ADDRESS_SERVER_NAME, NET_ADDRESS_SERVER_TYPE, NET_ADDRESS_SERVER_MAC, NET_ADDRESS_SERVER_PLAYER,
                    NET_ADDRESS_SERVER_DLNA_UDN, NET_ADDRESS_SERVER_DEVICE, NET_ADDRESS_SERVER_MODULE);
        }
    }

    /**
     * Finds the device by MAC and returns true whenever it is found, whatever the module string
     * says, so onRecvNewDevice adds only unknown MACs; false means no entry has this MAC.
     */
    private boolean updateDevice
            (
                    String ip,
                    String name,
                    String type,
                    String mac,
                    String player,
                    String dlnaudn,
                    String deviceInfo,
                    String mode,
                    long ackTime
            )
    {
        for (int i=0; i<mVecDevices.size(); i++)
        {
            RDevice device = mVecDevices.get(i);
            if (device.mStatus.mMac.equals(mac))
            {
                // A listed device that still advertises AUDIO_SHARE is refreshed; one that no
                // longer does stays in the list and is only marked as not linked.
                if (mode.contains("AUDIO_SHARE"))
                {
                    // The MAC stays the key while the IP is replaced, so later session traffic
                    // uses the most recently announced address.
                    device.mStatus.mHostIP = ip;

                    // Compared before the fields are overwritten. A change in either the player
                    // value or the UPnP UDN fires onDeviceAppStatusChange below; for example, a
                    // stored "NORUN" against any other announced player value gives true.
                    boolean isNewRun = false;
                    if (!device.mStatus.mPlayer.equals(player) || !device.mStatus.mDlnaUDN.equals(dlnaudn))
                    {
                        isNewRun = true;
                    }
                    device.mStatus.mName = name;
                    device.mStatus.mType = type;
                    device.mStatus.mPlayer = player;
                    device.mStatus.mDlnaUDN = dlnaudn;
                    device.mStatus.mDeviceInfo = deviceInfo;
                    device.mStatus.mModule = mode;
                    device.mStatus.mIsLinkCtrl = true;
                    // Each refresh sends the session client this device's current IP and the
                    // announcement time under TYPE 255, even when no field changed.
                    Intent intent = new Intent("ACTION_TO_SESSION_CLIENT");
                    intent.putExtra("TYPE", 255);
                    intent.putExtra("REMOTE_MAC", mac);
                    intent.putExtra("REMOTE_IP", ip);
                    intent.putExtra("REMOTE_ACK", ackTime);
                    mContext.sendBroadcast(intent);
                    if (isNewRun)
                    {
                        // One try wraps the whole loop, so an exception from a listener is printed
                        // and the listeners after it are skipped.
                        try
                        {
                            for (int ii=0; ii<mVecStateListener.size(); ii++)
                            {
                                mVecStateListener.get(ii).onDeviceAppStatusChange(device);
                            }
                        }
                        catch (Exception ee)
                        {
                            ee.printStackTrace();
                        }
                    }
                }
                else
                {
                    // It still counts as found, so it is not added again and no listener hears
                    // about it.
                    device.mStatus.mIsLinkCtrl = false;
                }
                return true;
            }
        }
        return false;
    }

    // 添加设备
    private void addDevice
    (
            String ip,
            String name,
            String type,
            String mac,
            String player,
            String dlnaudn,
            String deviceInfo,
            String mode
    )
    {
        // The device is filled completely before the module check, so one without AUDIO_SHARE is
        // built and then discarded; every device gets the same fixed port.
        RDevice device = new RDevice(mContext);

        device.mStatus.mHostIP = ip;
        device.mStatus.mHostPort = 8982;		// 固定端口
        device.mStatus.mName = name;
        device.mStatus.mType = type;
        device.mStatus.mMac = mac;
        device.mStatus.mPlayer = player;
        device.mStatus.mDlnaUDN = dlnaudn;
        device.mStatus.mDeviceInfo = deviceInfo;
        device.mStatus.mModule = mode;

        // 只添加支持AUDIO_SHARE的设备
        if (device.mStatus.mModule.contains("AUDIO_SHARE"))
        {
            // Listed before SessionUp and onDeviceNew, so session broadcasts for this MAC and
            // listener lookups can find it; mNetClient is set only in Create.
            mVecDevices.add(device);
            mNetClient.SessionUp(device.mStatus.mHostIP, device.mStatus.mHostPort, device.mStatus.mMac);

            try
            {
                for (int i=0; i<mVecStateListener.size(); i++)
                {
                    mVecStateListener.get(i).onDeviceNew(device);
                }
            }
            catch (Exception ee)
            {
                ee.printStackTrace();
            }
        }
    }
    /**
     * Handles TYPE 31: decodes the SUB_PLAYER_STATE bytes as UTF-8 JSON, copies six xmly_ fields
     * into the play state and notifies listeners; a missing extra or a listener exception is
     * caught and printed, and stops the rest.
     */
    private void onRecvXMLYState(RDevice device, Intent intent)
    {
        byte[] PlayerState_ext;
        PlayerState_ext = intent.getByteArrayExtra("SUB_PLAYER_STATE");
        try
        {
            SerializableUtil.PlayerState pstate = SerializableUtil.ParseJson_For_XMLYPlayerState(new String(PlayerState_ext,0,PlayerState_ext.length,"UTF-8"));
            device.mPlayState.xmly_track_position = pstate.xmly_track_position;
            device.mPlayState.xmly_album_name = pstate.xmly_album_name;
            device.mPlayState.xmly_track_name = pstate.xmly_track_name;
            device.mPlayState.xmly_time = pstate.xmly_time;
            device.mPlayState.xmly_duration = pstate.xmly_duration;
            device.mPlayState.xmly_playOrPause = pstate.xmly_playOrPause;

            for (int i=0; i<mVecStateListener.size(); i++)
            {
                mVecStateListener.get(i).onDeviceGetXMLYPlayState(device);
            }
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
    }

    /**
     * Handles TYPE 34 with the same payload key and parser, but copies only time and duration;
     * track, album and pause state from the last TYPE 31 message stay as they were.
     */
    private void onRecvXMLYPlayProgress(RDevice device, Intent intent)
    {
        byte[] PlayerState_ext;
        PlayerState_ext = intent.getByteArrayExtra("SUB_PLAYER_STATE");
        try
        {
            SerializableUtil.PlayerState pstate = SerializableUtil.ParseJson_For_XMLYPlayerState(new String(PlayerState_ext,0,PlayerState_ext.length,"UTF-8"));
            device.mPlayState.xmly_time = pstate.xmly_time;
            device.mPlayState.xmly_duration = pstate.xmly_duration;
            for (int i=0; i<mVecStateListener.size(); i++)
            {
                mVecStateListener.get(i).onDeviceGetXMLYProgress(device);
            }
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }

    }

    // 收到歌曲封面
    private void onRecvMusicItemCover (RDevice device, Intent intent)
    {
        byte[] MusicItem_ext;
        MusicItem_ext = intent.getByteArrayExtra("SUB_MUSIC_ITEM_COVER");
        String MusicItem_path = intent.getStringExtra("SUB_MUSIC_ITEM_PATH");

        // The cover is applied only when its path matches the track the device is playing, or
        // whenever the current path is the literal "net"; a cover for any other path is dropped
        // and no listener is called.
        if (device.mPlayState.music_path.equals(MusicItem_path) || device.mPlayState.music_path.equals("net"))
        {
            // Null bytes clear the cover; BitmapFactory also returns null for bytes it cannot
            // decode, which clears it as well.
            if (MusicItem_ext != null)
            {
                device.mPlayState.mFileCover = BitmapFactory.decodeByteArray(MusicItem_ext, 0, MusicItem_ext.length);
            }
            else
            {
                device.mPlayState.mFileCover = null;
            }
            try
            {
                for (int i=0; i<mVecStateListener.size(); i++)
                {
                    mVecStateListener.get(i).onDeviceMusicCover(device);
                }
            }
            catch (Exception ee)
            {
                ee.printStackTrace();
            }
        }
    }

    // 收到播放器状态
    private void onRecvPlayerState (RDevice device, Intent intent)
    {
        // Handles TYPE 3. ParseJson_For_PlayerState prints and swallows JSON errors and leaves
        // unread fields at their defaults, so a malformed payload is still copied in here.
        byte[] PlayerState_ext;
        PlayerState_ext = intent.getByteArrayExtra("SUB_PLAYER_STATE");

        try
        {
            SerializableUtil.PlayerState pstate = SerializableUtil.ParseJson_For_PlayerState(new String(PlayerState_ext,0,PlayerState_ext.length,"UTF-8"));
            boolean isPalyAnotherMusic = false;

            // Compared before music_path is overwritten. For example, stored "a.mp3" with incoming
            // "b.mp3" gives true, which fires onDevicePlayNewMusic after the play-state callbacks.
            if (!device.mPlayState.music_path.equals(pstate.path))
            {
                isPalyAnotherMusic = true;
            }

            device.mPlayState.music_alumid = pstate.alumid;
            device.mPlayState.mPlayStatus = pstate.playing;
            device.mPlayState.music_artist = pstate.artist;
            device.mPlayState.music_duration = pstate.duration;
            device.mPlayState.music_musicid = pstate.musicid;
            device.mPlayState.music_name = pstate.name;
            device.mPlayState.music_path = pstate.path;
            device.mPlayState.music_time = pstate.time;

            device.mPlayState.ex_FlagLocal = pstate.ex_FlagLocal;
            device.mPlayState.ex_EQMode = pstate.ex_EQMode;
            device.mPlayState.ex_PlayMode = pstate.ex_PlayMode;
            device.mPlayState.ex_VolumeMax = pstate.ex_VolumeMax;
            device.mPlayState.ex_VolumeCur = pstate.ex_VolumeCur;
            // ex_VolumeTmp takes the reported volume only when more than 2000 ms have passed since
            // ex_TickCountTmp; for example, with a tick of 10000, now 11500 keeps the old value
            // and now 12500 takes ex_VolumeCur.
            if (System.currentTimeMillis() - device.mPlayState.ex_TickCountTmp > 2000)
            {
                // 距离上次时间超过2000ms
                device.mPlayState.ex_VolumeTmp = pstate.ex_VolumeCur;
            }
            device.mPlayState.ex_Mute = pstate.ex_Mute;

            // Play-state callbacks run before new-track callbacks, and both see the fully updated
            // play state.
            try
            {
                for (int i=0; i<mVecStateListener.size(); i++)
                {
                    mVecStateListener.get(i).onDeviceMusicPlayState(device);
                }
            }
            catch (Exception ee)
            {
                ee.printStackTrace();
            }

            if (isPalyAnotherMusic)
            {
                try
                {
                    for (int i=0; i<mVecStateListener.size(); i++)
                    {
                        mVecStateListener.get(i).onDevicePlayNewMusic(device);
                    }
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();
                }
            }

        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
    }

    // 收到错误
    private void onRecvNetErrorState (RDevice device, Intent intent)
    {
        // Handles TYPE 255. An open link sets mIsLinkCtrl, and a close clears both mIsLinkCtrl and
        // mIshared. Any other or missing message leaves the flags alone and stores an empty state.
        // Listeners are notified in all three cases.
        device.mStatus.mNetState = intent.getStringExtra("NET_MESSAGE");
        if ("NET_CONNECT_OPEN".equals(device.mStatus.mNetState))
        {
            device.mStatus.mIsLinkCtrl = true;
        }
        else if ("NET_CONNECT_CLOSE".equals(device.mStatus.mNetState))
        {
            device.mStatus.mIsLinkCtrl = false;
            device.mStatus.mIshared = false;
        }
        else
        {
            device.mStatus.mNetState = "";
        }

        try
        {
            for (int i=0; i<mVecStateListener.size(); i++)
            {
                mVecStateListener.get(i).onDeviceNetErrorState(device);
            }
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
    }

    /**
     * Returns this device's WLAN MAC in upper case with dashes, stored under "wifi_mac" through
     * SPUtil; the sysfs address file is read only when the stored value is empty.
     */
    public String getWifiMac()
    {
        SPUtil is = SPUtil.getIntance(mContext);
        String result = is.getString("wifi_mac");
        if(result.equals("")){
            try
            {
                WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                // Wi-Fi is switched on before the read, and if the address file is not there yet
                // the code waits once for 100 ms without retrying.
                if (!wm.isWifiEnabled())
                {
                    wm.setWifiEnabled(true);
                }
                File fw = new File("/sys/class/net/wlan0/address");
                if (!fw.exists())
                {
                    // 等待网卡地址文件出现
                    Thread.sleep(100);
                }
                // The file holds the colon form and a line end, and the first 17 characters are
                // six hex pairs with five separators; for example, "aa:bb:cc:dd:ee:ff\n" becomes
                // "AA-BB-CC-DD-EE-FF". Any failure, such as a missing file or shorter content, is
                // printed and the empty value is returned, so the next call tries again.
                result = loadFileAsString("/sys/class/net/wlan0/address").toUpperCase().substring(0,17);
                result=result.replace(":","-");
                is.put("wifi_mac",result);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Reads the whole file in 1024-character chunks into one string, keeping line ends; a missing
     * or unreadable file throws IOException to the caller.
     */
    public String loadFileAsString(String filePath) throws IOException
    {
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        char[] buf = new char[1024];
        int numRead=0;
        while((numRead=reader.read(buf)) != -1){
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
        }
        reader.close();
        return fileData.toString();
    }
}

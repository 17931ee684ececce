/*
 * Packages device and playback information into broadcasts for the remote-control server: every
 * method builds an Intent with the action "ACTION_TO_REMOTE_CONTROL_SERVER", a numeric TYPE that
 * tells the receiver how to read the payload, and a REMOTE_IP that is "REMOTE_ALL_IP" everywhere
 * except updateRemoteCover. Payloads are mostly JSON from GsonUtil or JSONObject sent as bytes
 * under "data"; the player state and cover use their own extra keys. The methods keep no state and
 * can be called in any order, and those without a Context parameter send through
 * MusicApplication.getInstance(), so the application must exist first.
 */
package com.cyratra.music.remote.utils;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.BTInfo;
import com.cyratra.music.bean.QueryInfo;
import com.cyratra.music.remote.bean.NetWorkType;
import com.cyratra.music.remote.bean.OnLineMusicStatus;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.NetworkUtil;
import com.cyratra.yz_migumusic.view.renew.RenewUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类用来更新远程控制相关广播。
 *
 */

public class YZRemoteUtil {
    /**
     * The only method where the caller chooses both the TYPE and the target address, so it can
     * answer a single remote device; path and cover bytes travel under their own SUB_MUSIC_ITEM_
     * keys.
     */
    public static void updateRemoteCover(Context mContext, int type, String strRemoteIp, String strPath, byte[] byteObj) {
        // 手机端和平板类的设备用此来更新实时控制的UI
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("REMOTE_IP", strRemoteIp);
        newIntent.putExtra("TYPE", type);
        newIntent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
        newIntent.putExtra("SUB_MUSIC_ITEM_COVER", byteObj);
        mContext.sendBroadcast(newIntent);
    }

    /**
     * MusicStateThread calls this on every poll. UTF-8 is a charset every Java platform must
     * support, so the declared UnsupportedEncodingException is not expected to occur.
     */
    public static void updatePlayerState(Context mContext, String strJson) throws UnsupportedEncodingException {
        // 手机端和平板类的设备用此来更新实时控制的UI
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 3);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        byte[] byteObj = strJson.getBytes("UTF-8");
        newIntent.putExtra("SUB_PLAYER_STATE", byteObj);
        mContext.sendBroadcast(newIntent);
    }

    /**
     * 发送蓝牙名称和密码
     *
     * @param context
     * @param name
     * @param pin
     */
    public static void updateBTInfo(Context context, String name, String pin) {
        // The PIN is masked here, so only the name reaches the log.
        LogUtil.logd(1, "updateBTInfo  name=" + name + "pin=****");
        BTInfo info = new BTInfo();
        info.setName(name);
        info.setPin(pin);
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setType(0);
        // BTInfo is serialized to a string and stored inside QueryInfo, so the payload is JSON
        // whose value field is itself encoded JSON and the receiver must parse it twice.
        queryInfo.setValue(GsonUtil.toJson(info));
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 73);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        // getBytes() without a charset uses the platform default, which is UTF-8 on Android; the
        // same applies to the other byte payloads below.
        newIntent.putExtra("data", GsonUtil.toJson(queryInfo).getBytes());
        context.sendBroadcast(newIntent);
    }

    /**
     * 发送设备版本号信息
     */
    public static void sendDeviceVersion() {
        JSONObject object = new JSONObject();
        try {
            String ver =
                    ReadConfigFile.getInstance().getSoftwareVersion();
            // Reads a persistent system property through the platform's SystemProperties API,
            // falling back to false when it is unset.
            boolean updateStatus = SystemProperties.getBoolean("persist.yz.update", false);
            object.put("ver", ver);
            object.put("update", updateStatus);
            Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
            newIntent.putExtra("TYPE", 200);
            newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
            newIntent.putExtra("data", object.toString().getBytes());
            MusicApplication.getInstance().sendBroadcast(newIntent);
            Log.d("sendDeviceVersion", "发送当前版本号：" + object.toString());
        } catch (JSONException e) {
            // If building the JSON fails, nothing is broadcast and only the stack trace is
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * 发送激活状态
     *
     * @param activation true :已激活；false:未激活
     * @param msg
     */
    public static void sendOnLineStatus(boolean activation, String msg) {
        // Shares TYPE 202 and the OnLineMusicStatus shape with the no-argument overload, but sends
        // the caller's activation and message with both times fixed at "00" instead of the renewal
        // times.
        OnLineMusicStatus onLineMusicStatus = new OnLineMusicStatus();
        String startTime = "00";
        String endTime = "00";
        onLineMusicStatus.setActivation(activation);
        onLineMusicStatus.setStartTime(startTime);
        onLineMusicStatus.setEndTime(endTime);
        onLineMusicStatus.setMsg(msg);
        String data = GsonUtil.toJson(onLineMusicStatus);
        Log.d("sendOnLineStatus", "在线音乐状态：" + data);
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 202);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        newIntent.putExtra("data", data.getBytes());
        MusicApplication.getInstance().sendBroadcast(newIntent);
    }

    /**
     * 发送升级状态（手机端以类型201请求升级，状态以同一类型回复）
     */
    public static void sendUpdateInfo(String updateInfo) {
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 201);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        // A null updateInfo throws NullPointerException here before anything is sent.
        newIntent.putExtra("data", updateInfo.getBytes());
        MusicApplication.getInstance().sendBroadcast(newIntent);
    }

    /**
     * 上报设备SN
     */
    public static void updateDeviceSN() {
        // The serial number is read outside the try block, so an exception from ReadConfigFile
        // reaches the caller, while failures while building or sending the JSON are caught below
        // and only printed.
        String sn = ReadConfigFile.getInstance()
                .getYZ150S_SN();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sn", sn);

            String snData = jsonObject.toString();

            // 发送SN就是为了更新远程设备的UI，所以只需发广播即可
            Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
            newIntent.putExtra("TYPE", 138);
            newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
            newIntent.putExtra("data", snData.getBytes());
            MusicApplication.getInstance().sendBroadcast(newIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送485群组Id和设备ID
     */
    public static void send485Info() {
        // Group and device IDs are sent together in one JSON object; any failure inside the try
        // suppresses the broadcast.
        SettingUtils settingUtils = SettingUtils.getInstance(MusicApplication.getInstance());

        try {
            JSONObject object = new JSONObject();
            object.put("groupId", settingUtils.getGroupID());
            object.put("deviceId", settingUtils.getDeviceID());
            // 通过广播更新远程设备的UI
            Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
            newIntent.putExtra("TYPE", 141);
            newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
            newIntent.putExtra("data", object.toString().getBytes());
            MusicApplication.getInstance().sendBroadcast(newIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送联网状态信息
     */
    public static void sendNetWorkType() {
        NetWorkType netWorkType = new NetWorkType();
        int network = NetworkUtil.isNetworkAvailable(MusicApplication.getInstance());
        NetworkUtil.isNetworkConnected(MusicApplication.getInstance());
        // Only codes 1 and 2 set a type, and only the Wi-Fi case adds the network name; for any
        // other code the type stays unset and the broadcast still goes out with the IP.
        switch (network) {
            case 1:
                netWorkType.setType("Ethernet");
                break;
            case 2:
                netWorkType.setType("wifi");
                String mWifiName = NetworkUtil.mWifiName;
                netWorkType.setName(mWifiName);
                break;
        }
        // The IP is read from a static field of NetworkUtil after the calls above, whatever the
        // network code was.
        String ip = NetworkUtil.ip;
        netWorkType.setIp(ip);
        String data = GsonUtil.toJson(netWorkType);

        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 139);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        newIntent.putExtra("data", data.getBytes());
        MusicApplication.getInstance().sendBroadcast(newIntent);
    }

    /**
     * 发送在线音乐状态
     */
    public static void sendOnLineStatus() {
        OnLineMusicStatus onLineMusicStatus = new OnLineMusicStatus();

        // Activation comes from a stored SPUtil flag that defaults to false when never written,
        // and the message text below follows that flag rather than being supplied by the caller.
        boolean activation = SPUtil.getIntance(MusicApplication.getInstance())
                .getBoolean("MIGU_SDK_ACTIVATION", false);
        String startTime =
                RenewUtils.getInstance()
                        .getStartTime();
        String endTime =
                RenewUtils.getInstance()
                        .getEndTime();
        onLineMusicStatus.setActivation(activation);
        onLineMusicStatus.setStartTime(startTime);
        onLineMusicStatus.setEndTime(endTime);
        String msg = "";
        if (activation) {
            msg = "激活成功";
        } else {
            msg = "未激活";
        }
        onLineMusicStatus.setMsg(msg);
        String data = GsonUtil.toJson(onLineMusicStatus);
        Log.d("sendOnLineStatus", "在线音乐状态：" + data);
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 202);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        newIntent.putExtra("data", data.getBytes());
        MusicApplication.getInstance().sendBroadcast(newIntent);
    }

    /**
     * 主动发送全局情景
     *
     * @param context
     */
    public static void sendAllScene(Context context, String sendData) {
        // This method, sendSearchMusic and sendRequestData put the caller's string under "data" as
        // a String extra rather than bytes, so for TYPE 83, 87 and 88 the receiver must read it
        // with the String getter.
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 83);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        newIntent.putExtra("data", sendData);
        context.sendBroadcast(newIntent);
    }

    /**
     * 返回搜索音乐的信息
     *
     * @param context
     * @param sendData
     */
    public static void sendSearchMusic(Context context, String sendData) {
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 87);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        newIntent.putExtra("data", sendData);
        context.sendBroadcast(newIntent);
    }

    /**
     * 让APP响应json中指令对应的逻辑操作
     */
    public static void sendRequestData(Context context, String sendData) {
        Intent newIntent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        newIntent.putExtra("TYPE", 88);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        newIntent.putExtra("data", sendData);
        context.sendBroadcast(newIntent);
    }
}

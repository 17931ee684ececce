/*
 * Turns RS-485 command codes addressed to this device into music, volume, power, control-area and
 * serial-port actions, and writes reply frames back through the serial-port manager. dealCMD is
 * the entry point: it stores the sender's group and device IDs in shared fields, matches the
 * upper-cased code, and usually writes a reply built by Count485Value.compute before acting.
 * Almost every reply goes through sendCommand, which drops empty frames and stays silent while the
 * stored address is 00/00. sendNotInterceptCommand skips both checks. The class is a lazily
 * created singleton that holds the singletons of its collaborators.
 */
package com.cyratra.local485;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.local485.utils.BootUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.rs485settings.DataHandleManager;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.rs485settings.SerialPort;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.SceneMusicData;
import com.cyratra.volume.VolumeOperationImp;

public class Local485Control {

    private static volatile Local485Control instance = null;

    private static final String TAG = Local485Control.class.getName();

    /**
     * Checks once without the lock and again inside it, so concurrent first calls still create
     * only one instance, and later calls return without taking the class lock.
     */
    public static Local485Control getInstance() {
        if (instance == null) {
            synchronized (Local485Control.class) {
                if (instance == null){
                    instance = new Local485Control();
                }
            }
        }

        return instance;
    }

    /**
     * mContent is already set here even though it is declared further down, because Java runs
     * field initializers before the constructor body. The group and device IDs read from
     * SettingUtils are only starting values; the first dealCMD call overwrites them.
     */
    private Local485Control() {
        dataHandleManager = DataHandleManager.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContent);
        volumeOperationImp = VolumeOperationImp.getInstance();
        count485Value = Count485Value.getIntence();
        spUtil = SPUtil.getIntance(mContent);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        group_id = SettingUtils.getInstance(mContent).getGroupID();
        mathine_id = SettingUtils.getInstance(mContent).getDeviceID();
    }

    /**
     * Every outgoing frame, checked or unchecked, ends up in this manager's write call.
     */
    private ISerialPortManager dataHandleManager = null;
    private MusicOptionDefault musicOptionDefault;
    private VolumeOperationImp volumeOperationImp;
    private Count485Value count485Value;
    private SPUtil spUtil;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    /**
     * Shared address state: sendCommand compares it with 00/00, and the helper senders
     * (sendCommand with data, sendMusicInfo, sendPlayState) build their frames from it.
     */
    private String group_id;
    private String mathine_id;

    /**
     * Bound to the main looper so a reply can be deferred onto the main thread (see code 2015).
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Context mContent = MusicApplication.getInstance();

    /**
     * value is the dispatch key and is matched case-insensitively through toUpperCase. command is
     * the code placed in the reply, and data is the optional payload. Codes with no matching case
     * do nothing and send no reply.
     */
    public void dealCMD(String group_id, String mathine_id, String value, String command, String data) {


        Log.d(TAG, "dealCMD: data  value = " + value + "   command = " + command + "  data = " + data);
        LocalLog.getInstance().log("dealCMD  " + TAG, "dealCMD: data  value = " + value + "   command = " + command + "  data = " + data);

        // These fields are stored before the null check, so even a message that is ignored changes
        // the address that later replies from the helper senders use.
        this.group_id = group_id;
        this.mathine_id = mathine_id;

        if (value == null) {
            return;
        }

        switch (value.toUpperCase()) {

            /*
            *100F 系统关机
            * */
            case "100F":

                // The reply is written before the power-off call so that it goes out while the
                // device is still running. 10F0 keeps the same order before rebooting.
                sendCommand(count485Value.compute(command, group_id, mathine_id));

                BootUtils.getInstance().powerOff();

                break;

            /*
             * 100A 开关机
             * */
            case "100A":

                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.setPowerOnOrOff();

                break;

            /*
             * 10F0 重启设备
             * */
            case "10F0":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                BootUtils.getInstance().sysReboot();
                break;

            case "10E1":

                // Uses the unchecked sender, so this code gets a reply with the fixed payload "12"
                // even when the stored address is 00/00.
                sendNotInterceptCommand(count485Value.compute(command, "12", group_id, mathine_id));

                break;

            /*
             * E5F5 回复当前485地址
             * */
            case "E5F5":

                try {
                    // The payload is the stored group ID followed by the device ID, as returned by
                    // musicOptionDefault; for example "01" and "03" give "0103". If either getter
                    // throws RemoteException, no reply is sent.
                    String deviceId = musicOptionDefault.getDeviceID();
                    String groupID = musicOptionDefault.getGroupID();
                    sendNotInterceptCommand(count485Value.compute(command, groupID + deviceId, group_id, mathine_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Empty cases like this one take the code and send no reply.
            case "2016":
                break;

            case "2012":
                break;

            case "2030":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                // Code 2030 switches both the intent source and the source to 3, while 2018 and
                // 2013 change only the intent source, to 0 and 1.
                musicOptionDefault.doSwitchIntentSource(3);
                musicOptionDefault.doSwitchSource(3);
                break;

            case "2018":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                musicOptionDefault.doSwitchIntentSource(0);
                break;

            case "2013":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                musicOptionDefault.doSwitchIntentSource(1);
                break;

            /*2017
             *关闭bt蓝牙
             * */
            case "2017":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                musicOptionDefault.closeBt();
                break;

             /*2032
             *关闭AUX 输入
             * */
            case "2032":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                musicOptionDefault.closeAux();
                break;

            case "2014":
                break;

            case "2015":
                //切换音源后在主线程回复
                musicOptionDefault.doSwitchIntentSource(5);
                musicOptionDefault.doSwitchSource(5);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendCommand(count485Value.compute(command, group_id, mathine_id));
                    }
                });
                break;

            /*5034
             *设置PlayMode
             */
            case "5034":

                // Play-mode codes map as follows: 5034 to 1, 5033 to 0, 5032 to 3 and 5031 to 2.
                // Each is sent with true as the second argument and is acknowledged first.
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.setPlayMode(1,true);

                break;

            /*5033
             *设置PlayMode
             */
            case "5033":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                musicOptionDefault.setPlayMode(0,true);
                break;

            /*5032
             *设置PlayMode
             */
            case "5032":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                musicOptionDefault.setPlayMode(3,true);

                break;

            /*5031
             *设置PlayMode
             */
            case "5031":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                musicOptionDefault.setPlayMode(2,true);

                break;

            /*5035
             *设置EQ模式
             */
            case "5035":
                // EQ codes map as follows: 5035 to 0, 5037 to 1, 5038 to 2, 5039 to 3 and 5036 to
                // 4. Each is acknowledged before the mode is set.
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.setEQMode(0,true);

                break;

             /*5037
             *设置EQ模式
             */
            case "5037":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.setEQMode(1,true);

                break;

            /*5038
             *设置EQ模式
             */
            case "5038":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.setEQMode(2,true);
                break;

            /*5039
             *设置EQ模式
             */
            case "5039":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.setEQMode(3,true);

                break;

            /*5036
             *设置EQ模式
             */
            case "5036":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.setEQMode(4,true);
                break;

            case "50FF":
                break;

            case "50D5":
                break;

            case "6000":
                // Codes 6000 and 60FA only send the acknowledgement and change nothing.
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                break;

            case "60FA":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                break;

            /*500B
             *播放上一首
             * */
            case "500B":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.pre();
                break;

            /*50B0
             *播放下一首
             * */
            case "50B0":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.next();
                break;

            /*50A0
             *开始播放
             * */
            case "50A0":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.start();
                break;

            /*500A
             * 暂停播放
             */
            case "500A":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.pause();
                break;

            /*8007
             * 获取EQ模式
             */
            case "8007":
                int eqMode = musicOptionDefault.getEQMode();
                // A single "0" is prefixed, so mode 3 is sent as "03". The payload is two
                // characters only for modes 0 to 9.
                sendCommand(count485Value.compute(command, "0" + eqMode, group_id, mathine_id));
                break;

            /*8008
             * 获取PLAYMODE模式
             */
            case "8008":
                int playMode = musicOptionDefault.getFlag();
                // Pads the decimal flag to two digits: 7 becomes "07", while 12 is sent as "12".
                if (playMode < 10) {
                    sendCommand(count485Value.compute(command, "0" + playMode, group_id, mathine_id));
                } else {
                    sendCommand(count485Value.compute(command, playMode + "", group_id, mathine_id));
                }

                break;

            /*8005
             * 获取音量大小
             */
            case "8005":

                int volume = volumeOperationImp.getArea1Volume();

                // The volume is reported in hexadecimal and padded to two digits, for example 10
                // becomes "0a" and 30 becomes "1e". toHexString produces lowercase letters.
                if (volume < 16) {
                    sendCommand(count485Value.compute(command, "0" + Integer.toHexString(volume), group_id, mathine_id));
                } else {
                    sendCommand(count485Value.compute(command, Integer.toHexString(volume), group_id, mathine_id));
                }

                break;

            /*8009
             *获取总命令
             * */
            case "8009":
                // Builds one status payload in this order: play state, mute, volume, play mode, EQ
                // and power, each two characters in the usual range. The starting "01" is always
                // replaced by "03" (playing) or "02" (not playing).
                String playState = "01";
                if (musicPlayStatusDefault.getPlayState()){
                    playState = "03";
                } else {
                     playState = "02";
                }
               //1.播放状态  2.mute状态 3.音量大小  4. playmode
                String zero = "";
                // The mute field is always sent as "01"; nothing here reads a mute state.
                String mute_state = "01";
                String string;
                // Unlike code 8005, the volume here is in decimal, padded only below 10: 5 becomes
                // "05" and 25 becomes "25".
                if (volumeOperationImp.getArea1Volume() < 10) {
                    string = "0" + volumeOperationImp.getArea1Volume();
                } else {
                    string = volumeOperationImp.getArea1Volume() + "";
                }
                //1.播放状态  2.mute状态 3.音量大小
                if (musicOptionDefault.getFlag() < 10) {
                    zero = "0";
                } else {
                    zero = "";
                }
                String playModeStr = zero + musicOptionDefault.getFlag();

                //EQ状态
                String eq = "0"+musicOptionDefault.getEQMode();
                String powerStr;
                if (BootUtils.getInstance().isPowerState()){
                    powerStr = "01";
                }else {
                    powerStr = "00";
                }
                // Example: playing, volume 25, flag 2, EQ 1 and power on give
                // "03"+"01"+"25"+"02"+"01"+"01" = "030125020101".
                sendCommand(count485Value.compute(command, playState+mute_state + string + playModeStr + eq+powerStr, group_id, mathine_id));

                break;

            case "8018":
                break;

            /*
            *2026 打开场景音乐
            * */
            case "2026":
                Log.d(TAG, "dealCMD: 2026打开场景音乐2026打开场景音乐");
                sendCommand(count485Value.compute(command, group_id, mathine_id));

                // Four playback flags are cleared before switching to intent source 11.
                musicOptionDefault.setClickNetMusicState(false);
                musicOptionDefault.setClickXMLY(false);
                musicOptionDefault.setChildrenMode(false);
                musicOptionDefault.setXmlyRadioMode(false);
                musicOptionDefault.doSwitchIntentSource(11);
                break;

            case "600B":
                break;

            /*600A
             * 播放/暂停切换
             */
            case "600A":
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                musicOptionDefault.pauseAndPlay();
                break;

            /*
             * 6001 设置音量（16进制）
             */
            case "6001":

                // The raw data is echoed before it is checked. If the data is not hex, or is null
                // (parseInt throws NumberFormatException for null too), the reply has already gone
                // out but the volume stays the same. "1E" sets the volume to 30.
                sendCommand(count485Value.compute(command, data, group_id, mathine_id));

                int i;
                try {
                    i = Integer.parseInt(data, 16);
                } catch (NumberFormatException e) {
                    Log.w(TAG, "dealCMD: invalid volume data = " + data);
                    break;
                }

                volumeOperationImp.setArea1Volume(i);

                break;

            case "500E":
                break;

            case "50D8":
                break;

            /*500F
             * 停止播放
             */
            case "500F":

                sendCommand(count485Value.compute(command, group_id, mathine_id));

                // Stopping is pause followed by reset, in that order.
                musicOptionDefault.pause();
                musicOptionDefault.reset();

                break;

            case "8004":
                break;

            case "50D9":
                break;

            /*60F0
             * 音量加
             */
            case "60F0":
                sendCommand(count485Value.compute(command, group_id, mathine_id));

                // Clamps at 100: at 100 the volume stays at 100, and at 99 it becomes 100.
                if (volumeOperationImp.getArea1Volume() + 1 <= 100) {
                    volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1Volume() + 1);
                } else {
                    volumeOperationImp.setArea1Volume(100);
                }

                break;

            /*600F
             * 音量减
             */
            case "600F":
                sendCommand(count485Value.compute(command, group_id, mathine_id));

                // Clamps at 0, so a volume of 0 is set to 0 again instead of -1.
                if (volumeOperationImp.getArea1Volume() - 1 >= 0) {
                    volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1Volume() - 1);

                } else {
                    volumeOperationImp.setArea1Volume(0);
                }

                break;

            case "5082":
                break;

             /*8001
             * 获取当前播放的歌曲名称
             */
            case "8001":
                Music music = musicPlayStatusDefault.getMusic();
                // With no current track, only a bare acknowledgement is sent. Otherwise
                // sendMusicInfo sends the encoded name, or a bare reply if the name is empty.
                if (music != null) {
                    String music_name = music.getMusic_name();
                    sendMusicInfo(music);

                } else {
                    sendCommand(count485Value.compute(command, group_id, mathine_id));
                }

                break;

             /*8003
             * 获取当前播放音乐的状态
             */
            case "8003":
                boolean playState_music = musicPlayStatusDefault.getPlayState();
                sendPlayState(playState_music);
                break;

            case "2023":
                break;

             /*8011
             * 获取电源状态
             */
            case "8011":

                // "01" means powered on and "00" means off, as in the last field of code 8009.
                if (BootUtils.getInstance().isPowerState()){
                    sendCommand(count485Value.compute(command, "01", group_id, mathine_id));
                }else {
                    sendCommand(count485Value.compute(command, "00", group_id, mathine_id));

                }
                break;

            /*8012
             * 获取PLAYMODE模式
             */
            case "8012":
                // Reuses the playMode local declared in the 8008 case, because all cases share one
                // switch scope. It reads getPlayMode rather than the getFlag value that 8008
                // reports.
                playMode = musicOptionDefault.getPlayMode();
                sendCommand(count485Value.compute(command, "0" + playMode, group_id, mathine_id));
                break;

            /*600C
             *设置波特率
             */
            case "600C":

                // The acknowledgement goes out before the rate is parsed. The data is read in
                // decimal, for example "9600", and data that does not parse leaves the port rate
                // unchanged.
                sendCommand(count485Value.compute(command, group_id, mathine_id));
                String rate = data;
                int device_iot;
                try {
                    device_iot = Integer.parseInt(rate);
                } catch (NumberFormatException e) {
                    Log.w(TAG, "dealCMD: invalid baud rate data = " + rate);
                    break;
                }
                SerialPort.setRs485BaudRate(device_iot);

                break;

            /*600D
             *查询波特率
             */
            case "600D":
                // Reports the rate saved under "iot_485_baudrate", or 9600 if nothing is saved, as
                // a decimal string rather than hex.
                int baudRate = spUtil.getInt("iot_485_baudrate", 9600);
                sendCommand(count485Value.compute(command, baudRate + "", group_id, mathine_id));
                break;

            /*
             *修改485地址ID
             */
            case "F005":

                // The data must be exactly four characters: "0103" gives group "01" and device
                // "03". The acknowledgement is built from the sender's address before the new IDs
                // are applied. Any other length sends no reply.
                if (data != null && data.length() == 4) {
                    String group = data.substring(0, 2);
                    String device = data.substring(2);

                    sendCommand(count485Value.compute(command, group_id, mathine_id));

                    try {
                        musicOptionDefault.setGroupID(group);
                        musicOptionDefault.setDeviceID(device);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("test", "rs485id修改失败");
                }

                break;

            /*
             * 获取场景音乐  数据格式  类型（2位）+页码（2位）
             */
            case "8010":

                Log.d(TAG, "RT485_CMD_REQUEST_GET_SCENE_MUSIC: date = " + data);

                // The data is echoed before it is checked. "0102" parses in decimal to type 1 and
                // page 2. Data of the wrong length or with non-digits still gets the echo but
                // loads no scene music.
                sendCommand(count485Value.compute(command, data, group_id, mathine_id));

                if (data != null && data.length() == 4) {
                    int type;
                    int curpage;
                    try {
                        type = Integer.parseInt(data.substring(0, 2));
                        curpage = Integer.parseInt(data.substring(2));
                    } catch (NumberFormatException e) {
                        Log.w(TAG, "dealCMD: invalid scene music data = " + data);
                        break;
                    }

                    SceneMusicData.getInstance(mContent).gainMusic(type, curpage);
                } else {
                    Log.i("test", "rs485id修改失败");
                }


                break;

            /*9001
             * 切歌   命令格式   命令码+切歌的头（16进制）
             */
            case "9001":

                sendCommand(count485Value.compute(command, data, group_id, mathine_id));

                int musicPosition;
                try {
                    // The position is 1-based hex: "0A" gives 10, so playByPosition receives index
                    // 9.
                    musicPosition = Integer.parseInt(data, 16);
                } catch (NumberFormatException e) {
                    Log.w(TAG, "dealCMD: invalid music position data = " + data);
                    break;
                }

                musicOptionDefault.playByPosition(musicPosition - 1);

                break;

            /*9002
             * 查询控制区域
             */
            case "9002":

                // Area 2 control is checked first, so it is reported as "02" even when sync
                // control also holds. Sync gives "00", and anything else gives "01".
                String area = "01";
                if (AreaManager.getInstance().isArea2Control()) {
                    area = "02";
                } else if (AreaManager.getInstance().isSynControl()) {
                    area = "00";
                }
                sendCommand(count485Value.compute(command, area, group_id, mathine_id));
                break;

            /*9003
             * 设置控制区域
             */
            case "9003":
                String access_key = data;

                // The acknowledgement is sent even when data is null. Only the first two
                // characters are matched, so "01FF" selects area 1. Values other than 00, 01 or
                // 02, and data shorter than two characters, change nothing.
                sendCommand(count485Value.compute(command, group_id, mathine_id));

                if (data == null) {
                    break;
                }

                if (data.length() > 2) {
                    access_key = data.substring(0, 2);
                }
                LocalLog.getInstance().log("dealCMD  " + TAG, "触发9003指令" + " command = " + command + "   data = " + access_key);
                switch (access_key) {

                    case "00":

                        AreaManager.getInstance().setControlPower(ControlPowerType.CONTROL_POWER_TYPE_SYN);

                        break;

                    case "01":

                        AreaManager.getInstance().setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA1);

                        break;

                    case "02":

                        AreaManager.getInstance().setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA2);

                        break;

                }


                break;
            /*8006
             * 获取所有场景
             */
            case "8006":
                // The string from getAllScene is sent unchanged as the reply payload.
                String sceneName = musicOptionDefault.getAllScene();
                sendCommand(count485Value.compute(command, sceneName, group_id, mathine_id));
                break;

            case "7001":
                break;

            case "2027":

                String volumestr = data;

                LogUtil.logd(this, TAG, "2027收到的数据为:" + volumestr);

                // The data is echoed before it is checked. Data shorter than two characters ends
                // the case, and hex parse failures are only logged.
                sendCommand(count485Value.compute(command, volumestr, group_id, mathine_id));


                if (volumestr == null || volumestr.length() < 2) {
                    break;
                }

                try {
                    int groupid = Integer.parseInt(volumestr.substring(0, 2), 16);


                    if (volumestr.length() >= 4) {
                        int deviceid = Integer.parseInt(volumestr.substring(2, 4), 16);
                    }
                } catch (NumberFormatException e) {
                    Log.w(TAG, "dealCMD: invalid 2027 data = " + volumestr);
                }

                break;

            // These codes are accepted and do nothing, with no reply sent.
            case "2021":
            case "2022":
            case "2020":
            case "5030":
            case "50E0":
            case "50C0":
            case "50D0":
            case "50D1":
            case "7002":
            case "2019":
            case "3003":
            case "5004":
            case "5083":
            case "5084":
            case "50D2":
            case "50D3":
            case "50D4":
            case "50D6":
            case "50D7":
            case "500C":
            case "0A01":
            case "7007":
            case "7008":
                break;

        }
    }

    /**
     * Builds the frame with the address stored by the latest dealCMD call, then applies the usual
     * empty and 00/00 checks.
     */
    public void sendCommand(String comm, String data) {
        sendCommand(count485Value.compute(comm, data, group_id, mathine_id));
    }


    /**
     * Writes with no empty check and no address check, so it answers even when the stored address
     * is 00/00.
     */
    public void sendNotInterceptCommand(String comm) {
        Log.d(TAG, "sendCommand: comm = " + comm);
        dataHandleManager.write(comm);
    }


    /**
     * A null track sends nothing. An empty name sends a bare 8001 reply. Otherwise the name is
     * encoded with FormatUtil.encode and sent as the payload.
     */
    public void sendMusicInfo(Music music) {
        if (music != null) {
            String music_name = music.getMusic_name();
            if (TextUtils.isEmpty(music_name)) {
                sendCommand(count485Value.compute("8001", group_id, mathine_id));
            } else {
                String nameHexStr = FormatUtil.encode(music_name);
                Log.i(TAG, "nameHexStr= " + nameHexStr);
                sendCommand(count485Value.compute("8001", nameHexStr, group_id, mathine_id));
            }
        }
    }


    /**
     * Uses the same codes as the first field of 8009: "03" for playing and "02" otherwise.
     */
    public void sendPlayState(boolean play) {

        if (play) {
            sendCommand(count485Value.compute("8003", "03", group_id, mathine_id));
        } else {
            sendCommand(count485Value.compute("8003", "02", group_id, mathine_id));
        }


    }

    /**
     * The single gate for checked replies. group_id must be non-null for the address comparison
     * below to run.
     */
    public void sendCommand(String comm) {

        if (TextUtils.isEmpty(comm)) {
            return;
        }

        // 地址 00/00 时不回复
        if (group_id.equals("00") && mathine_id.equals("00")) {
            return;
        }

        Log.d(TAG, "sendCommand: comm = " + comm);

        dataHandleManager.write(comm);
    }
}

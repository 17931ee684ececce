/*
 * Turns decoded RS485 requests into device actions and replies. dealCMD receives the request code
 * (value), the reply code (command) and an optional hex or decimal payload (data). It matches the
 * code and usually writes an acknowledgement frame built by count485Value before acting on the
 * music, volume, mute or power helpers. Query codes read state from those helpers and send it back
 * as a fixed-width payload. Every frame leaves through sendCommand, which hands non-empty strings
 * to the serial manager. Codes with an empty case, or with no case at all, get no reply and cause
 * no action.
 */
package com.cyratra.iotrs485.local485;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.rs485settings.SerialPort;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.SceneMusicData;
import com.cyratra.volume.VolumeOperationImp;

/**
 * One process-wide dispatcher. The singleton helpers it caches in the constructor are shared with
 * the rest of the app, so a command changes the same playback, volume and mute state the UI sees.
 */
public class Local485Control {

    private static final String TAG = Local485Control.class.getName();
    /**
     * Created lazily by getInstance and never replaced, so every caller shares the cached helpers.
     */
    private static volatile Local485Control instance = null;

    /**
     * Sole output path: sendCommand writes every reply frame here.
     */
    private ISerialPortManager dataHandleManager = null;
    private VolumeOperationImp volumeOperationImp;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private Count485Value count485Value;
    /**
     * Field initializers run before the constructor body, so this context is already set when the
     * constructor passes it to MusicOptionDefault and SPUtil.
     */
    private Context mContent = MusicApplication.getInstance();
    private SPUtil spUtil;

    /**
     * Double-checked locking. The outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two instances.
     */
    public static Local485Control getInstance() {
        if (instance == null) {
            synchronized (Local485Control.class) {
                if (instance == null) {
                    instance = new Local485Control();
                }
            }
        }
        return instance;
    }

    private Local485Control(){
        dataHandleManager = DataHandleManager.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContent);
        volumeOperationImp = VolumeOperationImp.getInstance();
        count485Value = Count485Value.getIntence();
        spUtil = SPUtil.getIntance(mContent);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
    }

    /**
     * value selects the action, and command is the code passed to count485Value.compute for the
     * reply. data is the raw payload string, which some cases parse as hex and others as decimal.
     * value must not be null, because it is upper-cased before matching.
     */
    public void dealCMD(String value, String command, String data) {
        Log.d(TAG, "dealCMD: data" + "  value = " + value + "   command = " + command + "  data = " + data);
        // Upper-casing lets "600c" and "600C" reach the same case. The payload itself is never
        // case-converted here.
        switch (value.toUpperCase()) {
            case "600C": //设置串口通路波特率
                // The acknowledgement goes out before the new rate is applied, so it is still sent
                // at the old rate.
                sendCommand(count485Value.compute(command));
                // The baud rate is decimal text, for example "9600" parses to 9600. Zero, negative
                // or non-numeric data is only logged, but the acknowledgement has already been
                // sent.
                Integer baudRate = parseNumber(data, 10);
                if (baudRate != null && baudRate > 0) {
                    SerialPort.setRs485BaudRate(baudRate);
                } else {
                    Log.w(TAG, "dealCMD: invalid baud rate data = " + data);
                }
                break;
            case "600D": //读取串口通路波特率
                // Reports the stored rate and falls back to 9600 when the "iot_485_baudrate" key
                // has never been written.
                int rs485_baudrate = spUtil.getInt("iot_485_baudrate", 9600);
                sendCommand(count485Value.compute(command, "" + rs485_baudrate));
                break;
            case "100F": //关机
                sendCommand(count485Value.compute(command));
                BootUtils.getInstance().powerOff();
                break;
            case "10F0": //重启
                sendCommand(count485Value.compute(command));
                BootUtils.getInstance().sysReboot();
                break;
            case "100A": //开/关机
                sendCommand(count485Value.compute(command));
                BootUtils.getInstance().powerOffOrOn();
                break;
            case "10E1":
                // Replies with the fixed payload "12" and performs no other action.
                sendCommand(count485Value.compute(command, "12"));
                break;
            case "F005": //设置终端ID: 组ID(2)+设备ID(2)
                // A valid payload is exactly four characters. Any other length, or null, sends no
                // reply and changes nothing.
                if (data == null || data.length() != 4) {
                    Log.i("test", "rs485id修改失败");
                } else {
                    sendCommand(count485Value.compute(command));
                    // Split into two two-character fields, so "0102" gives group "01" and device
                    // "02". The query under E5F5 concatenates them back in the same order.
                    String group_id = data.substring(0, 2);
                    String device_id = data.substring(2);
                    musicOptionDefault.setGroupID(group_id);
                    musicOptionDefault.setDeviceID(device_id);
                }
                break;
            case "E5F5": //查询终端ID:
                String group_idE5F5 = musicOptionDefault.getGroupID();
                String device_idE5F5 = musicOptionDefault.getDeviceID();
                sendCommand(count485Value.compute(command, group_idE5F5 + device_idE5F5));
                break;
            case "6001": //设置音量（十六进制）
                // The raw data is echoed in the reply before it is parsed, so a malformed value is
                // still acknowledged.
                sendCommand(count485Value.compute(command, data));
                Integer volumeValue = parseNumber(data, 16);
                if (volumeValue != null) {
                    // The payload is hex and is clamped to 0..100. "32" gives 50, and "7F" (127)
                    // becomes 100.
                    int volume = Math.max(0, Math.min(100, volumeValue));
                    volumeOperationImp.setArea1Volume(volume);
                } else {
                    Log.w(TAG, "dealCMD: invalid volume data = " + data);
                }
                break;
            case "60FA": //取消静音
                sendCommand(count485Value.compute(command));
                MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                break;
            case "600A"://播放暂停
                sendCommand(count485Value.compute(command));
                musicOptionDefault.pauseAndPlay();
                break;
            case "6000": //静音
                sendCommand(count485Value.compute(command));
                MuteControl.getInstance().setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                break;
            case "60F0": //音量加
                sendCommand(count485Value.compute(command));
                // Increments by one and caps at 100, so a volume of 100 stays 100.
                volumeOperationImp.setArea1Volume((volumeOperationImp.getArea1Volume() + 1 <= 100) ? (volumeOperationImp.getArea1Volume() + 1) : 100);
                break;
            case "600B":
                break;
            case "50A0"://开始播放
                sendCommand(count485Value.compute(command));
                musicOptionDefault.start();
                break;
            case "600F": //音量减
                sendCommand(count485Value.compute(command));
                // Decrements by one and floors at 0, so a volume of 0 stays 0.
                volumeOperationImp.setArea1Volume((volumeOperationImp.getArea1Volume() - 1 >= 0) ? (volumeOperationImp.getArea1Volume() - 1) : 0);
                break;
            // These codes, like the other empty cases below, are matched but ignored: no reply
            // frame and no action.
            case "50D0":
            case "50D1":
            case "50D2":
            case "50D3":
            case "50D4":
            case "50D5":
            case "50D6":
            case "50D7":
            case "50D8":
            case "50D9":
                break;
            case "7001":
            case "7002":
                break;
            case "9001"://按序号播放
                sendCommand(count485Value.compute(command, data));
                // The position is hex and one-based. "05" plays index 4, while "00" or unparsable
                // data is only logged after the echo reply.
                Integer area1Source = parseNumber(data, 16);
                if (area1Source != null && area1Source > 0) {
                    musicOptionDefault.playByPosition(area1Source - 1);
                } else {
                    Log.w(TAG, "dealCMD: invalid play position data = " + data);
                }
                break;
            case "7007":
            case "7008":
            case "8018":
                break;
            case "50E0":
            case "500E":
            case "5082":
            case "5083":
            case "5084":
                break;
            case "50B0": //下一首
                sendCommand(count485Value.compute(command));
                musicOptionDefault.next();
                break;
            case "50C0":
            case "50FF":
                break;
            case "8001": //当前播放的音乐名（查询操作）
                Music currentPlayMusic = musicPlayStatusDefault.getMusic();
                // With no current track, or an empty name, the reply has no payload. Otherwise the
                // name goes out as the string returned by FormatUtil.encode.
                if (currentPlayMusic != null) {
                    String name = currentPlayMusic.getMusic_name();
                    if (TextUtils.isEmpty(name)) {
                        sendCommand(count485Value.compute(command));
                    } else {
                        String nameHexStr = FormatUtil.encode(name);
                        Log.i(TAG, "nameHexStr= "+ nameHexStr);
                        sendCommand(count485Value.compute(command, nameHexStr));
                    }
                } else {
                    sendCommand(count485Value.compute(command));
                }
                break;
            case "8003": //系统播放状态（查询操作）
                // Playing is reported as "03" and not playing as "02". Case 8009 uses the same
                // encoding.
                boolean playstate = musicPlayStatusDefault.getPlayState();
                if(playstate){
                    sendCommand(count485Value.compute(command, "03"));
                } else{
                    sendCommand(count485Value.compute(command, "02"));
                }
                break;
            case "8004": //系统静音状态  （查询操作）
                // 0x01--静音   0x02 -- 非静音
                boolean isMute = MuteControl.getInstance().getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1);
                if(isMute){
                    sendCommand(count485Value.compute(command, "01"));
                } else{
                    sendCommand(count485Value.compute(command, "02"));
                }
                break;
            case "8005": //系统音量（查询操作）
                //发送当前音量
                int currVolume = volumeOperationImp.getArea1Volume();
                // The volume is sent as two hex digits. Integer.toHexString gives lowercase with
                // no padding, so 10 becomes "a" and is padded to "0a", while 50 becomes "32".
                if(currVolume < 16){
                    sendCommand(count485Value.compute(command, "0" + Integer.toHexString(currVolume)));
                } else {
                    sendCommand(count485Value.compute(command, Integer.toHexString(currVolume)));
                }
                break;
            case "8006": //系统播放歌单（查询操作）
                // The scene list string is passed through as the payload unchanged.
                String sceneName = musicOptionDefault.getAllScene();
                sendCommand(count485Value.compute(command, sceneName));
                break;
            case "8007": //系统EQ（查询操作）
                int eqMode = musicOptionDefault.getEQMode();
                // A single leading zero is prefixed, so EQ mode 2 is sent as "02". Case 8009
                // builds its eq field the same way.
                sendCommand(count485Value.compute(command, "0" + eqMode));
                break;
            case "8008": //当前播放歌单号（查询）
                int flag = musicOptionDefault.getFlag();
                // Unlike volume under 8005, the flag is sent in decimal. 7 becomes "07" and 12
                // stays "12".
                if(flag < 10){
                    sendCommand(count485Value.compute(command, "0" + flag));
                } else {
                    sendCommand(count485Value.compute(command, flag+""));
                }
                break;
            case "8010": //所有场景音乐歌曲名 (查询操作)
                Log.d(TAG, "RT485_CMD_REQUEST_GET_SCENE_MUSIC: date = " + data);
                // The payload is echoed before it is validated, so a bad length still gets a
                // reply.
                sendCommand(count485Value.compute(command, data));
                if (data == null || data.length() != 4) {
                    Log.i("test", "rs485id修改失败");
                } else {
                    // Both halves are decimal two-digit fields. "0203" asks gainMusic for scene
                    // type 2, page 3.
                    Integer sceneType = parseNumber(data.substring(0, 2), 10);
                    Integer pageNum = parseNumber(data.substring(2), 10);
                    if (sceneType != null && pageNum != null) {
                        SceneMusicData.getInstance(mContent).gainMusic(sceneType, pageNum);
                    } else {
                        Log.w(TAG, "dealCMD: invalid scene music data = " + data);
                    }
                }
                break;
            case "8011": //电源状态（查询）
                // Powered is reported as "01" and otherwise "00". Case 8009 uses the same
                // encoding.
                if(BootUtils.getInstance().isPowerState()){
                    sendCommand(count485Value.compute(command, "01"));
                } else{
                    sendCommand(count485Value.compute(command, "00"));
                }
                break;
            case "5031":
                sendCommand(count485Value.compute(command));
                // The four play-mode codes map 5031 to 2, 5032 to 3, 5033 to 0 and 5034 to 1. The
                // mapping is not in code order, so check it before renumbering.
                musicOptionDefault.setPlayMode(2, true);
                break;
            case "5032":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.setPlayMode(3, true);
                break;
            case "5033":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.setPlayMode(0, true);
                break;
            case "5034":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.setPlayMode(1, true);
                break;
            case "5035":
                sendCommand(count485Value.compute(command));
                // The EQ codes map 5035 to 0, 5036 to 4, 5037 to 1, 5038 to 2 and 5039 to 3. The
                // cases are not in numeric order.
                musicOptionDefault.setEQMode(0, true);
                break;
            case "5036":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.setEQMode(4, true);
                break;
            case "5039":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.setEQMode(3, true);
                break;
            case "5038":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.setEQMode(2, true);
                break;
            case "5037":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.setEQMode(1, true);
                break;
            case "5030":
                break;
            case "8009": //系统所有状态（查询操作）：播放状态、静音状态、音量、播放歌单、EQ、电源状态
                String playState;
                String muteState;
                int area1Volume;
                String verSongNum;
                String localSongNum;
                String eq;
                String configState;

                // The combined status payload is six two-character fields in this order: play
                // state, mute state, volume, flag, EQ and power.
                if(musicPlayStatusDefault.getPlayState()){
                    playState = "03";
                } else{
                    playState = "02";
                }
                if(MuteControl.getInstance().getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1)){
                    muteState = "01";
                } else{
                    muteState = "02";
                }
                area1Volume = volumeOperationImp.getArea1Volume();
                // verSongNum carries the volume, written in decimal and padded to two digits. 8
                // becomes "08".
                if(area1Volume < 10){
                    verSongNum = "0" + area1Volume;
                } else {
                    verSongNum = area1Volume + "";
                }
                localSongNum = musicOptionDefault.getFlag() < 10 ? ("0" + musicOptionDefault.getFlag()) : ("" + musicOptionDefault.getFlag());
                eq = "0" + musicOptionDefault.getEQMode();

                if (BootUtils.getInstance().isPowerState()) {
                    configState = "01";
                } else {
                    configState = "00";
                }

                // Example: playing, not muted, volume 8, flag 3, EQ 1 and powered gives
                // "03"+"02"+"08"+"03"+"01"+"01" = "030208030101".
                sendCommand(count485Value.compute(command, playState + muteState + verSongNum + localSongNum + eq + configState));
                break;

            case "8012": //系统当前播放模式(查询操作)
                int playMode = musicOptionDefault.getPlayMode();
                // Padded with one leading zero, so mode 3 is sent as "03".
                sendCommand(count485Value.compute(command, "0" + playMode));
                break;

            case "0A01":
            case "5004":
                break;
            case "500A":  //暂停
                sendCommand(count485Value.compute(command));
                musicOptionDefault.pause();
                break;
            case "500B": //上一首
                sendCommand(count485Value.compute(command));
                musicOptionDefault.pre();
                break;
            case "500C":
                break;
            case "500F":  //暂停并重置
                sendCommand(count485Value.compute(command));
                // The pause runs before reset, so playback is stopped when the player is reset.
                musicOptionDefault.pause();
                musicOptionDefault.reset();
                break;
            case "2012":
            case "2021":
            case "2022":
            case "2023":
            case "3003":
                break;
            case "2026": //打开场景音乐
                Log.d(TAG, "dealCMD: 2026打开场景音乐2026打开场景音乐");
                sendCommand(count485Value.compute(command));
                // The four mode flags are cleared before doSwitchIntentSource(11), so the switch
                // starts with none of them set.
                musicOptionDefault.setClickNetMusicState(false);
                musicOptionDefault.setClickXMLY(false);
                musicOptionDefault.setChildrenMode(false);
                musicOptionDefault.setXmlyRadioMode(false);
               musicOptionDefault.doSwitchIntentSource(11);
                break;
            case "2027":// 2027---播放场景音乐
                LogUtil.logd(this,TAG,"2027收到的数据为:"+data);
                sendCommand(count485Value.compute(command, data));
                // The first two characters are a hex scene number. A payload shorter than two
                // characters, or unparsable, ends the case after the echo reply.
                Integer toScene = (data != null && data.length() >= 2) ? parseNumber(data.substring(0,2),16) : null;
                if (toScene == null) {
                    Log.w(TAG, "dealCMD: invalid scene data = " + data);
                    break;
                }
                // The optional second byte is a one-based hex track position. "0305" opens scene 3
                // at index 4, and a zero or unparsable byte gives none (none left from an earlier command).
                musicOptionDefault.setRs485OptionScenePlayPosition(-1);
                if (data.length()>=4){
                    Integer current = parseNumber(data.substring(2,4),16);
                    if (current != null && current>0){
                        musicOptionDefault.setRs485OptionScenePlayPosition(current -1);
                    }
                }
                // Any exception from opening the scene is caught and printed, so dealCMD still
                // returns normally.
                try {
                    ActivityHelper.getInstance().toMusicScene(toScene);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "2030":
                sendCommand(count485Value.compute(command));
                // This family of codes switches sources with fixed numbers. Some go through
                // doSwitchSource and others through doSwitchIntentSource, and each is acknowledged
                // first.
                musicOptionDefault.doSwitchSource(3);
                break;
            case "2013":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.doSwitchIntentSource(1);
                break;
            case "2014":
                break;
            case "2015":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.doSwitchSource(5);
                break;
            case "2032": //2032---关闭AUX
                sendCommand(count485Value.compute(command));
                musicOptionDefault.closeAux();
                break;
            case "2020":
                break;
            case "2017": //关闭蓝牙
                sendCommand(count485Value.compute(command));
                musicOptionDefault.closeBt();
                break;
            case "2019":
                break;
            case "2018":
                sendCommand(count485Value.compute(command));
                musicOptionDefault.doSwitchIntentSource(0);
                break;
            case "2016":
                break;
            // Unknown codes are dropped silently, with no reply frame.
            default:

                break;
        }
    }

    /**
     * Builds a frame with a payload and writes it. Code outside dealCMD can use it to report state
     * over the same path.
     */
    public void sendCommand(String comm, String data) {
        sendCommand(count485Value.compute(comm, data));
    }

    /**
     * Returns null, not an exception, for null or malformed text. Each caller checks for null and
     * logs instead of acting. "1G" in radix 16 gives null.
     */
    private static Integer parseNumber(String text, int radix) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.parseInt(text, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void sendCommand(String comm) {
        // An empty or null frame is skipped, so nothing is written to the port.
        if (TextUtils.isEmpty(comm)) {
            return;
        }
        Log.d(TAG, "sendCommand: comm = " + comm);
        // The frame string is passed to the serial manager as is. Any conversion to bytes is left
        // to the manager.
        dataHandleManager.write(comm);
    }

}

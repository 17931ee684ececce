/*
 * Builds 8-byte control frames for an RS485 bus and queues them, then sends them over the serial
 * link. Each frame starts with 0x7F, has a checksum in byte 6 and ends with 0x7E. Light, mode and
 * curtain frames go to commandList and leave one at a time, only when a poll frame arrives in
 * onReadMessage. Air-conditioner frames go to airCommandList and leave only when
 * writeAirConditionData is called. Incoming hex text is split or reassembled into 16-character
 * frames, and every non-poll frame is passed to StgConfigManager. The build methods share the
 * controlData, builder, tempBuilder and mConfig fields, so each call overwrites the previous
 * call's working state.
 */
package com.cyratra.music.stg.utils;

import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.huateng.bean.SceneModeMusic;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.huateng.bean.CurtainStatus;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.music.huateng.bean.SceneModeEntry;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.rs485settings.ISerialPortManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Registered as the serial read callback, so all received text from DataHandleManager comes
 * through onReadMessage here.
 */
public class DataManagerFactory implements ISerialPortManager.onReadResultCallback {

    private static final String TAG = DataManagerFactory.class.getName();

    /**
     * Created eagerly when the class loads, so the constructor's callback registration happens
     * once, before any getInstance caller uses it.
     */
    private static DataManagerFactory instance = new DataManagerFactory();

    /**
     * Held from construction but not used by the shown methods.
     */
    private StgConfigManager configManager = null;
    private ISerialPortManager serialPortManager = null;

    /**
     * Curtain status holders stay null until makeCurtainStatus creates them for their name.
     */
    private CurtainStatus mCurtain = null;
    private CurtainStatus mCurtain_Screening = null;

    private DeviceConfig.DeviceStatus mConfig = null;
    /**
     * A new array is allocated for every frame, so each queued command is a distinct object even
     * though this field is reused.
     */
    private byte[] controlData = null;
    /**
     * Bits of status byte 1 (byte 4 of an air-conditioner frame): power (1), mode (2), fan (2), id
     * (3), most significant first.
     */
    private StringBuilder builder = null;
    /**
     * Bits of status byte 2 (byte 5): set temperature nibble followed by room temperature nibble.
     */
    private StringBuilder tempBuilder = null;
    /**
     * Scratch buffer for joining fragments; it is emptied after each reassembly so the next join
     * starts clean.
     */
    private StringBuilder lowssBuilder = new StringBuilder();
    private List<SceneModeEntry> sceneModeEntryList = null;
    private List<Music> playMusicList = null;
    private LocalMusic localMusic;
    public static final String LIGHT_BELT = "灯带";
    public static final String BAR_LAMP = "吧台灯";
    public static final String STUDENT_LAMP = "书桌灯";
    public static final String NIGHT_LIGHT = "夜灯";
    public static final String WALL_LAMP = "壁灯";
    public static final String BATHROOM_LIGHT = "浴室灯";
    public static final String SHOWER_LAMP = "淋浴灯";
    public static final String TOILET_LAMP = "卫生间灯";
    public static final String READ_LAMP = "阅读灯";
    public static final String GALLERY_LAMP = "廊灯";
    public static final String MIRROR_LIGHT = "镜前灯";
    public static final String LAMP_BELT = "灯带";
    public static final String VENTILATOR = "换气扇";
    public static final String EXHAUST_FAN = "排气扇";
    public static final String VENTILATING_FAN = "排风扇";
    public static final String OPEN_LAMP_MODE = "开灯模式";
    public static final String CLOSE_LAMP_MODE = "关灯模式";
    public static final String TV_MODE = "电视模式";
    public static final String RECEPTION_MODE = "会客模式";
    public static final String BRIGHT_MODE = "明亮模式";
    public static final String READING_MODE = "阅读模式";
    public static final String OPEN_ALL_MODE = "全开模式";
    public static final String WAKE_UP_MODE = "起床模式";
    public static final String SLEEP_PATTERN = "睡眠模式";
    public static final String ATMOSPHERE_MODE = "氛围模式";
    public static final String CHECK_OUT = "退房";
    public static final String CLEAR_LAMP = "立即清理";
    public static final String DO_NOT_DISTURB = "请勿打扰";
    public static final String PLEASE_WAIT = "请稍后";
    // 按键状态
    public static final String DOWN = "DOWN";
    public static final String UP = "UP";
    // 窗帘种类
    public static final String CURTAIN = "窗帘";
    public static final String CURTAIN_SCREENING = "窗纱";

    // 场景的id
    public static final String SCENE_LEISURE_ID = "scene_100";   // 休闲模式
    public static final String SCENE_GENTLE_ID = "scene_101";    // 轻柔模式
    public static final String SCENE_COZY_ID = "scene_102";      // 温馨模式
    public static final String SCENE_SWEET_ID = "scene_103";     // 甜蜜模式

    // 场景模式
    public static final String leisure = "休闲";
    public static final String gentle = "轻柔";
    public static final String cozy = "温馨";
    public static final String sweet = "甜蜜";
    public static final String sleep = "睡眠";

    // 空调 - 指令
    public static final String STG_AC_MODE_CLOD_CODE = "00";   // 制冷模式
    public static final String STG_AC_MODE_HOT_CODE = "01";    // 制热模式
    public static final String STG_AC_MODE_AUTO_CODE = "10";   // 自动模式
    public static final String STG_AC_MODE_VENTILATE_CODE = "11";  // 送风模式

    /**
     * Two-bit fan codes for bits 4–3 of status byte 1; they share the same strings as the mode
     * codes and are told apart only by their position in the bit string.
     */
    public static final String STG_SPEED_LOW_CODE = "00";      // 低速
    public static final String STG_SPEED_MIDDLE_CODE = "01";   // 中速
    public static final String STG_SPEED_HIGH_CODE = "10";     // 高速
    public static final String STG_SPEED_AUTO_CODE = "11";     // 智能

    /**
     * A createAirConditionData mode value, not a bit code: it rebuilds both status bytes from the
     * config unchanged.
     */
    public static final String STG_AC_SET_TEMP = "setTemp";    // 空调设置温度

    /**
     * Fragments shorter than one frame, waiting to be joined; their order decides how the joined
     * frame reads.
     */
    private List<String> resultList = new LinkedList<>();
    /**
     * Static total of characters held in resultList; reaching PACKAGE_DATA_SIZE triggers
     * reassembly.
     */
    private static int Packet_Loss_LEN = 0;    // 丢包的总长度
    private static String strData = "";
    /**
     * FIFO of frames waiting for a poll; handleData removes one per poll received.
     */
    private List<byte[]> commandList = new LinkedList<>();    // 指令集合
    private List<byte[]> airCommandList = new LinkedList<>(); // 空调指令的集合
    /**
     * Counted in hex characters, so 16 characters correspond to one 8-byte frame.
     */
    private static final int PACKAGE_DATA_SIZE = 16;    // 协议数据的固定长度

    /**
     * A received frame equal to either of these strings is treated as a poll request in
     * handleData.
     */
    private static final String STG_GET_COMMAND = "7FC0FFFF00003D7E";
    private static final String stg_get_command = "7FC0FFFF0080BD7E";

    private DataManagerFactory() {
        configManager = StgConfigManager.getInstance();
        serialPortManager = DataHandleManager.getInstance();
        serialPortManager.setReadResultCallback(this);
    }

    public static DataManagerFactory getInstance() {
        return instance;
    }

    /**
     * @param config      命令数据的配置实体类
     * @param keyStatus   开关或者普通按钮的状态
     */
    public boolean createModeData(DeviceConfig.DeviceStatus config, String keyStatus) {
        // Frame layout: byte 3 is the low byte of the numeric menu id, and byte 4 is a key mask.
        // UP sets all bits; DOWN clears only the bit of the key index, so key 2 gives "11111011" =
        // 0xFB. Key ids must be 0–7, because make returns "" otherwise and parsing "" throws
        // NumberFormatException. A keyStatus other than UP or DOWN leaves byte 4 at 0.
        mConfig = config;
        if (mConfig != null) {
            // Choosing the sleep mode also pauses local playback before the frame is queued.
            if (config.getName().equals(SLEEP_PATTERN)) {
                VoiceControlAIDL.getInstance(MusicApplication.getInstance()).setDDSString("SET_IS_PLAY", "false");
                MusicOptionDefault.getInstance(MusicApplication.getInstance()).pause();
            }
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = 0x00;
            controlData[2] = 0x00;    // 协议类型固定为0x00
            String strId = config.getMenuid();
            int id = Integer.parseInt(strId);
            controlData[3] = (byte) id;
            String keyId = config.getId();
            int mKeyId = Integer.parseInt(keyId);
            switch (keyStatus) {
                case UP:
                    String status = "11111111";
                    controlData[4] = (byte) Integer.parseInt(status, 2);
                    break;
                case DOWN:
                    status = make(mKeyId);
                    controlData[4] = (byte) Integer.parseInt(status, 2);
                    break;
            }
            controlData[5] = 0x00;
            // 设置校验和
            int crc = checkSumR(controlData);
            controlData[6] = (byte) crc;
            controlData[7] = 0x7E;
            // Only queued here; the frame goes out on the next poll handled by handleData.
            commandList.add(controlData);
            return true;
        }
        return false;
    }

    /**
     * Returns eight bits with a single 0 at position index, counted from the least significant
     * end; any index outside 0–7 yields an empty string.
     */
    private String make(int index) {
        StringBuilder builder = new StringBuilder();
        switch (index) {
            case 0:
                builder.append("11111110");
                break;
            case 1:
                builder.append("11111101");
                break;
            case 2:
                builder.append("11111011");
                break;
            case 3:
                builder.append("11110111");
                break;
            case 4:
                builder.append("11101111");
                break;
            case 5:
                builder.append("11011111");
                break;
            case 6:
                builder.append("10111111");
                break;
            case 7:
                builder.append("01111111");
                break;
        }
        return builder.toString();
    }

    /**
     * 主动调用写命令
     */
    public void writeAirConditionData() {
        // Sends the oldest air-conditioner frame and removes it. The array has identity equality,
        // so remove drops exactly that entry. With no serial manager, the frame stays queued.
        if (airCommandList.size() > 0) {
            if (serialPortManager != null) {
                byte[] command = airCommandList.get(0);
                serialPortManager.write(command);
                airCommandList.remove(command);
            }
        } else {
            Log.d(TAG, "当前没有空调指令");
        }
    }

    /**
     * 查询空调的命令数据
     */
    public void createAirConditionResult(DeviceConfig.DeviceStatus config) {
        // Encodes the current config into a fresh frame. For example, state "on", mode "00", fan
        // "10" and id 3 give "1"+"00"+"10"+"011" = 0x93. Set temperature 26 and room temperature
        // 24 give "1010"+"1000" = 0xA8. The frame is queued for writeAirConditionData, not for
        // polls.
        if (config != null) {
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = 0x16;
            controlData[2] = 0x08;
            controlData[3] = 0x00;
            boolean isOpen = "on".equals(config.getState());
            builder = new StringBuilder();
            if (isOpen) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            String mode  = config.getMode();
            handleMode(mode);
            String fan = config.getFan();
            handleSpeed(fan);
            builder.append(getAcId(config.getId()));
            tempBuilder = new StringBuilder();
            handleSetTempData(config);
            if (builder != null) {
                String status1 = builder.toString();
                Log.d(TAG, "生成的状态1数据：" + status1);
                // A mode or fan value that handleMode or handleSpeed does not recognise appends
                // nothing, so the string is shorter and the remaining bits land in lower
                // positions.
                int byteStatus1 = Integer.parseInt(status1, 2);
                controlData[4] = (byte) byteStatus1;
            }
            if (tempBuilder != null) {
                String status2 = tempBuilder.toString();
                Log.d(TAG, "空调温度的数据：" + status2);
                int byteStatus2 = Integer.parseInt(status2, 2);
                controlData[5] = (byte) byteStatus2;
            }
            int crc = checkSumR(controlData);
            controlData[6] = (byte) crc;
            controlData[7] = 0x7E;
            airCommandList.add(controlData);
        }
    }

    /**
     * The mode argument selects what changes. "on" and "off" force the power bit, and a mode code
     * replaces the config's mode bits. STG_AC_SET_TEMP keeps every field as the config has it.
     * Temperatures always come from the config.
     */
    public boolean createAirConditionData(DeviceConfig.DeviceStatus config, String mode) {
        mConfig = config;
        if (mConfig != null) {
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = 0x16;
            controlData[2] = 0x08;
            controlData[3] = 0x00;
            switch (mode) {
                case "on":
                    builder = new StringBuilder();
                    builder.append("1");
                    String mode1  = config.getMode();
                    handleMode(mode1);
                    String fan = config.getFan();
                    handleSpeed(fan);
                    builder.append(getAcId(config.getId()));
                    tempBuilder = new StringBuilder();
                    handleSetTempData(config);
                    break;
                case "off":
                    builder = new StringBuilder();
                    builder.append("0");
                    String mode2  = config.getMode();
                    handleMode(mode2);
                    String fan2 = config.getFan();
                    handleSpeed(fan2);
                    builder.append(getAcId(config.getId()));
                    tempBuilder = new StringBuilder();
                    handleSetTempData(config);
                    break;
                case STG_AC_MODE_CLOD_CODE:
                    builder = new StringBuilder();
                    handleModeData(config, STG_AC_MODE_CLOD_CODE);
                    tempBuilder = new StringBuilder();
                    handleSetTempData(config);
                    break;
                case STG_AC_MODE_HOT_CODE:
                    builder = new StringBuilder();
                    handleModeData(config, STG_AC_MODE_HOT_CODE);
                    tempBuilder = new StringBuilder();
                    handleSetTempData(config);
                    break;
                case STG_AC_MODE_AUTO_CODE:
                    builder = new StringBuilder();
                    handleModeData(config, STG_AC_MODE_AUTO_CODE);
                    tempBuilder = new StringBuilder();
                    handleSetTempData(config);
                    break;
                case STG_AC_MODE_VENTILATE_CODE:
                    builder = new StringBuilder();
                    tempBuilder = new StringBuilder();
                    handleModeData(config, STG_AC_MODE_VENTILATE_CODE);
                    handleSetTempData(config);
                    break;
                case STG_AC_SET_TEMP:
                    builder = new StringBuilder();
                    handleStatus1Data(config);
                    tempBuilder = new StringBuilder();
                    handleSetTempData(config);
                    break;
            }
            // An unlisted mode string leaves builder and tempBuilder as the previous call left
            // them, so bytes 4 and 5 reuse those bits, or stay 0 if no earlier call ran.
            if (builder != null) {
                String status1 = builder.toString();
                Log.d(TAG, "生成的状态1数据：" + status1);
                int byteStatus1 = Integer.parseInt(status1, 2);
                controlData[4] = (byte) byteStatus1;
            }
            if (tempBuilder != null) {
                String status2 = tempBuilder.toString();
                Log.d(TAG, "空调温度的数据：" + status2);
                int byteStatus2 = Integer.parseInt(status2, 2);
                controlData[5] = (byte) byteStatus2;
            }
            int crc = checkSumR(controlData);
            controlData[6] = (byte) crc;
            controlData[7] = 0x7E;
            // Queued on the air-conditioner list, which the poll handler never drains.
            airCommandList.add(controlData);
            return true;
        }
        return false;
    }

    /**
     * 处理 设置空调的温度
     */
    private void handleSetTempData(DeviceConfig.DeviceStatus config) {
        // 设置空调的温度
        int temp = config.getTemp() - 16;
        int rootTemp = Math.max(0, Math.min(15, config.getRoomTemp() - 16));
        String mTemp = Integer.toBinaryString(temp);
        String releaseTemp = handleTempBinary(mTemp);
        Log.d(TAG, "空调高4位：" + releaseTemp);
        tempBuilder.append(releaseTemp);
        String rTemp = Integer.toBinaryString(rootTemp);
        String releaseRoomTemp = handleTempBinary(rTemp);
        Log.d(TAG, "空调低4位：" + releaseRoomTemp);
        tempBuilder.append(releaseRoomTemp);
    }

    /**
     * Pads on the left to four characters, so "11" becomes "0011"; longer strings are returned
     * unchanged.
     */
    private String handleTempBinary(String temp) {
        int len = 4 - temp.length();
        for (int i = 0; i < len; i++) {
            temp = "0" + temp;
        }
        return temp;
    }

    /**
     * 处理状态1的数据
     */
    private void handleStatus1Data(DeviceConfig.DeviceStatus config) {
        // Rebuilds status byte 1 entirely from the config, so power, mode, fan and id are kept as
        // they are.
        if (config.getState().equals("on")) {
            builder.append("1");
        }else {
            builder.append("0");
        }
        String mode  = config.getMode();
        handleMode(mode);
        String fan = config.getFan();
        handleSpeed(fan);
        builder.append(getAcId(config.getId()));
    }

    /**
     * 处理模式的数据
     */
    private void handleModeData(DeviceConfig.DeviceStatus config, String mode) {
        // Same layout as handleStatus1Data, except the mode bits come from the argument rather
        // than the config.
        if (config.getState().equals("on")) {
            builder.append("1");
        }else {
            builder.append("0");
        }
        builder.append(mode);
        String fan = config.getFan();
        handleSpeed(fan);
        builder.append(getAcId(config.getId()));
    }

    /**
     * 获取空调ID的二进制值
     */
    private String getAcId(String id) {
        // 设置空调的ID
        int mId = Integer.parseInt(id);
        String bId = Integer.toBinaryString(mId);
        if (bId.length() == 1) {
            bId = "00" + bId;
        }else if (bId.length() == 2) { // 补1个0
            bId = "0" + bId;
        }
        return bId;
    }

    /**
     * 处理风速的数据
     */
    private void handleSpeed(String fan) {
        // Accepts "1" as well as "01", so a single-digit value like "1" is matched as the middle
        // speed. Values that match nothing append no bits.
        if (fan.length() == 1) {
            fan = "0" + fan;
        }
        switch (fan) {
            case STG_SPEED_LOW_CODE:     // 低风
                builder.append(STG_SPEED_LOW_CODE);
                break;
            case STG_SPEED_MIDDLE_CODE:    // 中风
                builder.append(STG_SPEED_MIDDLE_CODE);
                break;
            case STG_SPEED_HIGH_CODE:  // 高风
                builder.append(STG_SPEED_HIGH_CODE);
                break;
            case STG_SPEED_AUTO_CODE:   // 智能
                builder.append(STG_SPEED_AUTO_CODE);
                break;
        }
    }

    /**
     * 处理模式的数据
     */
    private void handleMode(String mode) {
        // Same padding and matching as handleSpeed, but for the mode bits; unmatched values append
        // nothing.
        if (mode.length() == 1) {
            mode = "0" + mode;
        }
        switch (mode) {
            case STG_AC_MODE_CLOD_CODE:    // 制冷
                builder.append(STG_AC_MODE_CLOD_CODE);
                break;
            case STG_AC_MODE_HOT_CODE:     // 制热
                builder.append(STG_AC_MODE_HOT_CODE);
                break;
            case STG_AC_MODE_AUTO_CODE:    // 自动
                builder.append(STG_AC_MODE_AUTO_CODE);
                break;
            case STG_AC_MODE_VENTILATE_CODE:   // 送风
                builder.append(STG_AC_MODE_VENTILATE_CODE);
                break;
        }
    }

    /**
     * @param config      命令数据的配置实体类
     * @param name        窗帘的行为(关闭、打开、暂停)
     */
    public boolean createCurtainData(DeviceConfig.DeviceStatus config, String name) {
        // The id is parsed as hexadecimal, so "1A" puts 0x1A in byte 4. Byte 5 encodes the action:
        // open 0x02, pause 0x01, close 0x00. An unknown action leaves 0x00, the same as close. The
        // frame joins the poll-driven queue.
        mConfig = config;
        if (mConfig != null) {
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = (byte) 0xA4;
            controlData[2] = 0x00;    // 协议类型固定为0x00
            controlData[3] = 0x00;
            int mKeyId = Integer.parseInt(config.getId(), 16);
            controlData[4] = (byte) mKeyId;
            switch (name) {
                case "open":
                    controlData[5] = (byte) 0x02;
                    break;
                case "close":
                    controlData[5] = (byte) 0x00;
                    break;
                case "pause":
                    controlData[5] = (byte) 0x01;
                    break;
            }
            // 设置校验和
            int crc = checkSumR(controlData);
            controlData[6] = (byte) crc;
            controlData[7] = 0x7E;
            commandList.add(controlData);
            return true;
        }
        return false;
    }

    // 校验和码生成(对所有字节进行累加，然后取结果的最低一字节)
    public int checkSumR(byte[] btSntStr) {
        int i = 0;
        int iSumRe = 0;
        while (i < btSntStr.length) {
            iSumRe = iSumRe + btSntStr[i];
            i++;
        }
        return iSumRe & 0xFF;
    }

    /**
     * 判断窗帘的种类
     *
     * @param name
     */
    public void makeCurtainStatus(String name) {
        // Creates each holder at most once; names other than the two curtain kinds are ignored.
        switch (name) {
            case CURTAIN:
                if (mCurtain == null) {
                    mCurtain = new CurtainStatus();
                }
                break;
            case CURTAIN_SCREENING:
                if (mCurtain_Screening == null) {
                    mCurtain_Screening = new CurtainStatus();
                }
                break;
        }
    }

    /**
     * Builds a new list on every call and replaces playMusicList. localMusic is left pointing at
     * the last converted entry.
     */
    public List<Music> sceneMusicToMusic(List<SceneModeMusic> list) {
        playMusicList = new ArrayList<>();
        for (SceneModeMusic music : list) {
            localMusic = new LocalMusic();
            localMusic.setMusic_name(music.getName());
            localMusic.setMusic_id(music.getMusicId());
            localMusic.setArtist(music.getArtist());
            localMusic.setPath(music.getPath());
            playMusicList.add(localMusic);
        }
        return playMusicList;
    }

    /**
     * Two upper-case hex digits per byte, zero-padded, so {0x7F, 0x0A} gives "7F0A".
     */
    private String parseByte2HexStr(byte buf[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Returns null for other names, and for a known name until makeCurtainStatus has created its
     * holder.
     */
    public CurtainStatus getCurtainStatus(String name) {
        switch (name) {
            case CURTAIN:
                return mCurtain;
            case CURTAIN_SCREENING:
                return mCurtain_Screening;
        }
        return null;
    }

    @Override
    public void onReadMessage(String result) {
        // Input is hex text. A 24-character string is handled as one 16-character frame, and the
        // recursive call then buffers the remaining 8 characters as a fragment.
        if (result.length() > PACKAGE_DATA_SIZE) {
            // 大于16个字符，拆包处理
            String oneData = result.substring(0, PACKAGE_DATA_SIZE);
            handleData(oneData);
            String otherData = result.substring(PACKAGE_DATA_SIZE);
            Log.d(TAG, "otherData:" + otherData);
            onReadMessage(otherData);
        } else if (result.length() == PACKAGE_DATA_SIZE) {
            handleData(result);
        } else {
            Log.d(TAG, "数据丢包处理前：" + result);
            // A fragment starting with 7F goes to the front, and one ending with 7E goes to the
            // end. For example, "003D7E" arriving first and then "7FC0FFFF00" joins to
            // "7FC0FFFF00003D7E".
            if (result.startsWith("7F")) {
                resultList.add(0, result);
                Packet_Loss_LEN += result.length();
            } else if (result.endsWith("7E")) {
                if (resultList.size() > 0) {
                    resultList.add(result);
                } else {
                    resultList.add(result);
                }
                Packet_Loss_LEN += result.length();
            } else {
                resultList.add(result);
                Packet_Loss_LEN += result.length();
            }
            // Once at least one frame's worth is buffered, the fragments are joined and the buffer
            // and counter are reset. The result is fed back, so anything beyond 16 characters goes
            // through the split path again.
            if (Packet_Loss_LEN >= PACKAGE_DATA_SIZE) {
                Iterator<String> iterator = resultList.iterator();
                while (iterator.hasNext()) {
                    lowssBuilder.append(iterator.next());
                }
                String data = lowssBuilder.toString();
                Log.d(TAG, "数据丢包：" + data);
                lowssBuilder.setLength(0);
                resultList.clear();
                Packet_Loss_LEN = 0;
                onReadMessage(data);
            }

        }
    }

    public void handleData(String result) {
        // Each poll releases at most one queued command, the oldest; with no serial manager, the
        // command stays queued.
        if (result.equals(STG_GET_COMMAND) || result.equals(stg_get_command)) {
            Log.d(TAG, "收到查询指令：" + result);
            if (commandList.size() > 0) {
                if (serialPortManager != null) {
                    byte[] command = commandList.get(0);
                    serialPortManager.write(command);
                    commandList.remove(command);
                }
            } else {
                Log.d(TAG, "当前没有指令");
            }
        } else {
            // Any other complete frame is handed on as device feedback.
            StgConfigManager.getInstance().onCallbackResult(result);
        }
    }

    @Override
    public void onWriteFinish() {

    }
}

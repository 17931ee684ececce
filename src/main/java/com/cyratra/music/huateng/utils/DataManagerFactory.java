/*
 * Builds fixed-length control frames for a serial (RS485) link from configuration entries, and
 * keeps shared status objects for two air conditioners and two curtains. A single eagerly created
 * instance registers itself as the read callback of DataHandleManager when the class loads, so
 * incoming text starting with "7E"/"7e" is passed on to HuatengConfigManager. Each create method
 * fills the shared controlData field, appends a checksum from checkSumR and writes the bytes out
 * at once. The class also keeps a cached scene list and turns scene music entries into LocalMusic
 * objects for playback.
 */
package com.cyratra.music.huateng.utils;

import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.huateng.bean.AirConditionStatus;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.bean.CurtainStatus;
import com.cyratra.music.huateng.bean.SceneModeEntry;
import com.cyratra.music.huateng.bean.SceneModeMusic;
import com.cyratra.music.utils.PageManager;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.volume.VolumeOperationImp;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 接收到下位机信息,对信息的统一汇总 -->主要功能：
 * 空调屏相同数据的共享
 * 不同类型控制数据的生成
 */
public class DataManagerFactory implements ISerialPortManager.onReadResultCallback {

    /**
     * Log tag used by handleCommand when it logs each extracted hex pair.
     */
    private static final String TAG = DataManagerFactory.class.getName();
    /**
     * Created when the class is first loaded, so the constructor's callback registration happens
     * before any caller can use getInstance.
     */
    private static DataManagerFactory instance = new DataManagerFactory();
    private HuatengConfigManager configManager = null;
    private ISerialPortManager serialPortManager = null;
    private AirConditionStatus livingRoomStatus = null;
    private AirConditionStatus bedroomRoomStatus = null;
    private CurtainStatus mCurtain = null;
    private CurtainStatus mCurtain_Screening = null;
    /**
     * Incoming text may start with either case of the hex marker, so onReadMessage checks both
     * prefixes.
     */
    private static final String callBack_Start_Head = "7E";
    private static final String callBack_Start_Head1 = "7e";
    private Config mConfig = null;
    /**
     * Shared by every create method and makeStatusResult; each call replaces it, so it holds only
     * the most recently built frame.
     */
    private byte[] controlData = null;

    //生成的场景模式的数据
    private List<SceneModeEntry> sceneModeEntryList = null;
    //场景模式的音乐列表
    private List<Music> playMusicList = null;
    //音乐
    private LocalMusic localMusic;

    /**
     * Registers this object as the serial manager's read callback, so onReadMessage receives every
     * message the manager reports from then on.
     */
    private DataManagerFactory() {
        configManager = HuatengConfigManager.getInstance();
        serialPortManager = DataHandleManager.getInstance();
        serialPortManager.setReadResultCallback(this);
    }


    public static DataManagerFactory getInstance() {
        return instance;
    }


    /**
     * Builds an 8-byte frame: 0x7F, 0x30, id, callBack, status, 0xFF, 0x30, then the checksum. It
     * returns false only for a null config. A malformed id, callBack or status string throws from
     * handleCommand or parseInt before anything is written.
     */
    public boolean createModeData(Config config) {
        mConfig = config;
        if (mConfig != null) {
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = 0x30;
            String id = mConfig.getId();
            // handleCommand keeps characters 2 and 3, so an id of "0x1A" becomes "1A" and then 26,
            // which fits in one byte.
            String id_str = handleCommand(id);
            int i1 = Integer.parseInt(id_str, 16);
            controlData[2] = (byte) i1;
            String attribute_str1 = mConfig.getCallBack();
            String attribute_str11 = handleCommand(attribute_str1);
            int attribute1 = Integer.parseInt(attribute_str11, 16);
            controlData[3] = (byte) attribute1;
            String attribute_str2 = mConfig.getStatus();
            String attribute_str2_1 = handleCommand(attribute_str2);
            int attribute2 = Integer.parseInt(attribute_str2_1, 16);
            controlData[4] = (byte) attribute2;
            controlData[5] = (byte) 0xFF;
            controlData[6] = 0x30;
            // The checksum is computed over the first seven bytes only, so it must run after bytes
            // 0–6 are filled and before byte 7 is set.
            int check_sum = checkSumR(controlData, controlData.length);
            controlData[7] = (byte) check_sum;
            serialPortManager.write(controlData);
            return true;
        }
        return false;
    }

    /**
     * @param config     空调配置项
     * @param attribute1 指令类型
     * @param attribute2 指令数值
     */

    public boolean createAirConditionData(Config config, int attribute1, int attribute2) {
        mConfig = config;
        if (mConfig != null) {
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = 0x2D;
            String id = mConfig.getId();
            String id_str = handleCommand(id);
            int i1 = Integer.parseInt(id_str, 16);
            controlData[2] = (byte) i1;
            controlData[3] = (byte) 0x80;
            controlData[4] = (byte) attribute1;
            controlData[5] = (byte) attribute2;
            controlData[6] = (byte) 0xCA;
            int check_sum = checkSumR(controlData, controlData.length);
            controlData[7] = (byte) check_sum;
            serialPortManager.write(controlData);
            return true;
        }
        return false;
    }

    /**
     * @param config     加湿器配置项
     * @param attribute1 指令类型（1 开关，2 模式，3 湿度）
     * @param attribute2 指令数值
     * 加湿器的指令帧与空调相同
     */
    public boolean createHumidifierData(Config config, int attribute1, int attribute2) {
        return createAirConditionData(config, attribute1, attribute2);
    }

    /**
     * Produces a byte-for-byte identical frame to createModeData and createLightData(Config); only
     * the caller's choice of config differs.
     */
    public boolean createCurtainData(Config config) {
        mConfig = config;
        if (mConfig != null) {
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = 0x30;
            String id = mConfig.getId();
            String id_str = handleCommand(id);
            int i1 = Integer.parseInt(id_str, 16);
            controlData[2] = (byte) i1;
            String attribute_str1 = mConfig.getCallBack();
            String attribute_str11 = handleCommand(attribute_str1);
            int attribute1 = Integer.parseInt(attribute_str11, 16);
            controlData[3] = (byte) attribute1;
            String attribute_str2 = mConfig.getStatus();
            String attribute_str2_1 = handleCommand(attribute_str2);
            int attribute2 = Integer.parseInt(attribute_str2_1, 16);
            controlData[4] = (byte) attribute2;
            controlData[5] = (byte) 0xFF;
            controlData[6] = 0x30;
            int check_sum = checkSumR(controlData, controlData.length);
            controlData[7] = (byte) check_sum;
            serialPortManager.write(controlData);
            return true;
        }
        return false;
    }

    /**
     * Same layout as createModeData, with 0xFF fixed in byte 5.
     */
    public boolean createLightData(Config config) {
        mConfig = config;
        if (mConfig != null) {
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = 0x30;
            String id = mConfig.getId();
            String id_str = handleCommand(id);
            int i1 = Integer.parseInt(id_str, 16);
            controlData[2] = (byte) i1;
            String attribute_str1 = mConfig.getCallBack();
            String attribute_str11 = handleCommand(attribute_str1);
            int attribute1 = Integer.parseInt(attribute_str11, 16);
            controlData[3] = (byte) attribute1;
            String attribute_str2 = mConfig.getStatus();
            String attribute_str2_1 = handleCommand(attribute_str2);
            int attribute2 = Integer.parseInt(attribute_str2_1, 16);
            controlData[4] = (byte) attribute2;
            controlData[5] = (byte) 0xFF;
            controlData[6] = 0x30;
            int check_sum = checkSumR(controlData, controlData.length);
            controlData[7] = (byte) check_sum;
            serialPortManager.write(controlData);
            return true;
        }
        return false;
    }

    /**
     * Same as createLightData(Config), except that byte 5 takes the caller's open byte instead of
     * 0xFF.
     */
    public boolean createLightData(Config config, byte open) {
        mConfig = config;
        if (mConfig != null) {
            controlData = new byte[8];
            controlData[0] = 0x7F;
            controlData[1] = 0x30;
            String id = mConfig.getId();
            String id_str = handleCommand(id);
            int i1 = Integer.parseInt(id_str, 16);
            controlData[2] = (byte) i1;
            String attribute_str1 = mConfig.getCallBack();
            String attribute_str11 = handleCommand(attribute_str1);
            int attribute1 = Integer.parseInt(attribute_str11, 16);
            controlData[3] = (byte) attribute1;
            String attribute_str2 = mConfig.getStatus();
            String attribute_str2_1 = handleCommand(attribute_str2);
            int attribute2 = Integer.parseInt(attribute_str2_1, 16);
            controlData[4] = (byte) attribute2;
            controlData[5] = open;
            controlData[6] = 0x30;
            int check_sum = checkSumR(controlData, controlData.length);
            controlData[7] = (byte) check_sum;
            serialPortManager.write(controlData);
            return true;
        }
        return false;
    }


    /**
     * r版计算校验和
     *
     * @param bytes
     * @param len1
     */

    public int checkSumR(byte[] bytes, int len1) {
        int sum = 0x00;
        int j = len1 - 1;
        for (int i = 0; i < j; i++) {
            // Masking with 0xFF stops bytes such as 0x80 or 0xCA from being added as negative
            // numbers.
            sum = sum + ((int) bytes[i] & 0xFF);
        }
        int sum1 = sum % 3;
        int sum2 = sum % 2;
        int sum3 = sum * 8 / 7;
        int af_sum = 0x01;
        af_sum = af_sum + sum1 + sum2 + sum3;
        af_sum = af_sum & 0xFF;
        af_sum = (af_sum / 2) + 2;
        af_sum = af_sum & 0xFF;
        return af_sum;
    }

    /**
     * Creates the matching status object only when it is missing, so an existing one keeps its
     * values. Names other than LIVING_ROOM and BEDROOM_ROOM are ignored, and a null name throws
     * because switch on a String needs a non-null value.
     */
    public void makeAirConditionStatus(String name) {
        switch (name) {
            case LIVING_ROOM:
                if (livingRoomStatus == null) {
                    livingRoomStatus = new AirConditionStatus();
                }
                break;
            case BEDROOM_ROOM:
                if (bedroomRoomStatus == null) {
                    bedroomRoomStatus = new AirConditionStatus();
                }
                break;

        }
    }

    /**
     * Same lazy creation as makeAirConditionStatus, applied to the CURTAIN and CURTAIN_SCREENING
     * slots; other names do nothing.
     */
    public void makeCurtainStatus(String name) {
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
     * 将场景模式的音乐类型 转换成Music类型
     *
     * @param SceneModeMusicList
     * @return
     */

    public List<Music> sceneMusicToMusic(List<SceneModeMusic> SceneModeMusicList) {
        // A fresh list is built on every call and replaces the previous one, so lists returned
        // earlier are not changed by later calls. An empty input gives an empty list.
        playMusicList = new ArrayList<>();
        for (SceneModeMusic sceneModeMusic : SceneModeMusicList) {
            // A new LocalMusic is created for each entry; after the loop the localMusic field
            // refers to the last one converted.
            localMusic = new LocalMusic();
            //转换名称
            localMusic.setMusic_name(sceneModeMusic.getName());
            //转换音乐id
            localMusic.setMusic_id(sceneModeMusic.getMusicId());
            //转换演唱者
            localMusic.setArtist(sceneModeMusic.getArtist());
            //转换歌曲路径
            localMusic.setPath(sceneModeMusic.getPath());
            playMusicList.add(localMusic);
        }
        return playMusicList;
    }

    /**
     * 一体机状态反馈
     */
    public void makeStatusResult() {
        controlData = new byte[7];
        controlData[0] = 0x7F;
        controlData[1] = 0x0A;
        controlData[2] = (byte) 0x01;

        // Each element holds one flag; parseByte2HexStr later turns the array into a hex string,
        // which is parsed and cut down to a single byte.
        byte[] first_c_Array = new byte[7];
        //第一个C字节：字节1第一个字节表示 是否有播放内容  1- 有,0-没有
        first_c_Array[0] = 1;
        //第一个C字节：第二个字节表示 是否有播放信息 1-有,0-没有
        boolean play_state = MusicPlayStatusDefault.getInstance().getPlayState();
        if (play_state)
            first_c_Array[1] = 1;
        else
            first_c_Array[1] = 0;
        first_c_Array[2] = 0;
        first_c_Array[3] = 0x11;
        //第一个C字节： 第五-六个字节 表示界面信息
        PageManager pageManager = PageManager.getInstance();
        int pagerId = pageManager.getPageFlag();
        // Page flags 0–3 set elements 4 and 5; any other flag leaves both at the array's default
        // of 0.
        switch (pagerId) {
            case 0:
                first_c_Array[4] = 0;
                first_c_Array[5] = 0;
                break;
            case 1:
                first_c_Array[4] = 0;
                first_c_Array[5] = 1;
                break;
            case 2:
                first_c_Array[4] = 0;
                first_c_Array[5] = 0x10;
                break;
            case 3:
                first_c_Array[4] = 0;
                first_c_Array[5] = 0x11;
                break;
        }
        // When playing, element 6 keeps the value 0 explicitly.
        if (play_state)
            first_c_Array[6] = 0;
        else
            first_c_Array[6] = 1;

        String playStatusStr = parseByte2HexStr(first_c_Array);
        long status = Long.parseLong(playStatusStr, 16);
        // The cast keeps only the low 8 bits of the parsed value.
        controlData[3] = (byte) status;
        byte[] second_c_Array = new byte[7];
        //第二个C字节

        int playSceneIndex = HuatengConfigManager.getInstance().getPlaySceneIndex();
        int playSongIndex = HuatengConfigManager.getInstance().getFolderIndex();
        // The all-zero branch is taken only when both indexes are 0. Otherwise only playSceneIndex
        // is encoded; playSongIndex takes part in this test and nowhere else.
        if (playSceneIndex == 0 && playSongIndex == 0) {
            second_c_Array[0] = 0;
            second_c_Array[1] = 0;
            second_c_Array[2] = 0;
            second_c_Array[3] = 0;
            second_c_Array[4] = 0;
            second_c_Array[5] = 0;
            second_c_Array[6] = 0;
        } else {
            // The scene index is stored as a single byte, so the hex string has two digits and
            // the cast on the next lines keeps the index itself.
            second_c_Array = new byte[]{(byte) playSceneIndex};
        }
        String second_c_Array_str = parseByte2HexStr(second_c_Array);
        int second_c_Array_status = Integer.parseInt(second_c_Array_str, 16);
        controlData[4] = (byte) second_c_Array_status;
        int volume = VolumeOperationImp.getInstance().getArea1Volume();
        // Only the low 8 bits of the area-1 volume are sent.
        controlData[5] = (byte) volume;
        // As in the create methods, the checksum covers bytes 0–5, and its result fills slot 6.
        int check_sum = checkSumR(controlData, controlData.length);
        controlData[6] = (byte) check_sum;
        serialPortManager.write(controlData);
    }

    /**
     * 将byte[]数组转换为16进制字符串的形式
     *
     * @param buf 要转换的byte[]数组
     * @return 转换后的Hex字节
     */
    private String parseByte2HexStr(byte buf[]) {
        // Each byte becomes two uppercase hex digits, e.g. {0x01, 0x1A} gives "011A". Single
        // digits are padded because toHexString drops the leading zero. An empty array gives an
        // empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF keeps negative bytes from producing eight-digit hex text such as
            // "ffffff80".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * The list is built once and cached, so every call returns the same list object, in the order
     * romantic, atmosphere, sleep, shower, with ids scene_100 to scene_103. Changes a caller makes
     * to it are seen by all later callers.
     */
    public List<SceneModeEntry> makeSceneMusicItem() {
        if (sceneModeEntryList == null) {
            sceneModeEntryList = new ArrayList<>();
            SceneModeEntry sceneModeEntry = new SceneModeEntry();
            sceneModeEntry.setName(romantic);
            sceneModeEntry.setSceneId(SCENE_ROMANTIC_ID);
            sceneModeEntry.setIconId(R.mipmap.romantic_icon);
            sceneModeEntry.setListIconId(R.mipmap.romantic_mini_icon);
            sceneModeEntryList.add(sceneModeEntry);

            sceneModeEntry = new SceneModeEntry();
            sceneModeEntry.setName(atmosphere);
            sceneModeEntry.setIconId(R.mipmap.atmosphere_icon);
            sceneModeEntry.setSceneId(SCENE_ATMOSPHERE_ID);
            sceneModeEntry.setListIconId(R.mipmap.atmosphere_mini_icon);
            sceneModeEntryList.add(sceneModeEntry);

            sceneModeEntry = new SceneModeEntry();
            sceneModeEntry.setName(sleep);
            sceneModeEntry.setSceneId(SCENE_SLEEP_ID);
            sceneModeEntry.setIconId(R.mipmap.sleep_icon);
            sceneModeEntry.setListIconId(R.mipmap.sleep_mini_icon);
            sceneModeEntryList.add(sceneModeEntry);


            sceneModeEntry = new SceneModeEntry();
            sceneModeEntry.setName(shower);
            sceneModeEntry.setIconId(R.mipmap.shower_icon);
            sceneModeEntry.setSceneId(SCENE_SHOWER_ID);
            sceneModeEntry.setListIconId(R.mipmap.shower_mini_icon);
            sceneModeEntryList.add(sceneModeEntry);
        }
        return sceneModeEntryList;
    }

    /**
     * Returns whatever is stored for the name, which is null until makeCurtainStatus or
     * setCurtainStatus fills it, and also null for names it does not recognize.
     */
    public CurtainStatus getCurtainStatus(String childename) {
        switch (childename) {
            case CURTAIN:
                return mCurtain;
            case CURTAIN_SCREENING:
                return mCurtain_Screening;
        }
        return null;
    }

    /**
     * Replaces the stored reference outright, with no merge; unknown names are silently ignored.
     */
    public void setCurtainStatus(String childname, CurtainStatus mCurtain) {
        switch (childname) {
            case CURTAIN:
                this.mCurtain = mCurtain;
                break;
            case CURTAIN_SCREENING:
                this.mCurtain_Screening = mCurtain;
                break;
        }
    }

    /**
     * Returns null for names it does not recognize and for slots that makeAirConditionStatus or
     * notifyAirConditionStatus has not filled yet.
     */
    public AirConditionStatus getAirConditionStatus(String childname) {
        switch (childname) {
            case LIVING_ROOM:
                return livingRoomStatus;
            case BEDROOM_ROOM:
                return bedroomRoomStatus;
        }
        return null;
    }

    /**
     * Stores the given object as the shared status for that room, replacing the old reference;
     * passing null clears the slot.
     */
    public void notifyAirConditionStatus(String childname, AirConditionStatus conditionStatus) {
        switch (childname) {
            case LIVING_ROOM:
                this.livingRoomStatus = conditionStatus;
                break;
            case BEDROOM_ROOM:
                this.bedroomRoomStatus = conditionStatus;
                break;
        }
    }

    /**
     * 处理指令返回的字符串结果
     *
     * @param attribute_str
     */

    private String handleCommand(String attribute_str) {
        // The string must have at least four characters, or substring throws. A null string throws
        // as well. Only the two characters at indexes 2 and 3 are kept, and whatever follows is
        // dropped.
        attribute_str = attribute_str.substring(2, 4);
        Log.d(TAG, "结果是：" + attribute_str);
        return attribute_str;
    }


    /**
     * 485接收到回调
     *
     * @param message
     */
    @Override
    public void onReadMessage(String message) {
        //回调的数据
        if (message.startsWith(callBack_Start_Head) | message.startsWith(callBack_Start_Head1)) {
            // Messages that start with anything else are dropped without notice. A null message
            // throws from startsWith.
            HuatengConfigManager.getInstance().onCallbackResult(message);
        }
    }

    /**
     * Nothing needs to happen after a write completes; the callback is implemented only because
     * the interface requires it.
     */
    @Override
    public void onWriteFinish() {

    }

    /**
     * These names are the switch keys for the room and curtain status slots, so callers must pass
     * exactly these strings.
     */
    public static final String LIVING_ROOM = "客厅空调";
    public static final String BEDROOM_ROOM = "卧室空调";
    public static final String CURTAIN = "窗帘";
    public static final String CURTAIN_OPEN = "窗帘开";
    public static final String CURTAIN_CLOSE = "窗帘关";
    public static final String CURTAIN_PAUSE = "窗帘停";
    public static final String CURTAIN_SCREENING = "窗纱";
    public static final String CURTAIN_SCREENING_OPEN = "窗纱开";
    public static final String CURTAIN_SCREENING_CLOSE = "窗纱关";
    public static final String CURTAIN_SCREENING_PAUSE = "窗纱停";
    /**
     * 一体机的语音开关
     */
    public static final byte VOICE_OPEN = 0x01;
    /**
     * A 0x00/0x01 pair that fits in the single caller-supplied byte of createLightData(Config,
     * byte).
     */
    public static final byte VOICE_CLOSE = 0x00;
    /**
     * 阅读模式
     */
    public static final String READING_MODE = "阅读模式";
    /**
     * 灯带
     */
    public static final String LAMP_BELT = "灯带";
    /**
     * 睡眠模式
     */
    public static final String SLEEP_PATTERN = "睡眠模式";

    /**
     * 开灯模式
     */
    public static final String OPEN_LAMP_MODE = "开灯模式";
    /**
     * 关灯模式
     */
    public static final String CLOSE_LAMP_MODE = "关灯模式";

    /**
     * 起床
     */
    public static final String WAKE_UP_MODE = "起床模式";
    /**
     * 明亮
     */
    public static final String BRIGHT_MODE = "明亮模式";
    /**
     * 镜前灯
     */
    public static final String MIRROR_LIGHT = "镜前灯";

    /**
     * 返回的Attribute2 的数值状态
     */
    public static final int AC_ATTRIBUTE2_POWER_ON = 0x01;
    /**
     * AC_ATTRIBUTE2_* values are meant for the attribute2 argument of createAirConditionData,
     * which places them in byte 5. The same number appears in several groups, e.g. 0x01 is listed
     * as power-on, cool and low wind.
     */
    public static final int AC_ATTRIBUTE2_POWER_OFF = 0x00;

    public static final int AC_ATTRIBUTE2_COOL = 0x01;
    public static final int AC_ATTRIBUTE2_HEAT = 0x02;
    public static final int AC_ATTRIBUTE2_AIR_SUPPLY = 0x03;

    public static final int AC_ATTRIBUTE2_LOW_WIND = 0x01;
    public static final int AC_ATTRIBUTE2_MIDDLE_WIND = 0x02;
    public static final int AC_ATTRIBUTE2_HIGH_WIND = 0x03;
    public static final int AC_ATTRIBUTE2_AUTO_WIND = 0x04;

    /**
     * AC_ATTRIBUTE1_* values are meant for the attribute1 argument of createAirConditionData,
     * which places them in byte 4 of the frame.
     */
    public static final int AC_ATTRIBUTE1_POWER = 0x01;
    public static final int AC_ATTRIBUTE1_MODE = 0x05;
    public static final int AC_ATTRIBUTE1_WIND_SPEED = 0x04;
    public static final int AC_ATTRIBUTE1_T_UP = 0x02;

    public static final int AC_ATTRIBUTE1_T_DOWN = 0x03;
    /**
     * At 0x0C this sits apart from the 0x01–0x09 range of the other attribute1 codes.
     */
    public static final int AC_ATTRIBUTE1_VALUE = 0x0C;

    /**
     * A value of 1 in the attribute2 position.
     */
    public static final int AC_T_VALUE_1 = 0x01;

    /**
     * These two codes continue the attribute1 numbering, after 0x05 for mode.
     */
    public static final int AC_ATTRIBUTE1_DOWN_WIND_SPEED = 0x09;
    public static final int AC_ATTRIBUTE1_ADD_WIND_SPEED = 0x08;


    /**
     * Like the other device and mode names here, this is a plain display string; this class does
     * not use it in any switch.
     */
    public static final String SHOWER_LAMP = "沐浴灯";
    /**
     * 立即清理
     */
    public static final String CLEAR_LAMP = "立即清理";
    /**
     * 廊灯
     */
    public static final String GALLERY_LAMP = "廊灯";
    /**
     * 吧台灯
     */
    public static final String BAR_LAMP = "吧台灯";
    /**
     * 卫生间灯
     */
    public static final String TOILET_LAMP = "卫生间灯";

    /**
     * 电视模式
     */
    public static final String TV_MODE = "电视模式";

    /**
     * 全开模式
     */
    public static final String OPEN_ALL_MODE = "全开模式";

    /**
     * 请勿打扰
     */
    public static final String DO_NOT_DISTURB = "请勿打扰";

    /**
     * 请稍后
     */
    public static final String PLEASE_WAIT = "请稍后";

    /**
     * 会客模式
     */
    public static final String RECEPTION_MODE = "会客模式";
    /**
     * 退房
     */
    public static final String CHECK_OUT = "退房";

    /**
     * 排气扇
     */
    public static final String EXHAUST_FAN = "排气扇";
    /**
     * 浴室灯
     */
    public static final String BATHROOM_LIGHT = "浴室灯";
    /**
     * 排风扇
     */
    public static final String VENTILATING_FAN = "排风扇";
    /**
     * 换气扇
     */
    public static final String VENTILATOR = "换气扇";
    /**
     * Another mode name, kept separate from the four scene names that follow.
     */
    public static final String ATMOSPHERE_MODE = "氛围模式";
    /**
     * The four short names and the scene ids below are used only by makeSceneMusicItem, which
     * pairs each name with its id.
     */
    public static final String romantic = "浪漫";
    public static final String atmosphere = "氛围";
    public static final String sleep = "睡眠";
    public static final String shower = "淋浴";
    /**
     * Scene ids run from scene_100 to scene_103, in the same order as the list built by
     * makeSceneMusicItem.
     */
    public static final String SCENE_ROMANTIC_ID = "scene_100";
    public static final String SCENE_ATMOSPHERE_ID = "scene_101";
    public static final String SCENE_SLEEP_ID = "scene_102";
    public static final String SCENE_SHOWER_ID = "scene_103";

}

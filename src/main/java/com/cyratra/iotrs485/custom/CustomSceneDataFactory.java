/*
 * Builds fixed five-byte control frames for lights, each with a start byte of -120, an address
 * byte, a value byte, a zero byte and an end byte of -103. The class is one eager singleton with
 * shared state. createControlData and createCtControlData(CustomScene) record the scene in
 * mCustomScene. createGlobalCustomControlData and createCtControlData(int) later read that scene
 * to work out the address byte, but only when the static current_seek_bar is
 * SEEK_BAR_CONTROL_SCENE. In SEEK_BAR_CONTROL_ALL mode a fixed broadcast byte is used instead.
 * Group and single addresses are packed into one byte as binary strings, which the helpers pad to
 * fixed widths.
 */
package com.cyratra.iotrs485.custom;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.CustomScene;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneDataFactory {

    private static final String TAG = CustomSceneDataFactory.class.getName();

    // 开关
    public static final String CONTROL_COMMAND_CLOSE_CODE = "00"; /** 开关 */
    public static final String BROADCAST_SET_BRIGHTEN_CODE = "01"; /** 调到最亮值 */
    public static final String BROADCAST_SET_DARKEST_CODE = "02"; /** 调到最暗值 */

    public static final String BROADCAST_ALL_CONTROL_CODE = "05"; /** 广播控制 */
    public static final String BROADCAST_DARKEST_CONTROL_CODE = "06"; /** 调到最暗值 */

    public static final String BROADCAST_SET_BRIGHTNESS_ALL = "254";

    public static final String DELETE_ITEM_PWD = "<delete-item-password>";

    // 最亮值
    public static final int CONTROL_COMMAND_BRIGHTEST = 0;
    // 最暗值
    public static final int CONTROL_COMMAND_DARKEST = 1;
    // 调高亮度
    public static final int CONTROL_COMMAND_LIGHT_UP = 2;
    // 调低亮度
    public static final int CONTROL_COMMAND_LIGHT_DOWN = 3;
    // 联读
    public static final int CONTROL_COMMAND_LIAN_DU = 4;
    // 场景
    public static final int CONTROL_COMMAND_SCENE = 5;
    // 色温
    public static final int CONTROL_COMMAND_COLOUR_TEMPERATURE = 6;
    // 关闭
    public static final int CONTROL_COMMAND_CLOSE = 7;

    /**
     * key:value
     * 0:广播
     * 1:分组
     * 2:单灯
     */
    public static final int CONTROL_TARGET_CODE_ALL = 0;
    public static final int CONTROL_TARGET_CODE_GROUP = 1;
    public static final int CONTROL_TARGET_CODE_SINGLE = 2;

    /** 广播地址 */
    public static final String BROADCAST_ALL_ADDRESS = "255";  /** 广播地址 */

    /**
     * Static and mutable, so it is shared by every caller. It starts at 100, which is
     * SEEK_BAR_CONTROL_SCENE. Any value other than the two SEEK_BAR constants leaves the address
     * byte of the global and colour-temperature frames at 0.
     */
    public static int current_seek_bar = 100;
    public static final int SEEK_BAR_CONTROL_SCENE = 100;
    public static final int SEEK_BAR_CONTROL_ALL = 101;

    /**
     * Digit table for byteToHex; it is indexed only by values 0 to 15.
     */
    private static final String[] hexArray = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "A", "B", "C", "D", "E", "F"};

    /**
     * Together these map a slider position to a frame value: target = device * 20 + 2700, then
     * 1000000 / target.
     */
    private static final int CT_MINI_VALUE = 2700;
    private static final int CT_MAX_VALUE = 6500;
    private static final int CtValueMax = (1000 * 1000);
    private static final int CT_STEPPING_VALUE = 20; /** 显示值的步进 */

    private static final CustomSceneDataFactory instance = new CustomSceneDataFactory();

    /**
     * Holds the last scene passed to createControlData or createCtControlData(CustomScene), and is
     * null until then. It supplies the sceneType and srcAddress used for address bytes in scene
     * mode.
     */
    private CustomScene mCustomScene = null;
    /**
     * Each build assigns a fresh array here, so arrays already returned are not changed by later
     * builds. createControlData can return this field without rebuilding it.
     */
    private byte[] dataArray = null;

    /**
     * Both createCtControlData overloads return this same list and clear it first. A caller that
     * keeps the list will see its frames replaced by the next call.
     */
    private List<byte[]> ctControlList = new ArrayList<byte[]>();

    private StringBuffer buffer = null;

    private CustomSceneDataFactory() {

    }

    public static CustomSceneDataFactory getInstance() {
        return instance;
    }



    /**
     * 创建全局的控制指令
     * @return
     */
    public byte[] createGlobalCustomControlData(int param) {
        // Every frame is allocated fresh. Byte 1 is the only position that varies with the
        // addressing mode.
        dataArray = new byte[5];
        dataArray[0] = -120;

        // In broadcast mode the address is -2 (0xFE). In scene mode it comes from mCustomScene,
        // and stays 0 when no scene has been recorded yet.
        switch (current_seek_bar) {
            case SEEK_BAR_CONTROL_ALL:/** 广播控制 */
                dataArray[1] = -2;  /** 广播的时候使用 */
                break;
            case SEEK_BAR_CONTROL_SCENE:/** scene 设置 */
                if(mCustomScene != null) {
                    byte addressNE = this.handleLianDuAddress(mCustomScene.getSceneType(), mCustomScene.getSrcAddress());
                    dataArray[1] = addressNE;
                }
                break;
        }

        // The cast keeps only the low 8 bits, so a param of 200 becomes -56.
        dataArray[2] = (byte)param;
        dataArray[3] = 0;
        dataArray[4] = -103;

        return dataArray;
    }

    /**
     * Packs a scene address into one byte with a trailing 0 bit. Group: "5" gives binary "101",
     * padded to "0101", framed as "100"+"0101"+"0" = "10001010" = 138, returned as -118. Single:
     * "3" gives "11", padded to "000011", framed as "0"+"000011"+"0" = 6. The method returns 0 for
     * an empty input or an unrecognised type.
     */
    private byte  handleLianDuAddress(String sceneType, String srcAddress) {

        if(!TextUtils.isEmpty(sceneType) && !TextUtils.isEmpty(srcAddress)) {

            switch (sceneType) {
                case "group": {
                    String groupFrame = srcAddress;
                    // A non-numeric srcAddress makes parseInt throw NumberFormatException, and
                    // nothing here catches it.
                    String type = Integer.toBinaryString(Integer.parseInt(groupFrame));
                    // handleBinary returns "" for groups of 16 or more, because they need five or
                    // more binary digits. The string then collapses to "1000", which is 8.
                    String typeBit = handleBinary(type);

                    buffer = new StringBuffer();
                    buffer.append("100");
                    buffer.append(typeBit);
                    buffer.append("0");

                    int num = Integer.valueOf(buffer.toString(), 2);
                    String result = null;
                    result = byteToHex(num);
                    return (byte) Integer.parseInt(result, 16);
                }
                case "single": {/** Single */
                    String commandSingle = Integer.toBinaryString(Integer.parseInt(srcAddress));
                    String commandChannelBit = handleSingleBinary(commandSingle);
                    buffer = new StringBuffer();
                    buffer.append("0"); // 默认左补位
                    buffer.append(commandChannelBit);
                    buffer.append("0"); // 默认右补位
                    Log.d(TAG, "commandSingle：" + buffer.toString());

                    // The result is at most 8 bits wide. The byteToHex then parseInt round trip
                    // gives the same value as casting num to byte.
                    int num = Integer.valueOf(buffer.toString(), 2);

                    String result = null;
                    result = byteToHex(num);
                    return (byte) Integer.parseInt(result, 16);
                }
                case "all":
                    // This differs from handleCtAddress's broadcast value of 0xFF only in the
                    // lowest bit, matching the trailing 0 versus 1 bit used for group and single
                    // addresses.
                    return (byte) 0xfe; /** 广播 所有灯 */
            }
        }
        return 0;
    }

    /**
     * Same packing as handleLianDuAddress, but the trailing bit is 1. Group "5" gives "10001011" =
     * 139, returned as -117, and single "3" gives "00000111" = 7. There is no emptiness guard, so
     * a null sceneType throws NullPointerException from the string switch.
     */
    private byte handleCtAddress(String sceneType, String srcAddress) {

        switch (sceneType) {
            case "group": {
                String groupFrame = srcAddress;
                String type = Integer.toBinaryString(Integer.parseInt(groupFrame));
                String typeBit = handleBinary(type);

                buffer = new StringBuffer();
                buffer.append("100");
                buffer.append(typeBit);
                buffer.append("1");

                int num = Integer.valueOf(buffer.toString(), 2);
                String result = null;
                result = byteToHex(num);
                return (byte) Integer.parseInt(result, 16);
            }
            case "single": {/** Single */
                String commandSingle = Integer.toBinaryString(Integer.parseInt(srcAddress));
                String commandChannelBit = handleSingleBinary(commandSingle);

                buffer = new StringBuffer();
                buffer.append("0"); // 默认左补位
                buffer.append(commandChannelBit);
                buffer.append("1"); // 默认右补位
                Log.d(TAG, "commandSingle：" + buffer.toString());

                int num = Integer.valueOf(buffer.toString(), 2);

                String result = null;
                result = byteToHex(num);

                return (byte) Integer.parseInt(result, 16);
            }
            case "all":
                return (byte) 0xff; /** 广播 */
        }
        return 0;
    }


    /**
     * 根据传递过来的参数 进行色温的联读控制
     */
    public List<byte[]> createCtControlData(CustomScene smartScene) {
        /** 注意过来再处理之前清空数组否则上个数组中的所有的值都会添加到当前的整个数组中去 */
        ctControlList.clear();

        // A null scene yields the emptied list. Otherwise the scene becomes mCustomScene for later
        // scene-mode builds.
        if (smartScene != null) {
            mCustomScene = smartScene;
            // The control code is used as the final value, without going through getCalculateCt.
            // It is split into two bytes: 370 gives low 0x72 (114) and high 0x01. Bits above 16
            // are dropped.
            int ctValue = Integer.parseInt(smartScene.getDaliControlCode());
            int low = (ctValue & 0xff);
            int height = ((ctValue >> 8) & 0xff);

            String lowString = byteToHex(low);
            String heightString = byteToHex(height);

            // Six frames are appended in a fixed order. First come the low byte with -93 and the
            // high byte with -61. Then -63 with 8, the address with 0xE7, -63 with 8 again, and
            // the address with 0xE2.
            dataArray = new byte[5];
            dataArray[0] = -120;
            dataArray[1] = -93;
            dataArray[2] = (byte) Integer.parseInt(lowString, 16);
            dataArray[3] = 0;
            dataArray[4] = -103;
            ctControlList.add(dataArray);

            dataArray = new byte[5];
            dataArray[0] = -120;
            dataArray[1] = -61;
            dataArray[2] = (byte) Integer.parseInt(heightString, 16);
            dataArray[3] = 0;
            dataArray[4] = -103;
            ctControlList.add(dataArray);

            dataArray = new byte[5];
            dataArray[0] = -120;
            dataArray[1] = -63;
            dataArray[2] = (byte) 0x08;
            dataArray[3] = 0;
            dataArray[4] = -103;
            ctControlList.add(dataArray);


            String ctAddress;
            dataArray = new byte[5];
            dataArray[0] = -120;
            // The address is taken straight from daliAddress, whatever the value of
            // current_seek_bar. Values from 0 to 255 pass through unchanged, while values of 256
            // and above make byteToHex index past hexArray.
            ctAddress = byteToHex(Integer.parseInt(smartScene.getDaliAddress()));
            dataArray[1] = (byte) Integer.parseInt(ctAddress, 16);
            dataArray[2] = (byte) 0xe7;
            dataArray[3] = 0;
            dataArray[4] = -103;
            ctControlList.add(dataArray);


            dataArray = new byte[5];
            dataArray[0] = -120;
            dataArray[1] = -63;
            dataArray[2] = 8;
            dataArray[3] = 0;
            dataArray[4] = -103;
            ctControlList.add(dataArray);

            dataArray = new byte[5];
            dataArray[0] = -120;
            ctAddress = byteToHex(Integer.parseInt(smartScene.getDaliAddress()));
            dataArray[1] = (byte) Integer.parseInt(ctAddress, 16);
            dataArray[2] = (byte) 0xe2;
            dataArray[3] = 0;
            dataArray[4] = -103;
            ctControlList.add(dataArray);
        }

        return ctControlList;
    }

    /**
     * 根据传递过来的参数 进行色温的联读控制
     */
    public List<byte[]> createCtControlData(int device) {
        /** 注意过来再处理之前清空数组否则上个数组中的所有的值都会添加到当前的整个数组中去 */
        ctControlList.clear();

        // Example: device 50 gives 50 * 20 + 2700 = 3700, and device 190 gives 6500.
        int targetCt = (device * CT_STEPPING_VALUE) + CT_MINI_VALUE;
        // Integer division: 1000000 / 3700 = 270. A device of -135 gives a target of 0, and the
        // division throws ArithmeticException.
        int releaseValue = getCalculateCt(targetCt);

        Log.d(TAG, "releaseValue:" + releaseValue);

        // For 270 the low byte is 14 ("0E") and the high byte is 1 ("01"). These fill the first
        // two frames, as in the scene overload.
        int low = (releaseValue & 0xff);
        int height = ((releaseValue >> 8) & 0xff);

        Log.d(TAG, "targetValue:" + targetCt + " ----> releaseValue:" + releaseValue + " ----> heightValue:" + height +
                " ----> lowValue:" + low);


        String lowString = byteToHex(low);
        String heightString = byteToHex(height);

        Log.d(TAG, "hexLowValue:" + lowString);
        Log.d(TAG, "hexHeightValue：" + heightString);

        dataArray = new byte[5];
        dataArray[0] = -120;
        dataArray[1] = -93;
        dataArray[2] = (byte) Integer.parseInt(lowString, 16);
        dataArray[3] = 0;
        dataArray[4] = -103;
        ctControlList.add(dataArray);

        dataArray = new byte[5];
        dataArray[0] = -120;
        dataArray[1] = -61;
        dataArray[2] = (byte) Integer.parseInt(heightString, 16);
        dataArray[3] = 0;
        dataArray[4] = -103;
        ctControlList.add(dataArray);

        dataArray = new byte[5];
        dataArray[0] = -120;
        dataArray[1] = -63;
        dataArray[2] = (byte) 0x08;
        dataArray[3] = 0;
        dataArray[4] = -103;
        ctControlList.add(dataArray);


        // The address follows current_seek_bar. Broadcast mode uses -1 (0xFF), unlike the -2 used
        // in global frames. Scene mode uses handleCtAddress on mCustomScene, and the address stays
        // 0 if no scene has been recorded.
        dataArray = new byte[5];
        dataArray[0] = -120;
        switch (current_seek_bar) {
            case SEEK_BAR_CONTROL_ALL:/** 广播控制 */
                dataArray[1] = -1;  /** 广播的时候使用 */
                break;
            case SEEK_BAR_CONTROL_SCENE:/** scene 设置 */
                if(mCustomScene != null) {
                    byte address = this.handleCtAddress(mCustomScene.getSceneType(), mCustomScene.getSrcAddress());
                    dataArray[1] = address;
                }
                break;
        }

        dataArray[2] = (byte) 0xe7;
        dataArray[3] = 0;
        dataArray[4] = -103;
        ctControlList.add(dataArray);


        dataArray = new byte[5];
        dataArray[0] = -120;
        dataArray[1] = -63;
        dataArray[2] = 8;
        dataArray[3] = 0;
        dataArray[4] = -103;
        ctControlList.add(dataArray);

        // The address is worked out again with the same rule for the final frame. Both address
        // frames therefore carry the same byte.
        dataArray = new byte[5];
        dataArray[0] = -120;
        switch (current_seek_bar) {
            case SEEK_BAR_CONTROL_ALL:/** 广播控制 */
                dataArray[1] = -1;  /** 广播的时候使用 */
                break;
            case SEEK_BAR_CONTROL_SCENE:/** scene 设置 */
                if(mCustomScene != null) {
                    byte address = this.handleCtAddress(mCustomScene.getSceneType(), mCustomScene.getSrcAddress());
                    dataArray[1] = address;
                }
                break;
        }
        dataArray[2] = (byte) 0xe2;
        dataArray[3] = 0;
        dataArray[4] = -103;
        ctControlList.add(dataArray);




        return ctControlList;
    }

    public CustomScene getCurrentSmartScene() {
        return this.mCustomScene;
    }

    /**
     * Writes the static mode field, which changes the address byte of every later global or
     * colour-temperature build.
     */
    public void setCurrentSeekBarStatus(int status) {
        current_seek_bar = status;
    }

    public int getCurrentSeekBarStatus() {
        return current_seek_bar;
    }

    /**
     * 创建控制指令
     *
     * @param smartScene
     * @return
     */
    public byte[] createControlData(CustomScene smartScene) {
        // With a null scene nothing is rebuilt. The previous frame, or null before any build, is
        // returned. A scene with an empty address or code gives null.
        if (smartScene != null) {
            mCustomScene = smartScene;
            dataArray = null;
            try {
                String address = smartScene.getDaliAddress();
                String code = smartScene.getDaliControlCode();

                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(code)) {
                    dataArray = new byte[5];
                    dataArray[0] = -120;
                    // Both fields go through the byteToHex round trip, so 0 to 255 pass unchanged.
                    // A larger value or a non-numeric string throws inside the try. The exception
                    // is printed, and null is returned.
                    address = byteToHex(Integer.parseInt(smartScene.getDaliAddress()));
                    dataArray[1] = (byte) Integer.parseInt(address, 16);
                    code = byteToHex(Integer.parseInt(smartScene.getDaliControlCode()));
                    dataArray[2] = (byte) Integer.parseInt(code, 16);
                    dataArray[3] = 0;
                    dataArray[4] = -103;
                }
            } catch (Exception e) {
                e.printStackTrace();
                dataArray = null;
            }

        }
        return dataArray;
    }


    /**
     * Truncating division: 1000000 / 2700 gives 370, not 370.37.
     */
    private int getCalculateCt(int targetCt) {
        return CtValueMax / targetCt;
    }

    /**
     * 对指令地址进行补位运算
     *
     * @param type
     * @return
     */
    private String handleBinary(String type) {

        // Left-pads a binary string to four characters, so "101" becomes "0101". Empty input, or
        // input longer than four characters, yields "".
        String result = "";
        if (!android.text.TextUtils.isEmpty(type)) {
            StringBuffer buffer;
            switch (type.length()) {
                case 4:
                    result = type; // 不进行补位
                    break;
                case 3: //进行左补0位
                    buffer = new StringBuffer();
                    buffer.append("0");
                    buffer.append(type);
                    result = buffer.toString();
                    break;
                case 2: //进行左补0位
                    buffer = new StringBuffer();
                    buffer.append("00");
                    buffer.append(type);
                    result = buffer.toString();
                    break;
                case 1:
                    buffer = new StringBuffer();
                    buffer.append("000");
                    buffer.append(type);
                    result = buffer.toString();
                    break;
            }
        }
        return result;
    }

    private String handleSingleBinary(String type) {

        // Left-pads to six characters, so "11" becomes "000011". For seven or eight characters
        // only the first one or two are kept: 64 is "1000000", which becomes "1". Longer input
        // yields "".
        String result = "";
        if (!android.text.TextUtils.isEmpty(type)) {
            StringBuffer buffer;
            switch (type.length()) {
                case 1:
                    buffer = new StringBuffer();
                    buffer.append("00000");
                    buffer.append(type);
                    result = buffer.toString();
                    break;
                case 2: //进行左补0位
                    buffer = new StringBuffer();
                    buffer.append("0000");
                    buffer.append(type);
                    result = buffer.toString();
                    break;
                case 3: //进行左补0位
                    buffer = new StringBuffer();
                    buffer.append("000");
                    buffer.append(type);
                    result = buffer.toString();
                    break;
                case 4: //进行左补0位
                    buffer = new StringBuffer();
                    buffer.append("00");
                    buffer.append(type);
                    result = buffer.toString();
                    break;
                case 5: //进行左补0位
                    buffer = new StringBuffer();
                    buffer.append("0");
                    buffer.append(type);
                    result = buffer.toString();
                    break;
                case 6:
                    result = type; // 不进行补位
                    break;

                case 7:
                    result = type.substring(0, 1); /** 进行截取的时候 左值是0 右值是截取的长度 */
                    break;
                case 8:
                    result = type.substring(0, 2); /** 最多是截取两位值 */
                    break;
            }
        }
        return result;
    }

    /**
     * Two uppercase hex digits for inputs from -256 to 255. Negatives wrap by adding 256, so -2
     * becomes 254, giving 15 and 14, which is "FE". 138 gives 8 and 10, which is "8A".
     */
    public String byteToHex(int num) {
        if(num < 0) {
            num += 256;
        }
        int high = num / 16;
        int low = num % 16;
        return hexArray[high] + hexArray[low];
    }
}

/*
 * Builds a fixed 37-byte network command from a Config object, using a layout of header, device
 * code, marker bytes, length and data area. The single shared instance fills the command array in
 * place. The device code is parsed from the Config's rcuFlag. Three data bytes come from hex
 * digits taken out of the id, callback and status strings.
 */
package com.cyratra.music.huateng.network;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.huateng.bean.Config;

public class NetWorkDataFactory {
    /**
     * Eager singleton: every caller shares this instance, so the command and array fields are
     * overwritten on each call.
     */
    private static final NetWorkDataFactory instance = new NetWorkDataFactory();
    private byte[] command;

    private String flag1;
    private byte[] array;

    private final static String TAG = "NetWorkDataFactory";
    private final static int DEVICE_CODE_LEN = 12;

    private NetWorkDataFactory() {
    }

    public static NetWorkDataFactory getInstance() {
        return instance;
    }

    /**
     * @param config 配置信息
     * @return 命令
     */
    public byte[] makeNetWorkCommand(Config config) {

        // The byte array is allocated first. Any failure below returns null instead of a partly
        // filled command.
        try {

            /**
             * 发送格式如下：
             * 字节起始或结束|      字节说明       |字节数|          备注
             * 起始          |  发送码(0xFD)    | 1   |
             *              | 文件头的标志位    |6    | 固定的KEFFEY
             * 中间         | 设备码            |12   |
             *              | 标志              |4    | 固定的0xFF
             *              | 后面的数据长度     |2   | 两个字节
             * 起始          | 命令头            |1    | 固定的0x65
             *              | 命令头            |1    |固定的0x01
             *              | 数据区            |10   | 具体的数据
             */
            command = new byte[37];
            command[0] = (byte)0xFD;
            command[1] = (byte) 0x4b;
            command[2] = (byte) 0x45;
            command[3] = (byte) 0x46;
            command[4] = (byte) 0x46;
            command[5] = (byte) 0x45;
            command[6] = (byte) 0x59;
            String rcuFlag = config.getRcuFlag();
            // When rcuFlag is empty, bytes 7–18 stay zero. Otherwise its last two characters are
            // split off into flag1, and the rest is read as the hex device code.
            if (!TextUtils.isEmpty(rcuFlag)) {
                flag1 = String.valueOf(rcuFlag.substring(rcuFlag.length() - 2, rcuFlag.length()));
                String deviceCode = String.valueOf(rcuFlag.substring(0, rcuFlag.length() - 2));
                byte[] deviceCodeArray = getDeviceCode(deviceCode);
                // getDeviceCode always returns DEVICE_CODE_LEN bytes, so a short code leaves its
                // unused tail zero.
                System.arraycopy(deviceCodeArray, 0, command, 7, DEVICE_CODE_LEN);
            }
            command[19] = (byte) 0xff;
            command[20] = (byte) 0xff;
            command[21] = (byte) 0xff;
            command[22] = (byte) 0xff;

            command[23] = (byte) 0;
            command[24] = (byte) 5;

            command[25] = (byte) 0x65;
            command[26] = (byte) 0x01;

            command[27] = (byte) 0x00;


            String id = config.getId();
            // For example, an id of "0x1A" gives "1A" and then 26. Values above 0x7F become
            // negative when cast to byte, but the bit pattern is kept.
            int mId = Integer.parseInt(handleCommand(id), 16);
            command[28] = (byte) mId;
            String callBack = config.getCallBack();
            String cb = handleCommand(callBack);
            int mCallback = Integer.parseInt(cb, 16);
            command[29] = (byte) mCallback;
            String status = config.getStatus();
            String handleStatus = handleCommand(status);
            int mStatus = Integer.parseInt(handleStatus, 16);

            command[30] = (byte) mStatus;

            command[31] = (byte) 0xff;

            command[32] = (byte) 0x30;


            command[33] = (byte) 0;
            command[34] = (byte) 0;
            command[35] = (byte) 0;
            command[36] = (byte) 0;
        } catch (Exception e) {
            e.printStackTrace();
            command = null;
        }

        return command;
    }

    private String handleCommand(String s) {
        String result;
        // The input must have at least four characters. Only characters 2 and 3 are used.
        result = s.substring(2, 4);
        Log.d(TAG, "结果是：" + result);
        return result;
    }

    private byte[] getDeviceCode(String deviceCode) {
        // 十六进制字符串每两个字符转换为一个字节
        array = new byte[DEVICE_CODE_LEN];

        int length = deviceCode.length();
        int index = 0;
        // The input must have an even length of at most 24 characters, or the substring or array
        // index throws. For example, "0A1B" gives 0x0A and 0x1B followed by ten zero bytes.
        for (int i = 0; i < length; i+=2) {
            String data;
            if (i == 0) {
                data = deviceCode.substring(i, i + 2);
            } else {
                data = deviceCode.substring(i, i + 2);
            }
            array[index] = (byte)Integer.parseInt(data, 16);
            index += 1;
        }

        return array;
    }
}

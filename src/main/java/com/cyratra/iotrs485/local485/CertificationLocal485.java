/*
 * Receives RS485 frames as hex strings, checks them, and routes matching commands to
 * Local485Control. The singleton registers itself as the read callback of DataHandleManager.
 * onReadMessage hands each frame to pushNormalCmd, which splits it into fields and verifies the
 * checksum. Frames of the accepted kind go to parse, which compares the frame's group and machine
 * ids with the stored ones. handle then posts the command and its data to the handler's thread.
 * The parsed fields are instance state overwritten by every frame.
 */
package com.cyratra.iotrs485.local485;

import android.os.Handler;
import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.rs485settings.ISerialPortManager;

public class CertificationLocal485 implements ISerialPortManager.onReadResultCallback {
    private final static String TAG = "CertificationLocal485";
    private ISerialPortManager dataHandleManager = null;
    private static CertificationLocal485 local485 = null;
    /**
     * Created without a Looper argument, so it runs posted commands on the thread that first calls
     * getInstance; that thread needs a Looper.
     */
    private Handler handler = new Handler();
    /**
     * Static copies of the stored ids, reloaded from preferences on each parse.
     */
    public static String groupID;
    public static String machineID;
    /**
     * Fields from here to end hold the parts of the most recent frame.
     */
    private String sendOrReceiver;
    private String group_id;
    private String mathine_id;
    private String command;
    private String data;
    private String end;
    private Local485Control local485Control;
    private int totalSum;
    private SPUtil spUtil = SPUtil.getIntance(MusicApplication.getInstance());

    /**
     * Creating the instance also registers it for reads, so the first call starts frame handling.
     */
    public static CertificationLocal485 getInstance() {
        if (local485 == null) {
            synchronized (CertificationLocal485.class) {
                if (local485 == null) {
                    local485 = new CertificationLocal485();
                }
            }
        }
        return local485;
    }

    private CertificationLocal485() {
        dataHandleManager = DataHandleManager.getInstance();
        dataHandleManager.setReadResultCallback(this);
        local485Control = Local485Control.getInstance();
    }


    /**
     * Expects at least 16 hex characters, two per byte. Byte 1 is the direction, byte 3 the group,
     * byte 4 the machine, bytes 5–6 the command. The data runs up to the last byte, which is the
     * checksum.
     */
    private boolean pushNormalCmd(String originalCmd) {
        Log.i(TAG, "解析数据 pushNormalCmd  =" + originalCmd);
        sendOrReceiver = originalCmd.substring(2, 4);
        //解析设备id
        group_id = originalCmd.substring(6, 8);
        mathine_id = originalCmd.substring(8, 10);
        //解析命令
        command = originalCmd.substring(10, 14);
        //解析数据
        data = originalCmd.substring(14, originalCmd.length() - 2);
        //解析校验位
        end = originalCmd.substring(originalCmd.length() - 2);
        totalSum = 0;
        //解析校验位对应的校验值
        for (int i = 0; i < originalCmd.length() - 2; i = i + 2) {
            totalSum = totalSum + Integer.parseInt(originalCmd.substring(i, i + 2), 16);
        }
        //数据校验
        //16进制字符串
        String hexTotalSumStr = Integer.toHexString(totalSum);
        // The checksum is 255 minus the low byte of the sum; a sum of 0x1A3 gives low byte 0xa3
        // (163), and 255 − 163 = 92, which is "5c".
        String ss = hexTotalSumStr.substring(hexTotalSumStr.length() - 2);
        Integer totalSumIntValue = 255 - Integer.parseInt(ss, 16);
        String correctEnd = Integer.toHexString(totalSumIntValue);
        if (correctEnd.length() == 1) {
            //补齐为两位16进制数
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("0").append(correctEnd);
            correctEnd = stringBuffer.toString();
        }
        // The comparison ignores case because toHexString produces lowercase while the frame may
        // use uppercase.
        if (!correctEnd.equalsIgnoreCase(end)) {
            Log.i(TAG, "校验位错误 correctEnd= " + correctEnd + "  end=" + end);
            return false;
        } else if (sendOrReceiver.equalsIgnoreCase("25")) {
            parse();
            return true;
        } else return false;

    }

    /**
     * 组ID和机器ID都是1个字节，范围是 00-FF
     * 组ID为"00"或与本机一致，且机器ID为"00"或与本机一致时处理命令
     */
    public void parse() {
        groupID = spUtil.getString("GROUP_ID", "00");
        machineID = spUtil.getString("MACHINE_ID ", "01");
        // Group ids are compared case-sensitively, while machine ids ignore case.
        if (group_id.equals("00")) {
            if (mathine_id.equals("00")) {
                handle(command.trim());
            } else if (mathine_id.equalsIgnoreCase(machineID)) {
                handle(command.trim());
            } else {
                Log.i(TAG, "machine id not matching=" + machineID);
            }
        } else if (group_id.equals(groupID)) {
            if (mathine_id.equals("00")) {
                handle(command.trim());
            } else if (mathine_id.equalsIgnoreCase(machineID)) {
                handle(command.trim());
            } else {
                Log.i(TAG, "machine id not matching" + machineID);
            }
        } else {
            Log.i(TAG, "group id not matching");
        }
    }

    public void handle(final String value) {
        Log.i(TAG, "handler value =" + value);
        if (machineID.equals("00")) {
            groupID = spUtil.getString("GROUP_ID", "00");
            machineID = spUtil.getString("MACHINE_ID ", "01");
        }
        // value, command and data are captured now, so a later frame cannot change them before the
        // runnable runs.
        final String postedCommand = command;
        final String postedData = data;
        handler.post(new Runnable() {
            @Override
            public void run() {
                local485Control.dealCMD(value, postedCommand, postedData);
            }
        });
    }

    @Override
    public void onReadMessage(String msg) {
        // The accept or reject result is not used.
        pushNormalCmd(msg);
    }

    @Override
    public void onWriteFinish() {

    }
}

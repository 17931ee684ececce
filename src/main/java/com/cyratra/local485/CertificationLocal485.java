/*
 * Receives hex-text frames from the RS-485 serial manager, checks their checksum and address
 * fields, and hands matching commands to Local485Control. The single instance registers itself as
 * the read callback. From there, onReadMessage feeds pushNormalCmd, which splits and validates the
 * frame and calls parse. parse compares the group and machine IDs with stored settings and calls
 * handle, which forwards the fields to dealCMD. The parsed fields are instance state that each
 * frame overwrites, so parse and handle act on whatever pushNormalCmd stored last.
 */
package com.cyratra.local485;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.rs485settings.DataHandleManager;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.utils.LocalLog;

public class CertificationLocal485 implements ISerialPortManager.onReadResultCallback {

    private static final String TAG = "CertificationLocal485";
    private ISerialPortManager dataHandleManager = null;
    private static CertificationLocal485 local485 = null;
    /**
     * Holds the last frame that began with FF. It starts empty and is parsed again whenever a
     * frame without that prefix arrives.
     */
    private String preResult = "";
    private int totalSum;
    private String sendOrReceiver;
    private String group_id;
    private String mathine_id;
    private String data;
    private String command;
    private String end;
    private Local485Control local485Control;
    private SPUtil spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    /**
     * Stored group and machine IDs, public and static. They are reloaded from SPUtil on every
     * parse, with defaults 00 and 01.
     */
    public static String groupID;
    public static String machineID;

    private CertificationLocal485() {
        dataHandleManager = DataHandleManager.getInstance();
        // Registering here makes the callback live as soon as getInstance first runs.
        dataHandleManager.setReadResultCallback(this);
        local485Control = Local485Control.getInstance();
    }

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

    /**
     * 解析普通指令 如 播放音乐指令
     */
    private synchronized boolean pushNormalCmd(String cmd) {
        Log.i(TAG, "解析数据 pushNormalCmd  =" + cmd);
        LocalLog.getInstance().log("pushNormalCmd  CertificationLocal485", "解析数据：" + cmd);
        if (cmd.length() < 16) {
            return false;
        }
        // Offsets count hex characters, two per byte: 2-4 direction, 4-6 skipped, 6-8 group, 8-10
        // machine, 10-14 command, then data up to the final checksum byte.
        sendOrReceiver = cmd.substring(2, 4);
        group_id = cmd.substring(6, 8);
        mathine_id = cmd.substring(8, 10);
        command = cmd.substring(10, 14);
        data = cmd.substring(14, cmd.length() - 2);
        end = cmd.substring(cmd.length() - 2);
        //开始校验
        totalSum = 0;
        // Sums every byte except the checksum. The checksum must be 255 minus the low byte of that
        // sum; for example, bytes summing to 0x164 need 255-0x64 = 0x9b.
        try {
            for (int i = 0; i < cmd.length() - 2; i = i + 2) {
                totalSum += Integer.parseInt(cmd.substring(i, i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return false;
        }
        String tempValue = Integer.toHexString(totalSum);
        tempValue = tempValue.substring(tempValue.length() - 2);
        String correctEnd = Integer.toHexString(255 - Integer.parseInt(tempValue, 16));
        // toHexString gives lowercase and can give a single digit, hence this padding and the
        // case-insensitive compare below.
        if (correctEnd.length() == 1) {
            correctEnd = new StringBuffer("0").append(correctEnd).toString();
        }
        if (!correctEnd.equalsIgnoreCase(end)) {
            Log.i(TAG, "校验位错误 correctEnd= " + correctEnd + "  end=" + end);
            LocalLog.getInstance().log("pushNormalCmd  CertificationLocal485", "校验位错误 correctEnd= " + correctEnd + "  end=" + end);
            return false;
        }

        //接受数据
        if (sendOrReceiver.equalsIgnoreCase("25")) {
            parse();
            return true;
        }
        return false;
    }

    /**
     * 根据命令得到分组和分机id 然后再处理
     */
    public void parse() {
        groupID = spUtil.getString("GROUP_ID", "00");
        machineID = spUtil.getString("MACHINE_ID ", "01");
        Log.d(TAG, "parse: groupID = " + groupID);
        Log.d(TAG, "parse: mathine_id = " + mathine_id);
        LocalLog.getInstance().log("parse  CertificationLocal485", "parse: groupID = " + groupID + "parse: mathine_id = " + mathine_id);
        // Group 00 addresses every group and machine 00 every machine. So group 00 with machine 00
        // is always handled, while group 03 needs the stored group to be 03 and a machine of 00 or
        // the stored machine ID.
        if (group_id.equals("00")) {//如果组号id00,说明广播所有的组
            if (mathine_id.equals("00")) handle(command.trim());//如果分机id为00,说明对所有分机处理
            else if (mathine_id.equalsIgnoreCase(machineID)) {
                handle(command.trim());//如果分机编号id能对上,就开始处理命令
            } else Log.i(TAG, "machine id not matching=" + machineID);

        } else if (group_id.equals(groupID)) {
            if (mathine_id.equals("00")) handle(command.trim());
            else if (mathine_id.equalsIgnoreCase(machineID)) {
                handle(command.trim());
            } else Log.i(TAG, "machine id not matching" + machineID);

        } else Log.i(TAG, "group id not matching");
    }

    public void handle(String value) {
        Log.i(TAG, "handler value =" + value);
        LocalLog.getInstance().log("handle  CertificationLocal485", "handler value =" + value);
        if (machineID.equals("00")) {//分机id为00时重新读取配置
            groupID = spUtil.getString("GROUP_ID", "00");
            machineID = spUtil.getString("MACHINE_ID ", "01");
        }
        // Passes the trimmed command and the raw command field, plus the group, machine and data
        // of the last parsed frame.
        local485Control.dealCMD(group_id, mathine_id, value, command, data);
    }


    @Override
    public void onReadMessage(String result) {
        Log.d(TAG, "onReadMessage: 接收到数据 = " + result);
        LocalLog.getInstance().log("onReadMessage  CertificationLocal485","接收到数据："+result);
        // A frame starting with FF is parsed at once and remembered. Anything else starts a thread
        // that waits 50 ms and parses the remembered frame again.
        if (result.startsWith("FF")) {
            pushNormalCmd(result);
            preResult = result;
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                pushNormalCmd(preResult);
            }
        }).start();
    }

    /**
     * A finished write needs no action in this class.
     */
    @Override
    public void onWriteFinish() {

    }
}

/*
 * Builds an outgoing frame as hex text: header FF2A, total byte count, group, device, command,
 * data, then a checksum byte.
 */
package com.cyratra.local485;

public class Count485Value {
    private static Count485Value count485Value;
    private Count485Value(){ }

    public static Count485Value getIntence(){
        if (count485Value == null) {
            count485Value = new Count485Value();
        }
        return count485Value;
    }

    public String compute(String cmd,String data, String groupId, String deviceId){
        int totalSum;
        String send485Data;
        //字节长度
        String endTotalLength;
        // The count is in bytes: 12 hex characters for the six fixed bytes plus the command and
        // data, halved. Command 2012 with no data gives (12+4)/2 = 8, written as 08.
        if (Integer.toHexString((12 + cmd.length() + data.length()) / 2).length() > 1) {
            endTotalLength = Integer.toHexString((12 + cmd.length() + data.length()) / 2);
        } else {
            endTotalLength = "0" + Integer.toHexString((12 + cmd.length() + data.length()) / 2);
        }

        send485Data = "FF2A"+endTotalLength+groupId+deviceId+cmd+data;
        //开始计算校验位的值
        String endCheckValue;
        totalSum = 0;
        // The checksum is 255 minus the low byte of the byte sum. FF2A0800012012 sums to 0x164, so
        // 9b is appended. The leading FF keeps the sum at two hex digits or more, so the substring
        // below cannot go out of range.
        for (int i = 0; i < send485Data.length(); i = i + 2) {
            totalSum = totalSum + Integer.parseInt(send485Data.substring(i, i + 2), 16);
        }
        String tempValue = Integer.toHexString(totalSum);
        tempValue = tempValue.substring(tempValue.length() - 2, tempValue.length());
        if (Integer.toHexString(255 - Integer.parseInt(tempValue, 16)).length() > 1) {
            endCheckValue = Integer.toHexString(255 - Integer.parseInt(tempValue, 16));
        } else {
            endCheckValue = "0" + Integer.toHexString(255 - Integer.parseInt(tempValue, 16));
        }
        send485Data = send485Data + endCheckValue;
        return send485Data;
    }

    /**
     * Passes an empty command and the argument as data. The two are joined side by side, so the
     * frame matches what compute(cmd, "", ...) would give.
     */
    public String compute(String cmd, String groupId, String deviceId){
        return compute("", cmd, groupId, deviceId);
    }
}

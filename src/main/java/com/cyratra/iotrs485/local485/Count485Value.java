/*
 * Builds outgoing RS485 frames as hex strings: "FF2A", a length byte, "0001", the command,
 * optional data, and a one-byte checksum. The checksum uses the same 255-minus-low-byte rule that
 * incoming frames are checked against.
 */
package com.cyratra.iotrs485.local485;

public class Count485Value {
    private static Count485Value count485Value;

    private Count485Value() {
    }

    public static Count485Value getIntence() {
        if (count485Value == null) {
            count485Value = new Count485Value();
        }
        return count485Value;
    }

    public String compute(String cmd, String data) {
        // The 12 extra hex characters are the six fixed bytes, so the length counts the whole
        // frame including the checksum. For example, cmd "0102" with no data gives (4 + 12) / 2 =
        // 8, written as "08".
        int len = (cmd.length() + 12 + data.length()) / 2;
        String front ;
        if (Integer.toHexString(len).length() > 1) {
            front = Integer.toHexString(len);
        } else {
            front = "0" + Integer.toHexString(len);
        }
        String allData = "FF2A" + front + "0001" + cmd + data;
        int sum = 0;
        for (int i = 0; i < allData.length(); i += 2) {
            sum += Integer.parseInt(allData.substring(i, i + 2), 16);
        }

        String substring = Integer.toHexString(sum);
        // For "FF2A0800010102" the bytes sum to 309 (0x135); its low byte is 0x35 (53), and 255 −
        // 53 = 202 gives "ca".
        int value = 255 - Integer.parseInt(substring.substring(substring.length() - 2, substring.length()), 16);
        String hexXString;
        if (Integer.toHexString(value).length() > 1) {
            hexXString = Integer.toHexString(value);
        } else {
            hexXString = "0" + Integer.toHexString(value);
        }
        return allData + hexXString;
    }

    public String compute(String cmd) {
        // Same frame as above with no data bytes.
        int len = (cmd.length() + 12) / 2;
        String front;
        if (Integer.toHexString(len).length() > 1) {
            front = Integer.toHexString(len);
        } else {
            front = "0" + Integer.toHexString(len);
        }
        String allData = "FF2A" + front + "0001" + cmd;
        int sum = 0;
        for (int i = 0; i < allData.length(); i += 2) {
            sum += Integer.parseInt(allData.substring(i, i + 2), 16);
        }

        String substring = Integer.toHexString(sum);
        int value = 255 - Integer.parseInt(substring.substring(substring.length() - 2, substring.length()), 16);
        String hexXString;
        if (Integer.toHexString(value).length() > 1) {
            hexXString = Integer.toHexString(value);
        } else {
            hexXString = "0" + Integer.toHexString(value);
        }
        return allData + hexXString;
    }
}

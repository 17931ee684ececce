/*
 * Frames strings for the TCP link and unframes them. encode puts the fixed four-byte header in
 * front of a two-byte length, the data bytes and a one-byte XOR check, and decode reverses this to
 * return the data as UTF-8 text, or null for any frame it rejects. xorSum computes the check over
 * the length and data bytes only. The private test methods build sample UDPTCPIotData messages,
 * encode them and print the frame as hex.
 */
package com.cyratra.smartserver.tcp.netty;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.smartui.utils.ByteUtil;
import com.cyratra.smartui.utils.Hex;

import io.netty.buffer.Unpooled;
import io.netty.util.CharsetUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 协议格式:
 * head(4字节)	dataLen(2字节)	data	check(1字节)
 */
public class ProtocolAssemble {
    public static final String HEAD = "FF494F54";



    /**
     * 协议组装
     */
    public static byte[] encode(String data) {
        // Starts empty so the checksum covers only length plus data; the header is joined last, so
        // xorSum never sees it.
        byte[] send = {};
        byte[] dataByteArr = data.getBytes(CharsetUtil.UTF_8);
        byte[] head = Hex.hexToByteArr(HEAD);
        // Four hex digits give a two-byte length, high byte first; for example, 2 data bytes give
        // "0002", which becomes bytes 00 02.
        String dataLenHex = FormatUtil.intToHexString(dataByteArr.length, 4);
        byte[] dataLen = Hex.hexToByteArr(dataLenHex);
        send = ByteUtil.byteMerger(send, dataLen);
        send = ByteUtil.byteMerger(send, dataByteArr);
        // For data "ab", send is 00 02 61 62; xorSum skips the 00 and gives 02^61^62 = 01, so the
        // whole frame is FF494F54 0002 6162 01.
        String checkSumHex = FormatUtil.intToHexString(xorSum(send), 2);
        byte[] checkSumByteArr = Hex.hexToByteArr(checkSumHex);
        send = ByteUtil.byteMerger(send, checkSumByteArr);
        return ByteUtil.addBytes(head, send);
    }

    /**
     * 协议解析,校验和只读取不校验
     */
    public static String decode(byte[] buffer) throws UnsupportedEncodingException {

        //至少包含head和dataLen
        if (buffer == null || buffer.length < 6) {
            return null;
        }

        //前4字节为head
        byte[] head = ByteUtil.subBytes(buffer, 0, 0, 4);
        System.out.println("Head:" + Hex.byteArrToHex(head));
        //判断是不是协议头
        if (!HEAD.equalsIgnoreCase(Hex.byteArrToHex(head))) {
            return null;
        }

        byte[] lenByteArr = ByteUtil.subBytes(buffer, 4, 0, 2);
        // Parsed from four hex digits, so dataLen lies in 0..65535, high byte first.
        int dataLen = Integer.parseInt(Hex.byteArrToHex(lenByteArr), 16);
        System.out.println("dataLen:" + dataLen);
        //数据长度不能超出实际收到的字节数
        if (dataLen < 0 || buffer.length < dataLen + 7) {
            return null;
        }
        byte[] dataByteArr = ByteUtil.subBytes(buffer, 6, 0, dataLen);
        // The check byte sits at offset dataLen + 6, right after the data.
        byte[] checkSumByteArr = ByteUtil.subBytes(buffer, dataLen + 6, 0, 1);
        System.out.println("checkSumByteArr:" + Hex.byteArrToHex(checkSumByteArr));

        //数据
        return Unpooled.copiedBuffer(dataByteArr).toString(CharsetUtil.UTF_8);
    }


    /**
     * 异或求和
     *
     * @param datas 要求和验证的数据
     */
    public static int xorSum(byte[] datas) {
        //去除第一位数据
        int temp = datas[1];
        int iData;
        for (int i = 2; i < datas.length; i++) {
            // Masking with 0xff turns a negative signed byte into 0..255, so every XOR operand and
            // the result fit in one byte; for example, byte -1 becomes 255.
            if (datas[i] < 0) {
                iData = datas[i] & 0xff;
            } else {
                iData = datas[i];
            }
            // Only the starting byte can make temp negative, so this mask takes effect on the
            // first pass.
            if (temp < 0) {
                temp = temp & 0xff;
            }
            temp = temp ^ iData;
        }
        return temp;
    }

    public static void main(String[] args) {

        // Runs only the control-response sample.
        testOpenController();

    }

    private static void decodeHex(String hexStr) {
        // Removes spaces so hex copied with separators still parses.
        String data = hexStr.replaceAll(" ", "");
        String s = null;
        try {
            s = decode(Hex.hexToByteArr(data));
            System.out.println(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    private static String testOpenController() {
        // Builds a successful control reply whose data carries an appliance id and its on state,
        // then prints the framed hex in upper case.
        UDPTCPIotData udptcpIotData = new UDPTCPIotData();
        udptcpIotData.setType("RESPONSE_DEVICE_CONTROLLER");
        udptcpIotData.setSuccess(true);
        udptcpIotData.setMsg("控制成功");
        udptcpIotData.setVoiceStr("控制成功");

        JSONObject data = new JSONObject();
        JSONObject values = new JSONObject();
        values.put("turnOnState", "ON");
        data.put("applianceId", "5");
        data.put("values", values);

        udptcpIotData.setData(data);


        String s = Hex.byteArrToHex(encode(JSON.toJSONString(udptcpIotData))).toUpperCase();

        System.out.println(s);
        return s;
    }

    private static void testLinkHost() {
        // Builds a link-host reply carrying an ip and a port, then prints its frame.
        UDPTCPIotData udptcpIotData = new UDPTCPIotData();
        udptcpIotData.setType("RESPONSE_LINK_HOST");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ip", "192.168.31.64");
        jsonObject.put("port", 7740);
        udptcpIotData.setData(jsonObject);


        String s = Hex.byteArrToHex(encode(JSON.toJSONString(udptcpIotData))).toUpperCase();

        System.out.println(s);
    }


    private static void testQueryDevices() {
        UDPTCPIotData udptcpIotData = new UDPTCPIotData();
        udptcpIotData.setType("RESPONSE_FIND_DEVICES");


        JSONObject jsonObject = new JSONObject();
        List<Appliance> appliances = new ArrayList<>();
        // Eleven sample appliances with ids 0 to 10: two lights, two curtains, two sockets, then
        // five air conditioners, all with a turnOn action.
        for (int i = 0; i <= 10; i++) {
            Appliance appliance = new Appliance();
            appliance.setApplianceId(i + "");
            if (i < 2) {
                appliance.setFriendlyName(i + "灯设备");
                appliance.setApplianceTypes(new String[]{"LIGHT"});
            } else if (i < 4) {
                appliance.setFriendlyName(i + "窗帘设备");
                appliance.setApplianceTypes(new String[]{"CURTAIN"});
            } else if (i < 6) {
                appliance.setFriendlyName(i + "插座设备");
                appliance.setApplianceTypes(new String[]{"SOCKET"});
            } else if (i < 8) {
                appliance.setFriendlyName(i + "空调设备");
                appliance.setApplianceTypes(new String[]{"AIR_CONDITION"});
            } else {
                appliance.setFriendlyName(i + "设备");
                appliance.setApplianceTypes(new String[]{"AIR_CONDITION"});
            }
            appliance.setActions(new String[]{"turnOn"});
            appliances.add(appliance);
        }
        jsonObject.put("appliances", appliances);
        udptcpIotData.setData(jsonObject);
        System.out.println(Hex.byteArrToHex(encode(JSON.toJSONString(udptcpIotData))).toUpperCase());
    }
}

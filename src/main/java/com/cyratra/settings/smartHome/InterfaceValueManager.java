/*
 * Holds the smart-home interface values (protocol, baud, host address, port, mode) in one
 * process-wide instance and keeps them saved as a JSON ProtocolInfo under the smart_protocol_info
 * preference. The constructor loads that JSON once. Every later write goes through
 * updateProtocolItemValue, which sets the field, mirrors it into a map used for reads and re-saves
 * the whole object. The handle methods take key=value text, extract the value and send it down the
 * same update path. Baud and protocol are also written to their own preferences, which the
 * settings screens read.
 */
package com.cyratra.settings.smartHome;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.smartHome.entry.ProtocolInfo;

import java.util.HashMap;
import java.util.Map;

public class InterfaceValueManager {
    public static final String PORT = "port";
    public static final String ADDRESS = "address";
    public static final String PROTOCOL = "protocol";
    public static final String BAUD = "baud";
    public static final String MODE = "mode";
    /**
     * Wire codes accepted by handleProtocolValue. Each one maps to one of the display names below.
     */
    public static final String PROTOCOL_UDP = "1";
    public static final String PROTOCOL_RS485 = "2";
    public static final String PROTOCOL_TCP = "3";
    /**
     * Display names stored as the protocol value and in the protocolName preference. They match
     * the names the config page switches on.
     */
    public static final String RS485 = "通讯接口";
    public static final String RS4851 = "RS485";
    public static final String UDP = "UDP";
    public static final String TCP = "TCP";

    /**
     * Created when the class loads, so the constructor and its preference read run once for the
     * process.
     */
    private static final InterfaceValueManager instance = new InterfaceValueManager();
    private static final String TAG = "InterfaceValueManager";
    /**
     * Only one listener is held, and setting another replaces it. It is called only for PROTOCOL
     * updates.
     */
    private OnProtocolChangedListener onProtocolChangedListener;

    private SPUtil spUtil;
    private ProtocolInfo protocolInfo;
    /**
     * Read cache keyed by the item constants. It mirrors the ProtocolInfo fields and is filled
     * entry by entry on load and on update.
     */
    private Map<String, String> protocolValueMap = new HashMap<>();

    private InterfaceValueManager() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        loadProtocolInfo();
    }

    public static InterfaceValueManager getInstance() {
        return instance;
    }

    public void setOnProtocolChangedListener(OnProtocolChangedListener listener) {
        onProtocolChangedListener = listener;
    }

    /**
     * Nothing is loaded when the preference is empty. If parsing or a getter throws, the exception
     * is printed and any entries already put stay in the map.
     */
    private void loadProtocolInfo() {
        String info = spUtil.getString("smart_protocol_info");

        if (!TextUtils.isEmpty(info)) {
            try {
                protocolInfo = GsonUtil.fromJson(info, ProtocolInfo.class);
                protocolValueMap.put(ADDRESS, protocolInfo.getHostAddress());
                protocolValueMap.put(PORT, protocolInfo.getHostPort());
                protocolValueMap.put(MODE, protocolInfo.getMode());
                protocolValueMap.put(BAUD, protocolInfo.getBaud());
                protocolValueMap.put(PROTOCOL, protocolInfo.getProtocol());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached value for a key, or empty text for an empty key. Only PROTOCOL has a
     * fallback: when unset, it reads protocolName (default is the rs485 string). It then stores
     * that value through updateProtocolItemValue, which saves it and calls the listener, before
     * returning it.
     */
    public String getProtocolItemValue(String itemKey) {
        if (!TextUtils.isEmpty(itemKey)) {
            String value = protocolValueMap.get(itemKey);
            if (TextUtils.isEmpty(value) && itemKey.equals(PROTOCOL)) {
                value = spUtil.getString("protocolName", UITools.getStr(R.string.rs485));
                updateProtocolItemValue(PROTOCOL, value);
            }
            return value;
        }
        return "";
    }

    public void handleRs485BaudRate(String configBaud) {
        // Keeps the text after the first '='. For example, baud=115200 gives 115200, which is
        // stored as BAUD and saved as an int under iot_485_baudrate. Text with nothing after '='
        // is ignored, and the value must be a decimal integer for Integer.parseInt.
        String[] baud = configBaud.split("=");

        if (baud.length > 1) {
            String baudRate = baud[1];
            if (!TextUtils.isEmpty(baudRate)) {
                updateProtocolItemValue(BAUD, baudRate);
                spUtil.put("iot_485_baudrate", Integer.parseInt(baudRate));
            }
        }
    }

    /**
     * Same parsing as the baud handler. For example, port=8080 stores 8080 as PORT, and no other
     * preference is written.
     */
    public void handleConfigPort(String configPort) {
        String[] portArray = configPort.split("=");
        if (portArray.length > 1) {
            String port = portArray[1];
            if (!TextUtils.isEmpty(port)) {
                updateProtocolItemValue(PORT, port);
            }
        }
    }

    /**
     * Stores the second '='-separated segment as ADDRESS. Any later segments are dropped.
     */
    public void handleConfigIp(String configIp) {
        String[] ipArray = configIp.split("=");
        if (ipArray.length > 1) {
            String ip = ipArray[1];
            if (!TextUtils.isEmpty(ip)) {
                updateProtocolItemValue(ADDRESS, ip);
            }
        }
    }

    /**
     * Maps a numeric code to a display name: protocol=2 stores the RS485 name, 1 stores UDP and 3
     * stores TCP. The name goes both into the map and into the protocolName preference that the
     * config page reads on start. Unknown codes change nothing.
     */
    public void handleProtocolValue(String info) {
        String[] protocolArray = info.split("=");
        if (protocolArray.length > 1) {
            String protocol = protocolArray[1];
            if (!TextUtils.isEmpty(protocol)) {
                switch (protocol) {
                    case PROTOCOL_RS485:
                        updateProtocolItemValue(PROTOCOL, RS485);
                        spUtil.put("protocolName", RS485);
                        break;
                    case PROTOCOL_UDP:
                        updateProtocolItemValue(PROTOCOL, UDP);
                        spUtil.put("protocolName", UDP);
                        break;
                    case PROTOCOL_TCP:
                        updateProtocolItemValue(PROTOCOL, TCP);
                        spUtil.put("protocolName", TCP);
                        break;
                }
            }
        }
    }

    /**
     * Creates ProtocolInfo on the first write if none was loaded, sets the one field for the key
     * and mirrors it into the map. It then serializes the whole object to smart_protocol_info, so
     * every call rewrites all saved fields. An empty key does nothing.
     */
    public void updateProtocolItemValue(String itemKey, String itemValue) {
        if (!TextUtils.isEmpty(itemKey)) {
            switch (itemKey) {
                case PROTOCOL:
                    if (protocolInfo == null) {
                        protocolInfo = new ProtocolInfo();
                    }
                    protocolInfo.setProtocol(itemValue);
                    protocolValueMap.put(PROTOCOL, protocolInfo.getProtocol());
                    if (onProtocolChangedListener != null) {
                        onProtocolChangedListener.onProtocolChanged(itemValue);
                    }
                    break;
                case BAUD:
                    if (protocolInfo == null) {
                        protocolInfo = new ProtocolInfo();
                    }
                    protocolInfo.setBaud(itemValue);
                    protocolValueMap.put(BAUD, protocolInfo.getBaud());
                    break;
                case ADDRESS:
                    if (protocolInfo == null) {
                        protocolInfo = new ProtocolInfo();
                    }
                    protocolInfo.setHostAddress(itemValue);
                    protocolValueMap.put(ADDRESS, protocolInfo.getHostAddress());
                    break;
                case PORT:
                    if (protocolInfo == null) {
                        protocolInfo = new ProtocolInfo();
                    }
                    protocolInfo.setHostPort(itemValue);
                    protocolValueMap.put(PORT, protocolInfo.getHostPort());
                    break;
                case MODE:
                    if (protocolInfo == null) {
                        protocolInfo = new ProtocolInfo();
                    }
                    protocolInfo.setMode(itemValue);
                    protocolValueMap.put(MODE, protocolInfo.getMode());
                    break;
            }

            String data = GsonUtil.toJson(protocolInfo);
            spUtil.put("smart_protocol_info", data);
        }
    }

    /**
     * Receives the new protocol display name on every PROTOCOL update, including updates caused by
     * a read that falls back to the preference.
     */
    public interface OnProtocolChangedListener {
        void onProtocolChanged(String protocolValue);
    }
}

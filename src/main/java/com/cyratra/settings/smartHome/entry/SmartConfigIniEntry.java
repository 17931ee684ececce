/*
 * A plain data holder for floors, each with one room that has a name, a device name and a map of
 * command strings. All fields are private and have no accessors.
 */
package com.cyratra.settings.smartHome.entry;

import java.util.List;
import java.util.Map;

public class SmartConfigIniEntry {

    private List<FloorInfo> floorInfos;

    private class FloorInfo {
        private String floorName;
        private RoomInfo roomInfo;
    }

    private class RoomInfo {
        private String roomName;
        private String deviceName;
        private Map<String, String> commandMap;
    }
}

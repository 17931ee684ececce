/*
 * Hotel cloud reply to a multi-group share (shareType 6): blocks of untyped items, type 2 groups
 * and type 4 scenes.
 */
package com.cyratra.hotelpad.entry;

import java.util.List;

public class InitMultiPadEntry {
    private int code;
    private Data data;

    public int getCode() { return code; }
    public Data getData() { return data; }

    public static class Data {
        private String areaId;
        private String name;
        private List<DataList> dataList;

        public String getAreaId() { return areaId; }
        public String getName() { return name; }
        public List<DataList> getDataList() { return dataList; }

        public static class DataList {
            private int type;
            private List<Object> data;

            public int getType() { return type; }
            public List<Object> getData() { return data; }
        }
    }
}

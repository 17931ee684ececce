/*
 * The Qingting open API's category attribute reply: the attributes of one category (id, name),
 * each with the values it can take (id, name).
 */
package com.cyratra.qintingFm.model.bean;

import java.util.List;

public class TypeAttributeBean {
    private int errorno;
    private String errormsg;
    private List<DataBean> data;

    public int getErrorno() {
        return errorno;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private List<ValuesBean> values;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public static class ValuesBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

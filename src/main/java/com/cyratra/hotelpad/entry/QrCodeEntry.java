/*
 * Builds the JSON payload for a QR code. makeXPad sets the type to "XPAD" and attaches the device
 * data. toString then serializes company_tag, qrcode_type and a msg object. For the XPAD type, msg
 * holds imei, user_type, w and h; for any other type, msg is an empty object.
 */
package com.cyratra.hotelpad.entry;

import org.json.JSONObject;

public class QrCodeEntry extends BaseEntry {

    private String company_tag = "xxsmart";
    private String qrcode_type;

    public String getCompany_tag() {
        return company_tag;
    }

    public void setCompany_tag(String company_tag) {
        this.company_tag = company_tag;
    }

    public String getQrcode_type() {
        return qrcode_type;
    }

    public void setQrcode_type(String qrcode_type) {
        this.qrcode_type = qrcode_type;
    }

    public XPADBean getMsg() {
        return msg_xpad;
    }

    public void setMsg(XPADBean msg) {
        this.msg_xpad = msg;
    }

    private XPADBean msg_xpad;

    public QrCodeEntry makeXPad(XPADBean msg) {
        this.qrcode_type = "XPAD";
        this.msg_xpad = msg;
        return this;
    }

    public static class XPADBean {
        private String imei;
        private int user_type = 3;
        private int w = 480;
        private int h = 480;

        public XPADBean(String imei, int w, int h) {
            this.imei = imei;
            this.user_type = 3;
            this.w = w;
            this.h = h;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }

    /**
     * Example: after makeXPad(new XPADBean("abc", 480, 480)), the result is
     * {"company_tag":…,"qrcode_type":"XPAD","msg":{"imei":"abc","user_type":3,"w":480,"h":480}}.
     */
    @Override
    public String toString() {
        JSONObject jso = new JSONObject();
        try {
            jso.put("company_tag", company_tag);
            jso.put("qrcode_type", qrcode_type);
            JSONObject msg = new JSONObject();
            // Switching on a null qrcode_type throws, and so does reading a null msg_xpad for the
            // XPAD type. The catch only prints the stack trace, so the result holds just the keys
            // put before the failure.
            switch (qrcode_type) {
                case "XPAD":
                    msg.put("imei", msg_xpad.imei);
                    msg.put("user_type", msg_xpad.user_type);
                    msg.put("w", msg_xpad.w);
                    msg.put("h", msg_xpad.h);
                    break;
            }
            jso.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jso.toString();
    }
}

/*
 * The HuaJi cloud's sensor reading: temperature and humidity in hundredths, and a PM2.5 value
 * (empty when the sensor has none).
 */
package com.cyratra.huaji.entity;

import com.google.gson.annotations.SerializedName;

public class Sensor {
    private int retCode;
    private String retMsg;
    private InfoBean info;
    private boolean pm25;

    public int getRetCode() { return retCode; }
    public void setRetCode(int retCode) { this.retCode = retCode; }
    public String getRetMsg() { return retMsg; }
    public void setRetMsg(String retMsg) { this.retMsg = retMsg; }
    public InfoBean getInfo() { return info; }
    public void setInfo(InfoBean info) { this.info = info; }
    public boolean isPm25() { return pm25; }
    public void setPm25(boolean pm25) { this.pm25 = pm25; }

    public static class InfoBean {
        private int temperature;
        private int humidity;
        /** The key "pm2.5" is no Java name, hence the field's name. */
        @SerializedName("pm2.5")
        private String _$Pm25196;

        public int getTemperature() { return temperature; }
        public void setTemperature(int temperature) { this.temperature = temperature; }
        public int getHumidity() { return humidity; }
        public void setHumidity(int humidity) { this.humidity = humidity; }
        public String get_$Pm25196() { return _$Pm25196; }
        public void set_$Pm25196(String _$Pm25196) { this._$Pm25196 = _$Pm25196; }
    }
}

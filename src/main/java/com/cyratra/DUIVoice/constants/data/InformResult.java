/*
 * Collects device status fields for a spoken reply, and every setter also writes its value into
 * informMap under a fixed key, so the map mirrors exactly the fields that have been set. Integer
 * fields go into the map as decimal strings, for example setCount(3) puts "3" under "count", while
 * string fields go in as given. Getters read only the typed fields and never the map.
 */
package com.cyratra.DUIVoice.constants.data;

import java.util.HashMap;
import java.util.Map;

public class InformResult {
    private int count ;
    private int countPoweron;
    private int countPoweroff;
    private String location;
    private String power;
    private String mode;
    private String temperature;
    private String humidity;
    private String windSpeed;
    private String color;
    private String volume;
    private String brightness;
    private String PM25;
    private String AQI;
    private int errId;

    /**
     * Created in the constructor and returned live by getInformMap, so a caller's changes through
     * the returned map show up here too. Keys for fields that were never set are absent, not
     * empty.
     */
    private Map<String, String> informMap = null;

    public InformResult() {
        informMap = new HashMap<String, String>();
    }

    public Map<String, String> getInformMap() {
        return informMap;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // count + "" turns the int into its decimal form, and a later call replaces the earlier
        // entry because HashMap keeps one value per key.
        this.informMap.put("count", count + "");
    }

    public int getCountPoweron() {
        return countPoweron;
    }

    public void setCountPoweron(int countPoweron) {
        this.countPoweron = countPoweron;
        this.informMap.put("countPoweron", countPoweron + "");
    }

    public int getCountPoweroff() {
        return countPoweroff;
    }

    public void setCountPoweroff(int countPoweroff) {
        this.countPoweroff = countPoweroff;
        this.informMap.put("countPoweroff", countPoweroff + "");
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        // A null location is stored as a null value under the key, since HashMap accepts null
        // values, so containsKey is true even though the value is null.
        this.informMap.put("location", location);
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
        this.informMap.put("power", power);
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
        this.informMap.put("mode", mode);
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
        this.informMap.put("temperature", temperature);
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
        this.informMap.put("humidity", humidity);
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
        this.informMap.put("windSpeed", windSpeed);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
        this.informMap.put("color", color);
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
        this.informMap.put("volume", volume);
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
        this.informMap.put("brightness", brightness);
    }

    public String getPM25() {
        return PM25;
    }

    public void setPM25(String PM25) {
        this.PM25 = PM25;
        this.informMap.put("PM25", PM25);
    }

    public String getAQI() {
        return AQI;
    }

    public void setAQI(String AQI) {
        this.AQI = AQI;
        this.informMap.put("AQI", AQI);
    }

    public int getErrId() {
        return errId;
    }

    public void setErrId(int errId) {
        this.errId = errId;
        // errId uses the same int-to-string conversion, and its default 0 only appears in the map
        // after setErrId is called.
        this.informMap.put("errId", errId + "");
    }
}

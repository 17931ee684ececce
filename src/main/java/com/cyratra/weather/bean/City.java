/*
 * Holds one city from the search data: its Chinese and English names and the continent, country
 * and province it lies in, each with a plain getter and setter. SearchCityAdapter joins the two
 * names for matching and shows the province, or the country when the province is empty.
 */
package com.cyratra.weather.bean;

public class City {
    private String city_Chinese_Name;
    private String city_English_Name;
    private String continent_Name;
    private String country_Name;
    /**
     * May be null or empty; readers then fall back to country_Name.
     */
    private String province_Name;

    public String getCity_Chinese_Name() {
        return city_Chinese_Name;
    }

    public String getCity_English_Name() {
        return city_English_Name;
    }

    public String getContinent_Name() {
        return continent_Name;
    }

    public String getCountry_Name() {
        return country_Name;
    }

    public String getProvince_Name() {
        return province_Name;
    }

    public void setCity_Chinese_Name(String city_Chinese_Name) {
        this.city_Chinese_Name = city_Chinese_Name;
    }

    public void setCity_English_Name(String city_English_Name) {
        this.city_English_Name = city_English_Name;
    }

    public void setContinent_Name(String continent_Name) {
        this.continent_Name = continent_Name;
    }

    public void setCountry_Name(String country_Name) {
        this.country_Name = country_Name;
    }

    public void setProvince_Name(String province_Name) {
        this.province_Name = province_Name;
    }
}

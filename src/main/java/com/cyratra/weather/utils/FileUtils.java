/*
 * Loads plain-text city lists from the app's assets and stores each parsed line in the database
 * through CityDateBaseUtils. Each read method opens one asset and passes every line to a split
 * method. That method builds a City or HotCity and inserts it as its own row, so loading a list
 * opens and closes the database once per line. The reader, current line and split array live in
 * instance fields of one shared instance, so only one read should run at a time.
 */
package com.cyratra.weather.utils;

import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.weather.bean.City;
import com.cyratra.weather.bean.HotCity;
import com.cyratra.weather.db.CityDateBaseUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取City List
 * 
 */
public class FileUtils {
    private String line = null;
    private BufferedReader mBufferedReader = null;
    private City mCity = null;
    private HotCity mHotcity = null;;
    private CityDateBaseUtils mCityDateBaseUtils = CityDateBaseUtils.getInstance(MusicApplication.getInstance());
    private static FileUtils  instance;
    private InputStreamReader mInputStreamReader = null;
    private String[] tempArray = null;
    public static FileUtils getInstance(){
        if(instance==null){
            instance = new FileUtils();
        }
        return instance;
    }
    /**
     * 读取国内城市
     */
    public void readChinaCityList(){
        try {
            mInputStreamReader = new InputStreamReader(MusicApplication.getInstance().getAssets().open("china_city_list.txt"));
            mBufferedReader = new BufferedReader(mInputStreamReader);
            // Any exception from a line leaves the loop
            // and is only printed. The remaining lines are not loaded, while rows inserted before
            // that line stay in the table.
            while((line = mBufferedReader.readLine())!=null){
                SplitChinaCityList(line);
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                mBufferedReader.close();
                mInputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    
    public void readExternalCityList(){
        try {
            mInputStreamReader = new InputStreamReader(MusicApplication.getInstance().getAssets().open("external_city_list.txt"));
            mBufferedReader = new BufferedReader(mInputStreamReader);
            while((line = mBufferedReader.readLine())!=null){
                SplitExternalCityList(line);
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                mBufferedReader.close();
                mInputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void readHotCityList(){
        try {
            mInputStreamReader = new InputStreamReader(MusicApplication.getInstance().getAssets().open("hot_city.txt"));
            mBufferedReader = new BufferedReader(mInputStreamReader);
            String temp = "";
            while((temp = mBufferedReader.readLine())!=null){
                SplitHotCityList(temp);
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                mBufferedReader.close();
                mInputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    
    /**
     * 分割字符串
     * @param value
     */
    private void SplitChinaCityList(String value){
        // Expects at least ten tab-separated fields: field 1 is the English name, 2 the Chinese
        // name, 5 the country and 9 the province. An empty or short line fails the length
        // check and is skipped.
        tempArray = value.split("\t");
        if(tempArray!=null && tempArray.length > 9){
            mCity = new City();
            mCity.setCity_English_Name(tempArray[1]);
            mCity.setCity_Chinese_Name(tempArray[2]);
            mCity.setCountry_Name(tempArray[5]);
            mCity.setProvince_Name(tempArray[9]);
            mCity.setContinent_Name("");
            mCityDateBaseUtils.addCity(mCity);
        }
        tempArray = null;
    }
    /**
     * External lines need at least six fields. Field 3 is stored as the continent, and the
     * province is left empty.
     */
    private void SplitExternalCityList(String value){
        tempArray = value.split("\t");
        if(tempArray!=null && tempArray.length > 0){
            mCity = new City();
            mCity.setCity_English_Name(tempArray[1]);
            mCity.setCity_Chinese_Name(tempArray[2]);
            mCity.setCountry_Name(tempArray[5]);
            mCity.setProvince_Name("");
            mCity.setContinent_Name(tempArray[3]);
            mCityDateBaseUtils.addCity(mCity);
        }
        tempArray = null;
    }
    
    public void SplitHotCityList(String value){
        if(!TextUtils.isEmpty(value)){
            // The expected format is a name, a space, then an optional integer flag. With no flag
            // the HotCity is stored without setCity_Flag being called. A non-numeric flag throws
            // NumberFormatException, which ends readHotCityList.
            tempArray = value.split(" ");
            if(tempArray!=null && tempArray.length > 0){
                mHotcity = new HotCity();
                mHotcity.setCity_Name(tempArray[0]);
                if(tempArray.length > 1 && !TextUtils.isEmpty(tempArray[1])){
                    mHotcity.setCity_Flag(Integer.parseInt(tempArray[1]));
                }
                mCityDateBaseUtils.addHotCity(mHotcity);
            }
        }
        tempArray = null;
    }
}

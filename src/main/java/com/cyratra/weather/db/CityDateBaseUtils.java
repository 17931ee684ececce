/*
 * Writes rows into the two tables created by WeatherDateBaseHelper: city records go to its main
 * table and hot-city records to its hot-city table. A single lazily created instance owns the
 * helper and caches the table name and column names from it. Each add method opens a writable
 * database, inserts one row inside its own transaction and closes the database again.
 */
package com.cyratra.weather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyratra.weather.bean.City;
import com.cyratra.weather.bean.HotCity;

public class CityDateBaseUtils {
    
    private WeatherDateBaseHelper mWeatherDateBaseHelper;
    private SQLiteDatabase DB;
    private static CityDateBaseUtils  instance;
    private String tableName = "";
    /**
     * Filled from the helper in a fixed order, so indexes 0 to 4 map to English name, Chinese
     * name, country, province and continent; reordering the helper's list changes which value
     * lands in which column.
     */
    private String[] tableColumnArray;
    /**
     * Must name the same two columns as WeatherDateBaseHelper.hotCityTabeCoumnArray, because the
     * hot-city table is created there with those names.
     */
    private String[] HotCityColumnArray = {"Hot_City_Name","City_Flag"};
    private CityDateBaseUtils(Context context) {
        mWeatherDateBaseHelper = new WeatherDateBaseHelper(context);
        tableName = mWeatherDateBaseHelper.getTable_Name();
        tableColumnArray = mWeatherDateBaseHelper.getColumnList();
    }
    
    /**
     * The context given on the first call is the one the helper keeps; contexts passed on later
     * calls are ignored.
     */
    public static CityDateBaseUtils getInstance(Context context){
        if(instance==null){
            instance = new CityDateBaseUtils(context);
        }
        return instance;
    }
    
    
    public synchronized void addCity(City city){
        if(city!=null){
            DB = mWeatherDateBaseHelper.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(tableColumnArray[0], city.getCity_English_Name());
                values.put(tableColumnArray[1], city.getCity_Chinese_Name());
                values.put(tableColumnArray[2], city.getCountry_Name());
                values.put(tableColumnArray[3], city.getProvince_Name());
                values.put(tableColumnArray[4], city.getContinent_Name());
                DB.beginTransaction();
                DB.insert(tableName, null, values);
                DB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                // Without setTransactionSuccessful, endTransaction rolls back, so an exception
                // from put or insert leaves no row. Closing here on every path means each call
                // reopens the database.
                DB.endTransaction();
                DB.close();
            }
        }
    }
    public synchronized void addHotCity(HotCity city){
        if(city!=null){
            DB = mWeatherDateBaseHelper.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(HotCityColumnArray[0], city.getCity_Name());
                values.put(HotCityColumnArray[1], city.getCity_Flag());
                DB.beginTransaction();
                DB.insert(mWeatherDateBaseHelper.getHotCityTable_Name(), null, values);
                DB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                DB.endTransaction();
                DB.close();
            }
        }
    }
}

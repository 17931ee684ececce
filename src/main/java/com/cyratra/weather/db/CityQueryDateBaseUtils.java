/*
 * Looks up cities and hot cities in the bundled database file, copied into the app's files folder
 * and opened read-only rather than through WeatherDateBaseHelper. A single instance keeps the
 * open database, the result lists and a cursor in fields, so queries reuse and return the same
 * list objects instead of fresh ones. queryCity gets its SQL from DateBaseUtils.getQueryCitySQL,
 * and the two hot-city queries filter HotCityTable on City_Flag. release() empties and drops the
 * cached lists, so the next query allocates new ones.
 */
package com.cyratra.weather.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.weather.bean.City;
import com.cyratra.weather.bean.HotCity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CityQueryDateBaseUtils {
    private static CityQueryDateBaseUtils  instance;
    private SQLiteDatabase db = null;
    private List<City> queryList = null;
    private List<HotCity> HotCityList = null;
    private City mCity = null;
    private Cursor mCursor = null;
    private HotCity mHotCity = null;
    private CityQueryDateBaseUtils(){
        // The database is opened only once, here, from the app's files folder, where the first
        // call copies the bundled asset.
        DateBaseUtils.copyDB(DateBaseUtils.DB_Name);
        db = SQLiteDatabase.openDatabase(new File(MusicApplication.getInstance().getFilesDir(), DateBaseUtils.DB_Name).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
    /**
     * Same names and order as WeatherDateBaseHelper.columnList. The cursor is read by column name,
     * so only the names have to match the file's CityTable.
     */
    private String columnList[] = {"city_English_Name","city_Chinese_Name","country_Name","province_Name","continent_Name"};    
    public static CityQueryDateBaseUtils getInstance(){
        if(instance==null){
            instance = new CityQueryDateBaseUtils();
        }
        return instance;
    }
    
    /**
     * Matches the key as a substring of either the English or the Chinese name. An empty or null
     * key runs no query and returns the cleared previous list, or null if no list was created yet.
     */
    public List<City> queryCity(String queryValue){
        // The list is cleared rather than replaced, so a list a caller got from an earlier call is
        // emptied and refilled as well.
        if(queryList!=null && queryList.size()>0){
            queryList.clear();
        }
        String sql = DateBaseUtils.getQueryCitySQL(queryValue);
        if(!TextUtils.isEmpty(queryValue)){
            if(db!=null){
                mCursor = db.rawQuery(sql, null);
                if(mCursor!=null){
                    if(queryList==null)
                        queryList = new ArrayList<City>();
                    if (mCursor.getCount() > 0) {
                        while(mCursor.moveToNext()){
                            mCity = new City();
                            mCity.setCity_English_Name(mCursor.getString(mCursor.getColumnIndex(columnList[0])));
                            mCity.setCity_Chinese_Name(mCursor.getString(mCursor.getColumnIndex(columnList[1])));
                            mCity.setCountry_Name(mCursor.getString(mCursor.getColumnIndex(columnList[2])));
                            mCity.setProvince_Name(mCursor.getString(mCursor.getColumnIndex(columnList[3])));
                            mCity.setContinent_Name(mCursor.getString(mCursor.getColumnIndex(columnList[4])));
                            queryList.add(mCity);
                        }
                    }
                }
            }
            mCursor.close();
        }
        return queryList;
    }
    
    public List<HotCity> queryChinaHotCity(){
        if(db!=null){
            // Flag 0 selects the entries this class treats as cities in China; querExternalHotCity
            // runs the same query with flag 1.
            mCursor = db.query(WeatherDateBaseHelper.HotCityTable_Name, WeatherDateBaseHelper.hotCityTabeCoumnArray, "City_Flag = ?", new String[]{"0"}, null, null, null);
            if(mCursor!=null){
                if(HotCityList==null)
                    HotCityList = new ArrayList<HotCity>();
                else
                    HotCityList.clear();
                // HotCityList is emptied first, so earlier rows are not repeated;
                // querExternalHotCity empties it the same way.
                while(mCursor.moveToNext()){
                     mHotCity = new HotCity();
                     mHotCity.setCity_Name(mCursor.getString(mCursor.getColumnIndex(WeatherDateBaseHelper.hotCityTabeCoumnArray[0])));
                     mHotCity.setCity_Flag(mCursor.getInt(mCursor.getColumnIndex(WeatherDateBaseHelper.hotCityTabeCoumnArray[1])));
                     HotCityList.add(mHotCity);
                }
            }
            mCursor.close();
        }
        return HotCityList;
    }
    
    public List<HotCity> querExternalHotCity(){
        if(db!=null){
            mCursor = db.query(WeatherDateBaseHelper.HotCityTable_Name, WeatherDateBaseHelper.hotCityTabeCoumnArray, "City_Flag = ?", new String[]{"1"}, null, null, null);
            if(mCursor!=null){
                if(HotCityList==null)
                    HotCityList = new ArrayList<HotCity>();
                else
                    HotCityList.clear();
                while(mCursor.moveToNext()){
                     mHotCity = new HotCity();
                     mHotCity.setCity_Name(mCursor.getString(mCursor.getColumnIndex(WeatherDateBaseHelper.hotCityTabeCoumnArray[0])));
                     mHotCity.setCity_Flag(mCursor.getInt(mCursor.getColumnIndex(WeatherDateBaseHelper.hotCityTabeCoumnArray[1])));
                     HotCityList.add(mHotCity);
                }
            }
            mCursor.close();
        }
        return HotCityList;
    }
    /**
     * Drops only the cached lists; the database stays open, and any list already handed out is
     * emptied too.
     */
    public void release(){
        if(HotCityList!=null){
            HotCityList.clear();
            HotCityList = null;
        }
        if(queryList!=null){
            queryList.clear();
            queryList = null;
        }
    }
}

/*
 * Parses a JSON command from the phone, reads its TYPE and optional DATA fields, and dispatches to
 * the matching IMiguPhoneRequest method, which later pushes its own reply. Commands that take
 * lists carry DATA as a JSON array of ID strings, which Gson decodes before the call.
 */
package com.cyratra.yz_migumusic.phone;

import android.text.TextUtils;

import com.rich.gson.Gson;
import com.rich.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiguPhoneRequestManager {

    private static MiguPhoneRequestManager instance = null;

    /**
     * Obtained once from MiguPhoneRequest, so every command shares that instance's caches and
     * chain state.
     */
    private IMiguPhoneRequest request = MiguPhoneRequest.getInstance();


    private MiguPhoneRequestManager(){

    }

    public static MiguPhoneRequestManager getInstance(){
        if(instance == null){
            synchronized (MiguPhoneRequestManager.class){
                if(instance == null){
                    instance = new MiguPhoneRequestManager();
                }
            }
        }
        return instance;
    }

    public void phoneDataAnal(String jsonStr){
        if(TextUtils.isEmpty(jsonStr)) return;
        String type = null;
        // content stays null when DATA is absent, and each case below decides whether that
        // matters.
        String content = null;
        // Text that is not a JSON object throws here; the exception is caught and type stays null,
        // so nothing is dispatched.
        try {
            JSONObject object = new JSONObject(jsonStr);
            if (object.has("TYPE")){
                type = object.getString("TYPE");
            }else{
                return;
            }

            if(object.has("DATA")){
                content = object.getString("DATA");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unknown types fall through to default and are ignored without any reply.
        if(!TextUtils.isEmpty(type)){
            switch (type){
                case "GET_MIGU_RANK_INFO":
                    request.requestMiguRankInfo();
                    break;
                case "GET_MIGU_ALBUM_INFO":
                    request.requestMiguAlbumInfo();
                    break;
                case "GET_MIGU_NEW_SONG_INFO":
                    request.requestMiguNewSongInfo();
                    break;
                case "GET_MIGU_NEW_ALBUM_INFO":
                    request.requestMiguNewAlbumInfo();
                    break;
                case "GET_MIGU_RADIO":
                    request.requestMiguRadio();
                    break;
                case "GET_MIGU_RADIO_INFO":
                    // content is passed on even when null or empty; requestMiguRadioInfo answers
                    // that with an empty reply.
                    request.requestMiguRadioInfo(content);
                    break;
                case "GET_MIGU_MUSIC_LIST_INFO":
                    if(!TextUtils.isEmpty(content)){
                        // DATA must be a JSON array of strings. For example, ["id1","id2"] becomes
                        // a two-element list, and the size limits are checked by the request
                        // method.
                        Type listType = new TypeToken<List<String>>(){}.getType();
                        Gson gson = new Gson();
                        ArrayList<String> list;
                        try {
                            list = gson.fromJson(content,listType);//解析json数据
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            break;
                        }
                        request.requestMiguMusicListInfo(list);
                    }
                    break;
                case "GET_MIGU_SHEET_INFO":
                    if(!TextUtils.isEmpty(content)){
                        Type listType = new TypeToken<List<String>>(){}.getType();
                        Gson gson = new Gson();
                        ArrayList<String> list;
                        try {
                            list = gson.fromJson(content,listType);//解析json数据
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            break;
                        }
                        request.requestMiguSheetInfo(list);
                    }
                    break;
                case "GET_MIGU_SHEET_MUSIC_INFO":
                    // Commands that take a single ID skip the call when DATA is empty, so no reply
                    // is sent for them.
                    if(!TextUtils.isEmpty(content)){
                        request.requestMiguSheetMusicInfo(content);
                    }
                    break;

                case "GET_MIGU_BY_ALBUM_ID":
                    if(!TextUtils.isEmpty(content)){
                        Type listType = new TypeToken<List<String>>(){}.getType();
                        Gson gson = new Gson();
                        ArrayList<String> list;
                        try {
                            list = gson.fromJson(content,listType);//解析json数据
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            break;
                        }
                        request.requestMiguByAlbumId(list);
                    }
                    break;

                case "GET_MIGU_ALBUM_MUSIC_BY_ALBUM_ID":
                    if(!TextUtils.isEmpty(content)){
                        request.requestMiguAlbumMusicByAlbumId(content);
                    }

                    break;
                case "GET_MIGU_SEARCH_MUSIC":
                    if(!TextUtils.isEmpty(content)){
                        request.requestMiguSearchMusic(content);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

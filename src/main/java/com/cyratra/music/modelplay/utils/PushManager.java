/*
 * Turns model-music folder and song data into JSON and broadcasts it as Intents aimed at a
 * remote-control server. It also relays TF-card copy results the same way. A lazily created
 * singleton holds the application context, a shared Gson and the model-music database helper, and
 * hands itself to Cache as its listener, so folder and song-list changes arrive through
 * onFolderChange and onModelMusicChange. Push methods build a map, serialize it with Gson and pass
 * the string to sendMessage, which stamps every broadcast with a TYPE code and a REMOTE_IP extra.
 * Null or empty lists send nothing, and so does an empty action or value.
 */
package com.cyratra.music.modelplay.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.modelplay.bean.Folder;
import com.cyratra.music.modelplay.bean.ModelMusic;
import com.cyratra.music.modelplay.database.ModelMusicDateBaseOptionImp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushManager implements IPushManager<Folder,ModelMusic>, ModelMusicDateBaseOptionImp.onModelMusicDateBaseStateListener,
                                    TFCardMusicHandlerImp.onTFCardOptionStateListener{
    private static final String TAG = PushManager.class.getName();
    /**
     * The single shared instance, created on the first getInstance call and never replaced
     * afterwards.
     */
    private static PushManager instance = null;
    private Context mContext = null;
    private List<Folder> mFolders = null;
    private Gson mgson = null;
    private ModelMusicDateBaseOptionImp modelMusicDateBaseOptionImp = null;

    private PushManager(Context context){
        mContext = context;
        Log.d(TAG, "PushManager create.............");
        // Hands this instance to Cache as its listener, which is how the change callbacks further
        // down get called.
        Cache.setCacheListener(this);
        modelMusicDateBaseOptionImp = ModelMusicDateBaseOptionImp.getInstance(mContext);
        mgson = new Gson();
    }

    /**
     * 实例化 PushManager
     * @param context
     * @return
     */
    public static PushManager getInstance(Context context){
        if (instance == null){
            synchronized (PushManager.class){
                if (instance == null){
                    // The application context is stored rather than the caller's, so this
                    // process-long singleton does not hold on to an Activity.
                    instance = new PushManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 返回状态码方法
     */
    @Override
    public void pushMessage() {

    }

    /**
     * 推送模音文件夹数据
     */
    @Override
    public void pushModelFolder(List<Folder> foldersList) {
        // Example: a list of two folders becomes one JSON object with the single key Folder
        // holding an array of two serialized folders, sent with type 104.
        if (foldersList != null && foldersList.size() >0){
            Map<String,Object> map = new HashMap<>();
            map.put("Folder",foldersList);
            // mgson is already set in the constructor; this only recreates it if it has been
            // cleared.
            if (mgson == null){
                mgson = new Gson();
            }
            String msg = mgson.toJson(map);
            Log.d(TAG, "文件夹的jason数据："+ msg);
            String actionName = "ACTION_TO_REMOTE_CONTROL_SERVER";
            int type = 104;
            String keyName = "SUB_MODEL_MUSIC_VALUES";
            String value = msg;
            sendMessage(actionName,type,keyName,value);
        }

    }

    /**
     * 推送模音文件夹数据
     */
    @Override
    public void pushModelFolder() {
        // Reads the folder list from the database helper and pushes it; a null list sends nothing,
        // and an empty one is dropped by the overload.
        if (modelMusicDateBaseOptionImp!= null && modelMusicDateBaseOptionImp.getFolder() != null){
            pushModelFolder(modelMusicDateBaseOptionImp.getFolder());
        }
    }

    /**
     * 推送音乐列表
     * @param folderName
     * @param modelMusicList
     */
    @Override
    public void pushMolderMusic(String folderName, List<ModelMusic> modelMusicList) {
        // The JSON carries FolderName and MusicList keys and goes out with type 120 under the same
        // extra key as folder pushes, so receivers tell the two apart by TYPE.
        if (modelMusicList != null && modelMusicList.size()>0){
            String actionName = "ACTION_TO_REMOTE_CONTROL_SERVER";
            int type = 120;
            String keyName = "SUB_MODEL_MUSIC_VALUES";
            Map<String,Object> map = new HashMap<>();
            map.put("FolderName",folderName);
            map.put("MusicList",modelMusicList);
            if (mgson == null){
                mgson = new Gson();
            }
            String value = mgson.toJson(map);
            Log.d(TAG, "歌曲列表："+ value);
            sendMessage(actionName,type,keyName,value);
        }

    }

    /**
     * 推送音乐列表
     * @param folder_name
     */
    @Override
    public void pushMolderMusic(String folder_name) {
        Log.d(TAG,"獲取列表數據：" + folder_name);
        // The argument is a JSON-encoded Folder, not a bare name: its folder number selects the
        // songs and its folder name labels them; malformed JSON makes Gson throw a
        // JsonSyntaxException.
        Folder modelfolder = mgson.fromJson(folder_name,Folder.class);
        if (modelfolder != null && modelMusicDateBaseOptionImp != null){
            modelMusicDateBaseOptionImp.getModelMusic(modelfolder.getFolder_Number());
            pushMolderMusic(modelfolder.getFolder_Name(),modelMusicDateBaseOptionImp.getModelMusic(modelfolder.getFolder_Number()));
        }
    }


    /**
     * 發送到遠程主板
     * @param action 廣播action
     * @param TYPE   廣播數據類型
     * @param KEY_NAME 廣播數據key
     * @param value  廣播傳遞的值
     */
    @Override
    public void sendMessage(String action, int TYPE, String KEY_NAME, String value) {
        // Both action and value must be non-empty or the call is silently dropped; REMOTE_IP is
        // always the fixed REMOTE_ALL_IP marker.
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(value)){
            Log.d(TAG,"要发送的数据："+ value);
            Intent intent = new Intent(action);
            intent.putExtra("TYPE",TYPE);
            intent.putExtra("REMOTE_IP","REMOTE_ALL_IP");
            intent.putExtra(KEY_NAME,value);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * 發送到遠程主板
     * @param action 廣播action
     * @param TYPE   廣播數據類型
     */
    @Override
    public void sendMessage(String action, int TYPE) {
        // Status-only variant carrying just TYPE and REMOTE_IP, used for bare notifications such
        // as the 128, 129 and 121 codes sent by the TF-card handler.
        if (!TextUtils.isEmpty(action)){
            Intent intent = new Intent(action);
            intent.putExtra("REMOTE_IP","REMOTE_ALL_IP");
            intent.putExtra("TYPE",TYPE);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * 發送到客戶項目
     * @param action
     * @param TYPE
     * @param KEY_NAME
     * @param value
     */
    @Override
    public void sendMessage(String action, int TYPE, String KEY_NAME, int value) {
        // Only action is checked here, since an int value cannot be empty; the value is stored as
        // an int extra under KEY_NAME.
        if (!TextUtils.isEmpty(action)){
            Intent intent = new Intent(action);
            intent.putExtra("TYPE",TYPE);
            intent.putExtra("REMOTE_IP","REMOTE_ALL_IP");
            intent.putExtra(KEY_NAME,value);
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void onModelMusicChange(String folder_number, List<ModelMusic> modelMusicList) {
        Log.d(TAG,"歌曲列表发生改变:" + folder_number);
        // The folder number received here is pushed as the FolderName field of the song-list
        // message.
        pushMolderMusic(folder_number,modelMusicList);
    }

    @Override
    public void onFolderChange(List<Folder> folderList) {
        // Logs the list size, or 0 for null, before pushing only a non-empty list.
        Log.d(TAG,"文件夹发生改变：" + (folderList != null ? folderList.size() : 0));
        if (folderList != null && folderList.size()>0){
            pushModelFolder(folderList);
        }
    }

    @Override
    public void onCopyTFCardMusicFailure(String msg) {
        // A copy failure goes out as type 131 carrying the failure text; an empty message is
        // dropped by sendMessage.
        sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",131,"SUB_MODEL_MUSIC_VALUES", msg);
    }

    @Override
    public void onCopyTFCardMusicSuccess(int musicSum) {
        Log.d(TAG,"TF卡音乐复制成功：" + musicSum);
        // Success sends the copied song count as an int extra with type 105.
        sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",105,"SUB_MODEL_MUSIC_VALUES",musicSum);
    }
}

/*
 * Turns JSON commands into database, playback, push and network calls through one shared instance.
 * Each public method decodes its JSON argument with Gson into a Folder, ModelMusic or PlayBean,
 * then hands the result to the folder/music database layer, the MusicOption engine, PushManager or
 * the network handler. The two folder-play methods follow the same steps: load the folder's tracks
 * by folder number, refill one shared list, set the engine flag to 0 and start at an index. The
 * decoded beans are kept in fields that every call overwrites, and nothing here is synchronized
 * except instance creation.
 */
package com.cyratra.music.modelplay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.MusicOption;
import com.cyratra.music.modelplay.bean.Folder;
import com.cyratra.music.modelplay.bean.ModelMusic;
import com.cyratra.music.modelplay.bean.PlayBean;
import com.cyratra.music.modelplay.database.ModelMusicDateBaseOption;
import com.cyratra.music.modelplay.database.ModelMusicDateBaseOptionImp;
import com.cyratra.music.modelplay.net.ModelMusicNetWorkHandlerImp;
import com.cyratra.music.modelplay.utils.Cache;
import com.cyratra.music.modelplay.utils.PushManager;
import com.cyratra.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ModelMusicOperation {
    private  static  final String TAG = ModelMusicOperation.class.getName();
    /**
     * Private, so getInstance is the only way in. It keeps the application context and picks up
     * the other singletons it depends on, all from that context.
     */
    private ModelMusicOperation(Context mContext)
    {

        this.mContext = mContext;

        modelMusicDateBaseOption = ModelMusicDateBaseOptionImp.getInstance(this.mContext);
        modelMusicNetWorkHandlerImp = ModelMusicNetWorkHandlerImp.getInstance(this.mContext);
        gson = new Gson();
        musicOption = MusicOption.getInstance(mContext);

        pushManager = PushManager.getInstance(mContext);
        spUtil = SPUtil.getIntance(this.mContext);
    }
    //单例
    private static ModelMusicOperation instance = null;
    private Context mContext = null;
    private ModelMusicDateBaseOption<Folder,ModelMusic> modelMusicDateBaseOption = null;
    private Gson gson = null;
    /**
     * Holds the track most recently decoded by deleteFolderMusic or addModelMusic; each call
     * replaces it.
     */
    private ModelMusic modelMusic = null;
    //音乐引擎
    private MusicOption musicOption = null;
    private Folder mFolder = null;

    private PlayBean playBean = null;

    private ModelMusicNetWorkHandlerImp modelMusicNetWorkHandlerImp = null;


    private PushManager pushManager = null;

    private SPUtil spUtil = null;



    /**
     * The one list instance handed to the engine; every play request clears it and refills it from
     * the database first.
     */
    private List<ModelMusic> modelMusicList = new ArrayList<>();

    /**
     * Double-checked creation: the first call builds the instance from the application context,
     * and every later call returns that same object whatever context it passes.
     */
    public static ModelMusicOperation getInstance(Context context)
    {
        if (null == instance)
        {
            synchronized (ModelMusicOperation.class)
            {
                if (null == instance)
                {
                    instance = new ModelMusicOperation(context.getApplicationContext());
                }
            }
        }
        return  instance;
    }


    /**
     * 删除文件夹中的一首歌曲
     * @param modelMusicJson
     */
    public void deleteFolderMusic(String modelMusicJson)
    {
        Log.d(TAG,"删除文件夹中的音乐："+modelMusicJson);
        if (! TextUtils.isEmpty(modelMusicJson))
        {
            modelMusic = gson.fromJson(modelMusicJson,ModelMusic.class);
            if (null != modelMusic)
            {
                modelMusicDateBaseOption.deleteFolderMusic(modelMusic);
            }
        }
    }

    public void deleteFolder(String mFolderJson)
    {
        Log.d(TAG,"删除文件夹："+mFolderJson);
        if (! TextUtils.isEmpty(mFolderJson))
        {
            mFolder = gson.fromJson(mFolderJson,Folder.class);
            if (null != mFolder)
            {
                modelMusicDateBaseOption.deleteFolder(mFolder);
            }
        }
    }


    /**
     * The name is passed on as given; this method does not check for an existing folder with the
     * same name.
     */
    public void createFolder(String folder_Name)
    {
        Log.d(TAG, "文件名：" + folder_Name);
        if (! TextUtils.isEmpty(folder_Name))
        {
            modelMusicDateBaseOption.createFolder(folder_Name);
        }
    }

    public void updateFolderName(String Folder)
    {
        Log.d(TAG,"修改文件夹的名字："+Folder);
        if (! TextUtils.isEmpty(Folder))
        {
            mFolder = gson.fromJson(Folder,Folder.class);

            if (null != mFolder)
            {
                modelMusicDateBaseOption.updateFolderName(mFolder);
            }
        }
    }


    /**添加音乐
     * @param JsonMusic
     */
    public void addModelMusic(String JsonMusic)
    {
        Log.d(TAG,"添加音乐："+JsonMusic);
        if (! TextUtils.isEmpty(JsonMusic))
        {
            modelMusic = gson.fromJson(JsonMusic,ModelMusic.class);

            if (null != modelMusic)
            {
                modelMusicDateBaseOption.addModelMusic(modelMusic);
            }
        }
    }

    /**
     * Static, so it is shared by every caller; it holds the name of the folder last requested
     * through playModelMusic.
     */
    private static String currentFolderName = "";
    /**
     * 播放音乐
     * @param jsonFolder
     */
    public void playModelMusic(String jsonFolder) {

        Log.d(TAG,"播放音乐："+jsonFolder);

        if( ! TextUtils.isEmpty(jsonFolder))
        {
            mFolder = gson.fromJson(jsonFolder,Folder.class);
            if (null != mFolder)
            {
                // Set before the track lookup, so a folder with no tracks still changes the
                // recorded name.
                currentFolderName = mFolder.getFolder_Name();
                //获取所有音乐列表
                List<ModelMusic> musics = modelMusicDateBaseOption.getModelMusic(mFolder.getFolder_Number());
                if (null != musics && musics.size() > 0)
                {
                    //清空
                    if (null != modelMusicList)
                    {
                        modelMusicList.clear();
                    }
                    // Flag 0 is what both folder-play paths set; playWelcomeMusic sets 14 instead.
                    musicOption.setFlg(0);
                    modelMusicList.addAll(musics);
                    musicOption.setModelMusicList(modelMusicList);
                    musicOption.play(0);
                }
            }
        }
    }


    /**
     * 播放歌单中指定位置的音乐
     * @param jsonPlayPosition
     */
    public void playModelMusicByPosition(String jsonPlayPosition)
    {

        Log.d(TAG,"播放位置："+jsonPlayPosition);

        if (! TextUtils.isEmpty(jsonPlayPosition))
        {
            try{
                playBean = gson.fromJson(jsonPlayPosition,PlayBean.class);

                if (null != playBean)
                {
                    int mPosition = playBean.getPosition();

                    // getPlay() returns null when the JSON has no Play key; the dereference then
                    // throws and the catch below handles it.
                    List<ModelMusic> musics = modelMusicDateBaseOption.getModelMusic(playBean.getPlay().getFolder_Number());

                    if (null != musics && musics.size() > 0)
                    {
                        // Only the upper bound is compared here, against the freshly loaded folder
                        // size.
                        if (mPosition < musics.size())
                        {
                            //清空
                            if (null != modelMusicList)
                            {
                                modelMusicList.clear();
                            }
                            musicOption.setFlg(0);
                            modelMusicList.addAll(musics);
                            musicOption.setModelMusicList(modelMusicList);
                            musicOption.play(mPosition);
                        }
                        else
                            Log.d(TAG,"播放位置越界："+mPosition + ";音乐列表大小为："+musics.size());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * 查询歌曲所在的分类
     */
    public void getFolderNameForMusic()
    {
        if (null != musicOption)
        {

            if ((null != modelMusicDateBaseOption))
            {

                String musicName = musicOption.getPlayStatus().getName();
                if (! TextUtils.isEmpty(musicName))
                {


                    String folderName = modelMusicDateBaseOption.getFolderNameForMusic(musicName);

                    Log.d(TAG,"查询到的歌曲名是："+folderName);

                    pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER", 130, "SUB_MODEL_MUSIC_VALUES", folderName);
                }
            }

        }
    }

    /**
     * 欢迎音乐处理(听音乐播放的第一首歌)
     */
    public void playWelcomeMusic()
    {
        if (null != musicOption)
        {


            spUtil.getString("welcome_music_path");

            if (null != Cache.getWelcomeMusic())
            {
                musicOption.playLocalMusic(Cache.getWelcomeMusic());
            }
            musicOption.setFlg(14);
        }
    }


    /**
     * A non-empty string goes to the network handler exactly as received.
     */
    public void setServerUrl(String mJsonUrl)
    {
        Log.d(TAG,"设置服务端基本地址："+mJsonUrl);
       if (! TextUtils.isEmpty(mJsonUrl))
       {
           modelMusicNetWorkHandlerImp.setServerUrl(mJsonUrl);
       }

    }

    /**
     * Delegates straight to the network handler and passes no arguments.
     */
    public void pullNetMusicList()
    {
        modelMusicNetWorkHandlerImp.readNetWorkConfig();
    }

}

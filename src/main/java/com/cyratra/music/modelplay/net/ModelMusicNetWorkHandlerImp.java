/*
 * Fetches a model-music configuration from a server, can wipe the local music folder and table,
 * then downloads each folder's music and records it in the database. The flow is
 * readNetWorkConfig, then handlerCmd, then setServerUrl (which builds the static NetUrls list from
 * the cached folders), then DownLoadMusic, which hands NetUrls to NetWorkMusicCopyManager.
 * Download callbacks collect ModelMusic entries and request a media scan. When MusicOption reports
 * that the library refresh has finished, those entries are matched to scanned local files and
 * saved. Progress and failures go out through pushManager as numeric codes.
 */
package com.cyratra.music.modelplay.net;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.modelplay.bean.Folder;
import com.cyratra.music.modelplay.bean.ModelMusic;
import com.cyratra.music.modelplay.database.ModelMusicDateBaseOptionImp;
import com.cyratra.music.modelplay.utils.IPushManager;
import com.cyratra.music.modelplay.utils.ModelMusicFileUtils;
import com.cyratra.music.modelplay.utils.PushManager;
import com.cyratra.util.FileUtil;
import com.cyratra.util.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ModelMusicNetWorkHandlerImp implements ModelMusicNetWorkHandler,NetWorkMusicCopyManager.onDownMusicStateListener, MusicOption.MusicOptionCallback, NetWorkMusicCopyManager.onGetMusicInfoStateListener{
    private static final String TAG=ModelMusicNetWorkHandlerImp.class.getCanonicalName();
    /**
     * Static and empty at first, so readNetWorkConfig only passes "" to the copy manager until
     * setServerUrl stores a non-empty base URL. URLs are built by plain concatenation, so the
     * value needs its own trailing separator.
     */
    private static String SERVER_URL="";
    private static ModelMusicNetWorkHandlerImp instance=null;
    private onNetStateListener netStateListener=null;
    private ModelMusicDateBaseOptionImp modelMusicDateBaseOptionImp=null;
    private SPUtil spUtil=null;
    private NetWorkMusicCopyManager netWorkMusicCopyManager=null;
    /**
     * Scratch reference reused for each successful download; the entries that count are kept in
     * modelMusicList.
     */
    private ModelMusic modelMusic=null;
    private Context mContext=null;
    /**
     * Read from the database once, in the constructor; later changes to the folder table are not
     * seen through this list.
     */
    private List<Folder> mFolders=null;
    /**
     * Entries built from successful downloads, later given local file details and saved by
     * addModelMusicMoreInfo.
     */
    private List<ModelMusic>modelMusicList=new ArrayList<>();
    private MusicOption musicOption=null;
    private List<Music>localMusics=null;
    private MusicListData musicListData=null;
    /**
     * Set by onDownloadFinish and cleared by onMusicListRefreshFinish, so only the library refresh
     * that follows a download batch saves entries.
     */
    private boolean isaddMoreMusic=false;
    private IPushManager<Folder,ModelMusic>pushManager=null;
    /**
     * Gathers the shared singletons, caches the folder list and registers this object for
     * download, music-info and MusicOption events, so every later step of the flow arrives here.
     */
    private ModelMusicNetWorkHandlerImp(Context mContext){
        this.mContext=mContext;
        this.modelMusicDateBaseOptionImp=ModelMusicDateBaseOptionImp.getInstance(mContext);
        this.musicOption=MusicOption.getInstance(mContext);
        this.spUtil=SPUtil.getIntance(mContext);
        this.pushManager=PushManager.getInstance(mContext);
        this.musicListData=MusicListData.getInstance(mContext);
        mFolders= modelMusicDateBaseOptionImp.getFolder();
        netWorkMusicCopyManager=NetWorkMusicCopyManager.getInstance();
        netWorkMusicCopyManager.setDownloadStateListener(this);
        netWorkMusicCopyManager.setMusicInfoStateListener(this);
        musicOption.addCallback(this);
    }
    /**
     * Creates the singleton lazily with the application context, so it never keeps a shorter-lived
     * Context; later calls ignore their argument.
     */
    public static ModelMusicNetWorkHandlerImp getInstance(Context mContext){
       if(instance==null){
           synchronized (ModelMusicDateBaseOptionImp.class){
               if(instance==null){
                   instance=new ModelMusicNetWorkHandlerImp(mContext.getApplicationContext());
               }
           }
       }
        return instance;
    }
    /**
     * A null argument is ignored, so an existing listener can't be cleared through this method.
     */
    public void setNetStateListener(onNetStateListener netStateListener){
        if(netStateListener!=null){
            this.netStateListener=netStateListener;
        }
    }
    @Override
    public void readNetWorkConfig() {
        netWorkMusicCopyManager.setBaseSerVerUrl(SERVER_URL);
        if(!TextUtils.isEmpty(SERVER_URL)){
            String configPath=SERVER_URL+NetServerConfig.NET_CONFIG_NAME;
            Log.d(TAG,"网络配置路径："+configPath);
            OkhttpUtil.okHttpGet(configPath, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG,"服务器链接访问失败："+e.toString());
                    pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                            144, "SUB_MODEL_MUSIC_VALUES",e.toString());

                    if(netStateListener!=null){
                        netStateListener.onReadNetConfigFailure(e.toString());
                    }
                }
                @Override
                public void onResponse(String response) {
                    if(!TextUtils.isEmpty(response)){
                        handlerCmd(response);
                        Log.d(TAG,"读取到的配置信息："+response);
                        setServerUrl(SERVER_URL);
                    }else {
                        pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                                145);
                    }
                }
            });
        }
    }

    // The value after the colon decides whether the local music is replaced by the server's
    private void handlerCmd(String response) {
        if(!TextUtils.isEmpty(response)){
            // Splits on every colon and looks only at the second piece, which must equal
            // "true\r\n" exactly. For "x:true\r\n", data[1] is "true\r\n" and the wipe runs, while
            // "x:true" or "x:TRUE\r\n" take the other branch. A response with no colon does
            // nothing.
            final String[]data=response.split(":");
            if(data!=null&&data.length>1){
                if(data[1].equals("true\r\n")){
                    Log.d(TAG,"覆盖音乐:"+data[1]);
                    // Completion is reported through mHandler, whose DELETE_DIRECTORY case starts
                    // the next step; the model music table is cleared right after this call
                    // returns.
                    FileUtil.deleteDirectory(Config.config.getPath(),mHandler);
                    modelMusicDateBaseOptionImp.deleteTable(modelMusicDateBaseOptionImp.getModelMusicTableName());
                    pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                            121);
                }else {
                    Log.d(TAG,"不覆盖音乐："+data[1]);
                    pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                            146);
                }
            }
        }
    }

    @Override
    public void DownLoadMusic() {
       // Acts only once getNetUrl has filled NetUrls; with an empty list nothing is fetched and no
       // status is sent.
       if(NetUrls!=null&&NetUrls.size()>0){
           netWorkMusicCopyManager.getMusicInfo(NetUrls);
           pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                   152);
        }
    }

    @Override
    public void setServerUrl(String url) {
        Log.d(TAG,"设置的服务器地址为："+url);
        if(!TextUtils.isEmpty(url)){
            SERVER_URL=url;
            if(mFolders!=null&&mFolders.size()>0){
                getNetUrl(mFolders, SERVER_URL);
            }
        }
    }

    /**
     * With the flag set, the cached folders are searched when there are any, and the database is
     * asked only when the cache is null or empty. With the flag cleared, only the cache is
     * searched. An empty name gives false whenever the cache is the one searched.
     */
    public boolean checkOutFolderIsExist(String folderName,boolean getFolderIsExistFromDatabase){
         if(getFolderIsExistFromDatabase){
             if(mFolders!=null&&mFolders.size()>0){
                 if(!TextUtils.isEmpty(folderName)){
                     for (Folder folder:mFolders) {
                         if(folder.getFolder_Name().equals(folderName)){
                             return true;
                         }
                     }
                 }

             }else {
                 return modelMusicDateBaseOptionImp.checkoutFolderIsExist(folderName);
             }
         }else {
             if(!TextUtils.isEmpty(folderName)&&mFolders!=null&&mFolders.size()>0){
                 for (Folder folder:mFolders){
                     if(folder.getFolder_Name().equals(folderName)){
                         return true;
                     }
                 }
             }
         }
        return false;
    }
    public static final int DELETE_DIRECTORY=0;
    // Once the music directory is deleted, recreate it and download the music again
    public static Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case DELETE_DIRECTORY:
                    Log.d(TAG,"删除文件完成");
                    File file=new File(Config.config.getPath());
                    if(file.exists()){
                        Log.d(TAG,"路径存在不执行复制的动作");
                    }else {
                        Log.d(TAG,"路径不存在执行复制的动作");
                        ModelMusicFileUtils.getInstance().crateFile(Config.config.getPath());
                        instance.DownLoadMusic();
                    }

                  break;
            }
        }
    };
    /**
     * Static list shared by getNetUrl and DownLoadMusic; getNetUrl clears it and then fills it
     * again.
     */
    private static List<String>NetUrls=new ArrayList<>();
    @Override
    public List<String> getNetUrl(List<Folder> folderList, String baseUrl) {
        if(folderList!=null&&!TextUtils.isEmpty(baseUrl)){
            NetUrls.clear();
            for (Folder folder:folderList){
                NetUrls.add(baseUrl+folder.getFolder_Name()+"/"+folder.getFolder_Name()+NetServerConfig.MUSIC_FOLDER_CONFIG_SUFFIX);
            }
            String welcomeConfig=baseUrl+NetServerConfig.WELCOME_MUSIC_CONFIG;
            NetUrls.add(welcomeConfig);
        }
        return NetUrls;
    }

    @Override
    public void addModelMusicMoreInfo(List<ModelMusic> modelMusicList) {
         if(modelMusicList!=null&&modelMusicList.size()>0){
             int musicSize=modelMusicList.size();
             localMusics=musicListData.getLocalMusicList();
             if(localMusics!=null&&localMusics.size()>0){
                 for (Music localMusic:localMusics){
                     LocalMusic loMusic= (LocalMusic) localMusic;
                     for (ModelMusic modelMusic:modelMusicList){
                         Log.d(TAG,"本地音乐文件名："+loMusic.getFile_name()+"====="+"保存的文件名："+modelMusic.getMusic_name());
                         if(loMusic.getFile_name().equals(modelMusic.getMusic_name())){
                             modelMusic.setMusicPath(loMusic.getPath());
                             modelMusic.setDuration(loMusic.getDuration());
                             modelMusic.setArtist(loMusic.getArtist());
                             modelMusic.setMusic_id(loMusic.getMusic_id());
                             Log.d(TAG,"添加音乐");
                             modelMusicDateBaseOptionImp.addModelMusic(modelMusic);
                             break;
                         }
                     }
                 }
             }else {
                 Log.d(TAG,"localMusics条件不符合");
             }
             Log.d(TAG,"歌曲处理完成：addModelMusicMoreInfo");
             pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                     148,"SUB_MODEL_MUSIC_VALUES",musicSize+"");
         }else {
             Log.d(TAG,"musicList条件不符合");
         }
    }

    @Override
    public void onDownloadMusicFailure(String fileName, String folderName, Exception e) {
        Log.d(TAG,"音乐下载失败歌曲名："+fileName+"=====所属文件夹："+folderName+"=======异常："+e);
        pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                147,
                "SUB_MODEL_MUSIC_VALUES",fileName);
    }

    @Override
    public void onDownloadMusicSuccess(File path, String musicName, String folderName) {
        // A folder id of -1 means the folder is unknown. The file is then used only if its name
        // starts with "welcome": its path is stored under welcome_music_path and scanned at once.
        // Files from known folders wait in modelMusicList until the batch finishes.
        int folderNumber= modelMusicDateBaseOptionImp.getFolderId(folderName);
        if(folderNumber!=-1){
              modelMusic=new ModelMusic();
              modelMusic.setFolderNumber(folderNumber);
              modelMusic.setMusicPath(path.toString());
              modelMusic.setMusic_name(musicName);
              modelMusicList.add(modelMusic);
        }else {
          Log.d(TAG,"该歌曲："+musicName+"==没有找到对应的文件夹");
          if(musicName.startsWith("welcome")&&musicName.contains("welcome")){
              spUtil.put("welcome_music_path",path.toString());
              Log.d(TAG,"欢迎词："+path.toString());
              MediaScannerConnection.scanFile(MusicApplication.getInstance(),new String[]{path.toString()}, null, null);
              pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                      151);
          }

      }
    }

    @Override
    public void onDownloadFinish(int size) {
        Log.d(TAG,"音乐下载完成："+size);
        if(modelMusicList!=null&&modelMusicList.size()>0){
            for (ModelMusic modelMusic:modelMusicList){
                MediaScannerConnection.scanFile(MusicApplication.getInstance(),new String[]{modelMusic.getMusicPath()}, null, null);
            }
            isaddMoreMusic=true;
        }
    }

    /**
     * These callbacks are left empty; only onMusicListRefreshFinish drives work in this class.
     */
    @Override
    public void onMusicDeleted() {}

    @Override
    public void onMusicTimeUpdate(int current, long total) {}

    @Override
    public void onMusicListRefreshStart() {}

    @Override
    public void onMusicListRefreshFinish() {
        Log.d(TAG,"歌曲扫描完成");
        if(modelMusicList!=null&&modelMusicList.size()>0&&isaddMoreMusic){
            addModelMusicMoreInfo(modelMusicList);
            modelMusicList.clear();
            isaddMoreMusic=false;
        }
    }

    @Override
    public void OnGetMusicInfoFailure(Exception e, String path) {
        Log.d(TAG,"获取音乐信息失败："+e+"===失败链接："+path);
        pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                149,"SUB_MODEL_MUSIC_VALUES",path);
    }

    @Override
    public void onGetMusicInfoFinish() {
        pushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",
                150);
    }
    /**
     * Tells a caller that the config request failed and passes along the exception text.
     */
    public interface onNetStateListener{
         public void onReadNetConfigFailure(String failureString);
    }
    /**
     * More MusicOption callbacks, all left empty.
     */
    @Override
    public void onStopRtsp() {}

    @Override
    public void onEQModeChanged() {}

    @Override
    public void volumeChange(int volume) {}

    @Override
    public void onTrebleChanged(int value) {}

    @Override
    public void onSetFavoteSuccess() {}

    @Override
    public void onSearchLRCResult(int state, Bundle data) {}

    @Override
    public void onMusicInfoUpdate(int oldState, String artistName, String albumName, String coverPath, long duration) {}

    @Override
    public void onMusicStateChanged() {}

    @Override
    public void onCloudMusicInfosFinish(NetMusic netMusic) {}

    @Override
    public void onBassChanged(int value) {}

    @Override
    public void onChangeFocus() {}
}

/*
 * Moves model music from a TF card into local storage and records it in the model-music database.
 * The singleton listens for card events from SendTFCardState, copy results from CopyMusicManager
 * and music-list events from MusicOption. On mount it reads a config file on a background task. An
 * updateMusic:true line clears the song table and deletes the local music directory, and once
 * mHandler sees that deletion reported and the directory gone, the card folders are copied. When
 * the music scan finishes, the copied card files are matched against the scanned SD list,
 * converted to ModelMusic records and inserted on another background task, and copy outcomes are
 * relayed through PushManager.
 */
package com.cyratra.music.modelplay.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.modelplay.bean.Folder;
import com.cyratra.music.modelplay.bean.FolderMusic;
import com.cyratra.music.modelplay.bean.ModelMusic;
import com.cyratra.music.modelplay.database.ModelMusicDateBaseOptionImp;
import com.cyratra.util.FileUtil;
import com.cyratra.utils.SendTFCardState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TFCardMusicHandlerImp implements ITFCardMusicHandler<FolderMusic,ModelMusic>, SendTFCardState.TFCardStateListener
                                            , MusicOption.MusicOptionCallback,CopyMusicManager.onCopyStateListener{
    private static final String TAG = TFCardMusicHandlerImp.class.getName();
    private Context mContext = null;
    /**
     * Held weakly so a registered listener is not kept alive by the singleton; copy outcomes in
     * this class go through cardOptionStateListener instead.
     */
    private WeakReference<onTFCardOptionStateListener> listenerWeakReference = null;
    private static TFCardMusicHandlerImp instance = null;
    private SendTFCardState mSendTFCardState = null;
    private copyTFCardMusicTask mcopyTFCardMusicTask = null;
    /**
     * Card folders with their files, filled by copyTFCardMusicToLocal and read again when the scan
     * finishes, linking the copy step to the database insert.
     */
    private List<FolderMusic> TFCardFolderMusicList = null;
    /**
     * Replaced with a fresh list on every conversion, so earlier results are not appended to.
     */
    private List<ModelMusic> modelMusicList = null;
    private readConfigTask mReadConfigTask = null;
    private ModelMusicDateBaseOptionImp modelMusicDateBaseOptionImp = null;
    /**
     * Set by readConfigTask while it reads and set back to null when reading ends.
     */
    private File mFile = null;
    private MusicListData musicListData = null;
    private ModelMusic modelMusic = null;
    private MusicOption musicOption = null;
    private IPushManager<Folder,ModelMusic> mpushManager = null;
    private  onTFCardOptionStateListener cardOptionStateListener =null;
    private TFCardMusicHandlerImp(Context context){
        mContext = context.getApplicationContext();
        mSendTFCardState = SendTFCardState.getInstance();
        mSendTFCardState.setTfCardStateListener(this);
        mpushManager = PushManager.getInstance(mContext);
        // The cast always holds because getInstance returns a PushManager, which implements this
        // listener, so copy results reach the remote-server broadcasts.
        cardOptionStateListener = (onTFCardOptionStateListener) mpushManager;
        modelMusicDateBaseOptionImp = ModelMusicDateBaseOptionImp.getInstance(mContext);
        musicListData = MusicListData.getInstance(mContext);
        musicOption = MusicOption.getInstance(mContext);
        CopyMusicManager.getInstance().setCopyStateListener(this);
        // These registrations route copy results to onCopyFinish and onCopyFailure and scan
        // completion to onMusicListRefreshFinish.
        musicOption.addCallback(this);
        Log.d(TAG,"TFCardMusicHandlerImp init");
    }

    /**
     * 实例化 TFCardMusicHandlerImp
     * @param context
     * @return
     */
    public static TFCardMusicHandlerImp getInstance(Context context){
        if (instance == null){
            synchronized (TFCardMusicHandlerImp.class){
                if (instance == null){
                    // mHandler reaches this object through the static field, so getInstance must
                    // have run before a directory deletion is reported.
                    instance = new TFCardMusicHandlerImp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * TF卡音乐操作状态注册接口
     * @param listener
     */
    public void setOnTFCardOptionStateListener(onTFCardOptionStateListener listener){
        if(listener != null){
            // A null listener is ignored, and any earlier registration is replaced.
            listenerWeakReference = new WeakReference<onTFCardOptionStateListener>(listener);
        }
    }

    /**
     * 取消TF卡音乐操作状态注册接口
     */
    public void removeTFCardMusicOptionStateListener(){
        if (listenerWeakReference != null){
            // Clearing empties the reference but keeps the WeakReference object, so a later set
            // call simply replaces it.
            listenerWeakReference.clear();
        }
    }

    /**
     * TFCard卡音乐扫描结束
     */
    @Override
    public void onMusicListRefreshFinish() {
        Log.d(TAG,"音乐扫描结束");
        // Converts and inserts only when a copy run has filled the folder list; a scan finishing
        // without one inserts nothing.
        if (TFCardFolderMusicList != null && TFCardFolderMusicList.size() >0){
            List<ModelMusic> list = folderMusicToModelMusic(TFCardFolderMusicList);
            TFCardFolderMusicList = null;
            mcopyTFCardMusicTask = new copyTFCardMusicTask();
            mcopyTFCardMusicTask.execute(list);
        }
    }

    /**
     * 音乐集复制完成
     * @param musicSum
     */
    @Override
    public void onCopyFinish(int musicSum) {
        if (cardOptionStateListener != null){
            cardOptionStateListener.onCopyTFCardMusicSuccess(musicSum);
        }

    }

    /**
     * 音乐复制失败
     * @param message
     */
    @Override
    public void onCopyFailure(String message) {
        // A failure produces two broadcasts: type 153 sent here, and type 131 from PushManager's
        // listener method.
        mpushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",153,"SUB_MODEL_MUSIC_VALUES",message);
        if (cardOptionStateListener != null){
            cardOptionStateListener.onCopyTFCardMusicFailure(message);
        }
    }

    /**
     * 复制音乐
     */
    @Override
    public void copyTFCardMusicToLocal() {
        Log.d(TAG,"复制音乐开始");
        if (TFCardFolderMusicList != null){
            // Clearing in place also empties this list for any other holder of the same object
            // before the reference is replaced.
            TFCardFolderMusicList.clear();
        }
        TFCardFolderMusicList = ModelMusicFileUtils.getInstance().getTFCardFolder(modelMusicDateBaseOptionImp.getFolder());
        if (TFCardFolderMusicList != null && TFCardFolderMusicList.size() > 0){
            // Type 128 is broadcast before the copy starts, and only when there is something to
            // copy.
            mpushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",128);
            CopyMusicManager.getInstance().copyMusic(TFCardFolderMusicList);
        }
    }


    /**
     * 异步读取配置文件
     */
    @Override
    public void readConfigInfo() {
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        mReadConfigTask = new readConfigTask();
        mReadConfigTask.execute();
    }

    /**
     * 转换音乐，FolderMusic -> ModelMusic
     * @param modelMusicFolderlist
     * @return
     */
    @Override
    public List<ModelMusic> folderMusicToModelMusic(List<FolderMusic> modelMusicFolderlist) {
        Log.d(TAG,"音乐开始转换");
        // Null input returns null, but an empty or missing SD scan list returns an empty list.
        if (modelMusicFolderlist == null){
            return null;
        }
        modelMusicList = new ArrayList<>();
        List<Music> sdMusiclist = musicListData.getSdMusiclist();
        if (sdMusiclist != null && sdMusiclist.size()>0){
            Log.d(TAG,"TFCard音乐大小：" + sdMusiclist.size());
            for (Music music : sdMusiclist){
                // Every entry in the SD list is cast to LocalMusic, so a different Music subtype
                // there would throw ClassCastException.
                LocalMusic localMusic = (LocalMusic) music;
                for (FolderMusic folderMusic : modelMusicFolderlist){
                    for (File f : folderMusic.getMusicFile()){
                        Log.d(TAG,"歌曲链接：" + localMusic.getPath() + "路径链接：" + f.toString());
                        // Example: a card file whose full path equals a scanned song's path
                        // becomes a ModelMusic whose path is the configured local directory plus
                        // the file name, tagged with that card folder's number.
                        if (f.toString().equals(localMusic.getPath())){
                            modelMusic = new ModelMusic();
                            modelMusic.setMusicPath(Config.config.getPath() + f.getName());
                            modelMusic.setArtist(localMusic.getArtist());
                            modelMusic.setMusic_id(localMusic.getMusic_id());
                            modelMusic.setFolderNumber(folderMusic.getmFolder().getFolder_Number());
                            modelMusic.setMusic_name(localMusic.getMusic_name());
                            modelMusic.setDuration(localMusic.getDuration());
                            modelMusicList.add(modelMusic);
                            // The break leaves only the file loop, so the song is still checked
                            // against the remaining folders and can be added once per folder that
                            // lists it.
                            break;
                        }
                    }
                }
            }
        }
        Log.d(TAG,"匹配到的歌曲数量：" + modelMusicList.size() );
        return modelMusicList;
    }

    /**
     * TFCard加入
     */
    @Override
    public void onTFCardMounted() {
        Log.d(TAG,"TFCard加入");
        readConfigInfo();
    }

    /**
     * TFcard移除
     */
    @Override
    public void onTFCardRemove() {
        Log.d(TAG,"TFCard移除");
    }

    /**
     * 音量控制
     * @param volume
     */
    @Override
    public void volumeChange(int volume) {

    }

    @Override
    public void onSearchLRCResult(int i, Bundle bundle) {

    }

    @Override
    public void onMusicListRefreshStart() {

    }

    @Override
    public void onMusicTimeUpdate(int i, long l) {

    }

    @Override
    public void onMusicStateChanged() {

    }

    @Override
    public void onMusicInfoUpdate(int i, String s, String s1, String s2, long l) {

    }

    @Override
    public void onChangeFocus() {

    }

    @Override
    public void onCloudMusicInfosFinish(NetMusic netMusic) {

    }

    @Override
    public void onSetFavoteSuccess() {

    }

    @Override
    public void onMusicDeleted() {

    }

    @Override
    public void onBassChanged(int bass) {

    }

    @Override
    public void onTrebleChanged(int treble) {

    }

    @Override
    public void onEQModeChanged() {

    }

    @Override
    public void onStopRtsp() {

    }

    /**
     * 复制TFcard卡
     */
    public class copyTFCardMusicTask extends AsyncTask<List<ModelMusic>,Void,Boolean>{

        @Override
        protected Boolean doInBackground(List<ModelMusic>... lists) {
            // Only the first list argument is used; onMusicListRefreshFinish always executes the
            // task with exactly one list.
            if (lists != null && lists[0].size()>0){
                Log.d(TAG,"添加音乐：" + lists[0].size());
                for (ModelMusic musicFolder : lists[0]){
                    modelMusicDateBaseOptionImp.addModelMusic(musicFolder);
                }
            }
            // The result is always false and no onPostExecute reads it.
            return  false;
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
        }
    }

    /**
     * 异步读取配置文件
     */
    public class readConfigTask extends AsyncTask<Void,Void,Boolean>{

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The config file is looked for under a fixed directory on the external card.
            mFile = new File("/storage/extsd/","modelMusic.config");
            if(mFile.exists()){
                FileInputStream in = null;
                BufferedReader reader =null ;
                try{
                    in = new FileInputStream(mFile);
                    reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = reader.readLine()) != null){
                        // Each line is handed to handleCmd in file order, so several updateMusic
                        // lines each act in turn.
                        handleCmd(line);
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                } finally {
                    try{
                        // Closing the reader also closes the wrapped FileInputStream.
                        mFile = null;
                        if (reader != null) {
                            reader.close();
                        }
                    }catch (IOException ee){
                        ee.printStackTrace();
                    }
                }
            }else{
                Log.d(TAG,"配置文件不存在");
                // With no config file, type 129 is broadcast and nothing is cleared or copied.
                mpushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",129);
            }

            return false;
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
        }
    }

    /**
     * 處理是否覆蓋歌曲
     * @param cmd
     */
    private void handleCmd(String cmd) {
        // Example: updateMusic:true clears the table, deletes the directory and sends 121;
        // updateMusic:false does nothing; a line with no colon is ignored; any other key logs the
        // no-overwrite message.
        String[] parts = cmd.split(":");
        if (parts != null && parts.length > 1){
            if (parts[0].equals("updateMusic")) {
                Log.d(TAG, "是否覆盖音乐：" + parts[1]);
                if (parts[1].equals("true")) {
                    modelMusicDateBaseOptionImp.deleteTable(modelMusicDateBaseOptionImp.getModelMusicTableName());
                    // mHandler is passed to the deletion, and its DELETE_DIRECTORY case is what
                    // starts the copy afterwards.
                    FileUtil.deleteDirectory(Config.config.getPath(),mHandler);
                    mpushManager.sendMessage("ACTION_TO_REMOTE_CONTROL_SERVER",121);
                }
            }else {
                Log.d(TAG,"不覆盖音乐");
            }
        }

    }

    public interface onTFCardOptionStateListener{
        /**
         * TF卡音乐复制成功
         * @param musicSum
         */
        public void onCopyTFCardMusicSuccess(int musicSum);

        /**
         * TF卡音乐复制失败
         * @param msg
         */
        public void onCopyTFCardMusicFailure(String msg);
    }

    /**
     * Message code that mHandler treats as the report of a finished directory deletion.
     */
    public  static final int DELETE_DIRECTORY = 0;
    /**
     * Bound to the main looper, so handleMessage and the copy it starts run on the UI thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case DELETE_DIRECTORY:
                    Log.d(TAG,"删除文件完成");
                    File file = new File(Config.config.getPath());
                    // If the directory still exists the copy is skipped; otherwise crateFile is
                    // called on the configured path before the copy begins.
                    if (file.exists()){
                        Log.d(TAG,"路径存在不执行复制的动作");
                    }else{
                        Log.d(TAG,"路径不存在执行复制的动作");
                        ModelMusicFileUtils.getInstance().crateFile(Config.config.getPath());
                        // Uses the static singleton, which is non-null here only because
                        // getInstance has already run.
                        instance.copyTFCardMusicToLocal();
                    }
                    break;
            }
        }
    };

}

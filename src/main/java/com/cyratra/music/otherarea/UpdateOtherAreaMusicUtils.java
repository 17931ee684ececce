/*
 * Gives the app a single client for the second area's update service: it binds to
 * UpdateOtherAreaMusicServer when it is first created and keeps the proxy the connection callback
 * hands back. Every public method forwards to that proxy when it is present. Otherwise it starts a
 * fresh bind and drops the call, so nothing is queued or retried. Binding is asynchronous, so
 * calls made before onServiceConnected runs, including the first ones after the instance is
 * created, are lost. The getters report false in that case and after a RemoteException.
 */
package com.cyratra.music.otherarea;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyratra.music.Interface.IUpdateOtherAreaMusicInfo;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.UpdteOtherAreaMusicInfo;
import com.cyratra.music.bean.PlayMusic;
import com.cyratra.utils.LogUtil;

public class UpdateOtherAreaMusicUtils implements IUpdateOtherAreaMusicInfo{

    /**
     * Uses the full class name as the log tag.
     */
    private static final String TAG=UpdateOtherAreaMusicUtils.class.getName();
    private Context mContext=null;
    /**
     * Null until onServiceConnected runs and again after a disconnect; every method checks this
     * field to decide between forwarding and rebinding.
     */
    private UpdteOtherAreaMusicInfo updteOtherAreaMusicInfo=null;
    /**
     * Built eagerly when the class loads, so MusicApplication.getInstance() must already return a
     * usable context before anyone first touches this class.
     */
    private static final UpdateOtherAreaMusicUtils instance=new UpdateOtherAreaMusicUtils();
    private UpdateOtherAreaMusicUtils(){
        mContext= MusicApplication.getInstance();
        // The instance field updateServerConnection is initialised before this constructor body
        // runs, so init already has a non-null connection to bind with.
        init();
    }

    public static UpdateOtherAreaMusicUtils getInstance(){
        return instance;
    }

    private ServiceConnection updateServerConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.logd(this,TAG,"区域二的更新服务连接成功");
            // asInterface turns the raw binder into the typed proxy that all the forwarding
            // methods use.
            updteOtherAreaMusicInfo=UpdteOtherAreaMusicInfo.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.logd(this,TAG,"区域二的更新服务断开连接");
            // Clearing the proxy makes the next call of any method fall into its init branch and
            // bind again.
            updteOtherAreaMusicInfo=null;
        }
    };

    private void init(){
        Intent musicIntent=new Intent(mContext,UpdateOtherAreaMusicServer.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the proxy arrives later
        // through the callback above, not from this call.
        mContext.bindService(musicIntent,updateServerConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 传递音乐信息
     */
    public void setMusic(PlayMusic playMusic){
        // Same shape in every method: forward when connected, otherwise bind again and discard
        // this call, so a song set while disconnected must be sent again after the connection
        // comes up.
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.setMusic(playMusic);
            } catch (RemoteException e) {
                // A failed remote call is only printed, and the proxy is kept, so later calls
                // still try the same binder.
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

    /**
     * 传递当前播放状态
     */
    public void setMusicPlayState(String pauseType,boolean isPlay){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.setMusicPlayState(pauseType,isPlay);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

    /**
     * 传递投屏的播放状态
     */
    public void setDlnaPlayState(String pauseType,boolean isPlay){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.setDlnaPlayState(pauseType,isPlay);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }


    /**
     * 传递播放时间
     */
    public void setTime(int time){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.setTime(time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

    /**
     * 传递歌曲时长信息
     */
    public void setDuration(int time){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.setDuration(time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

    /**
     * 传递播放完成
     */
    public void setPlayCompleted(){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.setPlayCompleted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

    /**
     * 获取音乐播放状态
     */
    public boolean getMusicState(){
        // Returns the service's answer only when connected and the call succeeds.
        if(updteOtherAreaMusicInfo!=null){
            try {
                return updteOtherAreaMusicInfo.getMusicState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
        // Reached when not connected or after a RemoteException, so false also stands for
        // "unknown".
        return false;
    }

    /**
     * 获取投屏播放状态
     */
    public boolean getDlnaState(){
        if(updteOtherAreaMusicInfo!=null){
            try {
                return updteOtherAreaMusicInfo.getDlnaState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
        return false;
    }

    /**
     * 音量缓慢上升
     */
    public void volumeSlowlyIn(){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.volumeSlowlyIn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }


    /**
     * 音量缓慢上升
     */
    public void volumeSlowlyInSyn(){
        // Forwards to the separate volumeSlowlyInSyn binder call, not to volumeSlowlyIn.
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.volumeSlowlyInSyn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

    /**
     * 静音
     */
    public void muteVolume(){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.muteVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

    /**
     * 音量缓慢降低
     */
    public void volumeSlowlyOut(){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.volumeSlowlyOut();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

    /**
     * 恢复原来音量
     */
    public void resumeVolume(){
        if(updteOtherAreaMusicInfo!=null){
            try {
                updteOtherAreaMusicInfo.resumeVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            init();
        }
    }

}

package com.cyratra.qqMusic.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * QQ音乐软件控制指令类
 */
public class QQMusicControl {

    private final static String TAG = QQMusicControl.class.getName();

    // 声明Singleton对象，设置为单例模式
    private static QQMusicControl instance = null;

    private QQMusicControl(){

    }

    /**
     * Builds the instance on the first call; the inner null check stops two threads that both
     * passed the outer check from each creating one.
     */
    public static QQMusicControl getInstance(){
        if(instance == null) {
            synchronized (QQMusicControl.class){
                if(instance == null) {
                    instance = new QQMusicControl();
                }
            }
        }
        return instance;
    }

    public void openQQMusic(Context context) {
        // Launches by package name only, so the Context argument is not used here.
        AppUtils.startApp("com.tencent.qqmusiccar");
        Log.d(TAG, "openQQMusic: 打开QQ音乐");
    }

    public void closeQQMusic(Context context){
        Intent intent = new Intent();
        // Action 1 is the close command and carries only pull_from, with no m1 or mb flags.
        String action = "qqmusiccar://?action=1&pull_from=10034871";
        intent.setData(Uri.parse(action));
        context.sendBroadcast(intent);
    }

    /**
     * 进入音乐软件版块
     * @param context 上下文
     * @param action 版块对应的action值
     */
    public void openQQMusicPage(Context context,int action){
        pauseOther();

        Intent intent = new Intent();
        // The page id goes straight into the action field, and m1 and mb are always sent as the
        // literal "true".
        String strIntent = "qqmusiccar://?action=" + action + "&pull_from=10034871&m1=true" + "&mb=true";
        intent.setData(Uri.parse(strIntent));
        context.sendBroadcast(intent);
    }

    public void searchMusic(Context context,boolean isPlay,String search_key) {
        pauseOther();

        String strIntent = "";
        String base = "qqmusiccar://?action=8&pull_from=10034871&mb=true";

        try {
            openQQMusic(context);
            // Runs before the search broadcast, so the app is already starting and the source has
            // been switched when the query arrives.
            MusicOptionDefault.getInstance(context).doSwitchIntentSource(20);

            // The key is URL-encoded so spaces and non-ASCII text survive in the query, e.g. "a b"
            // becomes "a+b". isPlay is sent as "true" or "false" in m1. If encoding throws,
            // nothing is broadcast, but the launch and the source switch have already happened.
            strIntent = base + "&search_key=" + URLEncoder.encode(search_key,"UTF-8")  + "&m1=" + isPlay;
            Intent intent = new Intent();
            intent.setData(Uri.parse(strIntent));
            context.sendBroadcast(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void playRadio(Context context) {
        pauseOther();

        Intent intent = new Intent();
        String strIntent = "qqmusiccar://?action=15&pull_from=10034871&m0=209&mb=true";
        intent.setData(Uri.parse(strIntent));
        context.sendBroadcast(intent);
    }

    // 播放
    public void play(Context context) {
        // play, pause, pre and next map to m0 values 0, 1, 2 and 3, always with m1 set to 0.
        playControl(context, 0, 0);
    }

    public void pause(Context context) {
        playControl(context, 1, 0);
    }

    public void pre(Context context) {
        playControl(context, 2, 0);
    }

    public void next(Context context) {
        playControl(context, 3, 0);
    }

    // 音乐控制细节
    public void playControl(Context context, int action, int m1) {
        pauseOther();

        Intent intent = new Intent();
        // For example, next() yields "...action=20&pull_from=10034871&m0=3&m1=0"; unlike the other
        // commands, no mb flag is appended.
        String strIntent = "qqmusiccar://?action=20&pull_from=10034871&m0=" + action + "&m1=" + m1;
        intent.setData(Uri.parse(strIntent));
        context.sendBroadcast(intent);
    }

    // 暂停其他
    public void pauseOther() {
    }

}

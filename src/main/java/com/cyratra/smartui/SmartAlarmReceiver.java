/*
 * Receives scene alarm broadcasts and runs the matching smart scene. The scene id comes from the
 * intent's "scene_id" extra and the scene is loaded from SmartSceneRepo. For the alarm action, a
 * confirmation toast is shown and then every appliance in the scene is sent a turn-on request
 * through the shared IotHandlerController.
 */
package com.cyratra.smartui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smartui.db.dao.SmartSceneRepo;
import com.cyratra.smartui.utils.YzToast;

public class SmartAlarmReceiver extends BroadcastReceiver {

    private final static String TAG = SmartAlarmReceiver.class.getName();

    // 点歌相关
    public NetMusicData netMusicData = null; // 云歌数据
    public Singleton<NetMusicUtils> mNetMusicUtils = null; // 云歌访问

    /**
     * Controller obtained once per receiver instance; every scene appliance is switched through
     * it.
     */
    private IotHandlerController mController = IotHandlerController.getInstance();  // controller

    // 默认播放功能
    public MusicOptionDefault defaultPlay;

    private AreaManager areaManager;

    public SmartAlarmReceiver() {
        netMusicData = NetMusicData.getInstance();
        // The anonymous subclass supplies, through create(), the NetMusicUtils instance that the
        // Singleton holder hands out.
        mNetMusicUtils = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
        defaultPlay = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        areaManager = AreaManager.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra falls back to id 0 and is still looked up; when the lookup finds no
        // scene, nothing is shown or switched.
        long sceneId = intent.getLongExtra("scene_id", 0);
        SmartScene smartScene = SmartSceneRepo.getInstance().load(sceneId);
        if ("com.cyratra.smart.scene.alarm".equals(action)) {
            // 闹钟根据场景ID来设置
            if (smartScene != null) {
                // Uses the scene's own tip message when one is set, otherwise a generic success
                // text.
                YzToast.success(TextUtils.isEmpty(smartScene.getTipMsg()) ? "执行成功" : smartScene.getTipMsg()).show();
                for (Appliance appliance : smartScene.getSceneAppliance()) {
                    // Each appliance gets the same turn-on request, whatever its type.
                    mController.control(appliance, "TurnOnRequest");
                }
            }
        }
    }
}

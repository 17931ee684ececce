/*
 * Manages a draft light scene and keeps it in step with the appliance list. makeScene starts a
 * draft with a random id, and callers fill it through getCustomScene. saveScene stores a matching
 * RS485 "CUSTOM_LIGHT" appliance under the same id, then the scene. After a 100 ms delay a handler
 * message re-reads all scenes and passes them to the SceneChangedListener. deleteScene removes the
 * scene and then the appliance it matches by scene id. release drops the draft.
 */
package com.cyratra.iotrs485.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.ApplianceTypeRepo;
import com.cyratra.smartui.db.dao.CustomSceneRepo;

import java.util.List;

public class CustomSceneFactory {

    private static final String TAG = CustomSceneFactory.class.getName();

    private static final int GET_SCENE = 0;

    private static CustomSceneFactory instance = null;

    private CustomSceneRepo customSceneRepo = null;
    private ApplianceRepo applianceRepo = null;
    private ApplianceTypeRepo applianceTypeRepo = null;

    private CustomScene customScene = null;
    private Appliance appliance = null;
    private RandomId randomId = null;

    private SceneChangedListener mChangedListener = null;

    private static final String NAME = "灯系统";

    private OnUpdateUIListener updateUIListener;

    /**
     * The handler is bound to the looper of whichever thread constructs the singleton, so the
     * listener runs on that thread. When no listener is set, the re-read still happens but the
     * result is discarded.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_SCENE:
                    /** 获取自定义场景 */
                    if (customSceneRepo != null) {
                        List<CustomScene> sceneList = customSceneRepo.queryAllScene();
                        if (mChangedListener != null) {
                            mChangedListener.onSceneChanged(sceneList);
                        }
                    }
                    break;
            }
        }
    };


    private CustomSceneFactory() {
        customSceneRepo = CustomSceneRepo.getInstance();
        applianceRepo = ApplianceRepo.getInstance();
        applianceTypeRepo = ApplianceTypeRepo.getInstance();
        randomId = new RandomId();
    }

    /**
     * Lazy creation under a class lock. The first caller's thread decides which looper the handler
     * uses.
     */
    public static CustomSceneFactory getInstance() {
        if (instance == null) {
            synchronized (CustomSceneFactory.class) {
                if (instance == null) {
                    instance = new CustomSceneFactory();
                }
            }
        }
        return instance;
    }

    public void setOnSceneChangedListener(SceneChangedListener listener) {
        this.mChangedListener = listener;
    }

    public void setOnUpdateUIListener(OnUpdateUIListener listener) {
        this.updateUIListener = listener;
    }

    /**
     * Replaces any unsaved draft. The random id later serves as both the scene id and the
     * appliance id.
     */
    public void makeScene(String typeName) {
        customScene = new CustomScene();
        customScene.setItemType(typeName); /** 设置类型 */
        customScene.setSceneId(randomId.randomId());

    }

    public void release() {
        if (customScene != null) {
            customScene = null;
        }
    }

    public CustomScene getCustomScene() {
        return this.customScene;
    }

    /**
     * Does nothing without a draft. The appliance is saved before the scene, and the draft is kept
     * afterwards until release or makeScene.
     */
    public void saveScene() {
        if (customScene != null) {
            Log.d(TAG, customScene.toString());
            // 先保存设备到设备系统
            createAppliance(customScene);

            // 在对自定义场景进行保存和添加
            customSceneRepo.addScene(customScene);
            handler.sendEmptyMessageDelayed(GET_SCENE, 100);

        }
    }


    /**
     * 创建一个设备在 设备列表中
     *
     * @param customScene
     */
    private void createAppliance(CustomScene customScene) {
        // The name, type and link values match those used in deleteAppliance. Only applianceId
        // ties the appliance to its scene.
        appliance = new Appliance();
        appliance.setDeviceName(customScene.getName()); // 设备的名称

        appliance.setApplianceTypes(new String[]{"CUSTOM_LIGHT"});
        appliance.setApplianceId(customScene.getSceneId());
        appliance.setLinkType(LinkType.RS485);
        applianceRepo.save(appliance);
    }

    private Appliance deleteAppliance(CustomScene customScene) {
        appliance = new Appliance();
        // The stored row id is looked up from the scene id, so the delete targets the appliance
        // created by createAppliance.
        appliance.setAId(applianceRepo.getId(customScene.getSceneId()));
        appliance.setDeviceName(customScene.getName());
        Log.d(TAG, "");

        appliance.setApplianceTypes(new String[]{"CUSTOM_LIGHT"});
        appliance.setApplianceId(customScene.getSceneId());
        appliance.setLinkType(LinkType.RS485);
        applianceRepo.delete(appliance);
        return appliance;
    }


    public void deleteScene(CustomScene mCustomScene) {
        if (mCustomScene != null) {
            // Unlike saveScene, this posts no GET_SCENE message, so the listener is not refreshed
            // here.
            customSceneRepo.deleteScene(mCustomScene); /** 删除自定义场景 */
            this.deleteAppliance(mCustomScene);     // 第二步删除已经添加到设备列表中的设备
        }
    }

    /**
     * Does nothing when no OnUpdateUIListener has been set.
     */
    public void callUpdateUI() {
        if (updateUIListener != null) {
            updateUIListener.updateUI();
        }
    }

    public interface OnUpdateUIListener {
        void updateUI();
    }

    public interface SceneChangedListener {
        void onSceneChanged(List<CustomScene> sceneList);
    }
}

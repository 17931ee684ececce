/*
 * Keeps the working state of scene editing on one process-wide instance. make() starts a scene,
 * setSmartDevice and setDeviceActionType stage its linked devices and their action, saveSmartScene
 * writes both through the repositories, and release() resets that state. Music source items come
 * from a string array resource whose entries hold "name|icon|type". updateSmartSceneDevice
 * reconciles the stored device links of a scene with its currently selected appliances.
 */
package com.cyratra.smart.service.scene;

import android.util.Log;
import android.util.SparseArray;

import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.bean.SmartSceneDevice;
import com.cyratra.music.bean.SmartSceneMusicItem;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.UITools;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.bean.CheckedMusic;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.db.dao.SmartSceneDeviceRepo;
import com.cyratra.smartui.db.dao.SmartSceneRepo;
import com.cyratra.smartui.fragment.scene.model.EditSceneItem;
import com.cyratra.smartui.utils.ResUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 场景管理类
 */
public class SmartSceneManager implements ISmartSceneManager {
    private static final String TAG = SmartSceneManager.class.getName();
    /**
     * Created eagerly when the class loads; the constructor reads MusicApplication and the
     * repository singletons, so those must be available at that moment.
     */
    private static final ISmartSceneManager instance = new SmartSceneManager();

    public static final int MUSIC_TYPE_SCENE = 0;
    public static final int MUSIC_TYPE_LOCAL = 1;
    public static final int MUSIC_TYPE_TF = 2;
    public static final int MUSIC_TYPE_MIGU = 3;


    public static final String MUSIC_ACTION_PLAY = "播放音乐";

    public static final String MUSIC_ACTION_STOP = "停止音乐";


    public static final String DEVICE_ACTION_OPEN = "设备开";

    public static final String DEVICE_ACTION_CLOSE = "设备关";


    public static final String MUSIC_ACTION_PLAY_FLAG = "music_play";

    public static final String MUSIC_ACTION_STOP_FLAG = "music_stop";


    //场景列表中的item标记
    public static final String SCENE_ITEM_CHECK = "sceneItem";

    //音乐列表item
    private SmartSceneMusicItem musicItem = null;
    //音乐列表
    private List<SmartSceneMusicItem> smartSceneMusicItemList = new ArrayList<>();
    //场景列表
    private List<Scene> sceneList = new ArrayList<>();
    private SceneMusicUtil sceneMusicUtil = null;

    /**
     * Maps a music type to its display name; only the first build in getMusicItem fills it.
     */
    private SparseArray<String> mMusicSourceNameMap = new SparseArray<>();

    //场景model
    private SmartScene smartScene = null;
    //唯一ID生成器
    private RandomId mRandomId = null;

    private SmartSceneRepo smartSceneRepo = null;
    private ApplianceRepo applianceRepo = null;
    private SmartSceneDeviceRepo sceneDeviceRepo = null;
    /**
     * Holds the caller's own list object; release() clears it in place, which also empties the
     * list the caller passed in.
     */
    private List<SmartSceneDevice> mSmartDeviceList = null;
    /**
     * Empty means saveSmartScene keeps each staged device's own type.
     */
    private String deviceActionType = "";

    private SmartSceneManager() {
        sceneMusicUtil = SceneMusicUtil.getInstance(MusicApplication.getInstance());
        smartSceneRepo = SmartSceneRepo.getInstance();
        applianceRepo = ApplianceRepo.getInstance();
        sceneDeviceRepo = SmartSceneDeviceRepo.getInstance();
        mRandomId = new RandomId();

    }

    public static ISmartSceneManager getInstance() {
        return instance;
    }

    /**
     * 获取一个SmartScene实体
     */
    @Override
    public SmartScene make() {
        // Replaces the working scene. Each call draws a new vendor id, and that id also serves as
        // the scene id of its linked device rows.
        smartScene = new SmartScene();
        smartScene.setLinkType(LinkType.RS485);
        smartScene.setVendorId(mRandomId.randomId());
        return smartScene;
    }

    /**
     * 加载音乐内容
     */
    @Override
    public List<SmartSceneMusicItem> getMusicItem() {
        // The list is built once and cached, so later calls return the same object and resource
        // changes are not reread. Each entry needs three fields with an integer third one; for
        // example, "A|icon_a|1" yields name A, the mipmap id of icon_a and type 1.
        if (smartSceneMusicItemList.size() <= 0) {
            smartSceneMusicItemList.clear();
            //获取title
            String[] arrays = UITools.getStringArray(R.array.scene_music_item);
            for (String itemStr : arrays) {
                //使用|号分割字符串
                String[] itemArray = itemStr.split("\\|");
                String itemName = itemArray[0];
                String itemResName = itemArray[1];
                String typeStr = itemArray[2];
                musicItem = new SmartSceneMusicItem();
                musicItem.setItemName(itemName);
                musicItem.setItemICon(ResUtil.getMipmapId(MusicApplication.getInstance(), itemResName));

                musicItem.setType(Integer.parseInt(typeStr));
                mMusicSourceNameMap.append(Integer.parseInt(typeStr), itemName);
                smartSceneMusicItemList.add(musicItem);
            }
        }

        return smartSceneMusicItemList;
    }

    /**
     * 获取音乐播放数据列表
     */
    @Override
    public List<SmartSceneMusicItem> getCheckMusicItem(EditSceneItem sceneItem) {
        // Returns an empty list when the scene has no saved music. Otherwise it builds a fresh
        // list, not the cache, in which only the item whose type equals the saved type is checked.
        List<SmartSceneMusicItem> checkItemArray = new ArrayList<>();
        String musicInfo = sceneItem.getScene().getSceneMusic();
        if (!TextUtils.isEmpty(musicInfo)) {
            CheckedMusic music = GsonUtil.fromJson(musicInfo, CheckedMusic.class);
            int saveType = music.getType();
            //获取title
            String[] arrays = UITools.getStringArray(R.array.scene_music_item);
            for (String itemStr : arrays) {
                //使用|号分割字符串
                String[] itemArray = itemStr.split("\\|");
                String itemName = itemArray[0];
                String itemResName = itemArray[1];
                String typeStr = itemArray[2];
                int itemType = Integer.parseInt(typeStr);
                musicItem = new SmartSceneMusicItem();
                musicItem.setItemName(itemName);
                musicItem.setItemICon(ResUtil.getMipmapId(MusicApplication.getInstance(), itemResName));
                musicItem.setType(itemType);
                if (saveType == itemType) {
                    musicItem.setCheck(true);
                } else {
                    musicItem.setCheck(false);
                }
                checkItemArray.add(musicItem);
            }
        }
        return checkItemArray;
    }

    @Override
    public List<Scene> getSceneMusic() {
        // Keeps only entries of scene type 3; the same sceneList object is refilled and returned
        // on every call.
        List<Scene> mSceneMusicList = sceneMusicUtil.getAllScene();
        sceneList.clear();
        for (Scene scene : mSceneMusicList) {
            if (scene.getScene_type() == 3) {
                sceneList.add(scene);
            }
        }
        return sceneList;
    }

    @Override
    public String getSourceName(int type) {
        return mMusicSourceNameMap.get(type);
    }


    @Override
    public SmartScene getSmartScene() {
        // Creates the scene lazily; make() also stores it, so repeated calls return the same scene
        // until release().
        if (smartScene == null) {
            return make();
        } else {
            return smartScene;
        }
    }


    @Override
    public int getSceneNameByIndex(String sceneName) {
        // This is a linear search by exact name that returns the first match. For example, with
        // the list [A, B] and "B", it returns 1.
        int getIndex = -1;

        if (sceneList != null && sceneList.size() > 0) {
            for (int i = 0; i < sceneList.size(); i++) {
                Scene scene = sceneList.get(i);
                if (scene.getScene_name().equals(sceneName)) {
                    getIndex = i;
                    return getIndex;
                }
            }
            return getIndex;
        } else {
            return getIndex;
        }
    }

    /**
     * 保存智慧场景
     */
    @Override
    public void saveSmartScene() {

        // The scene is written before its staged devices, and each device row is saved one by one.
        if (smartScene != null) {
            smartSceneRepo.saveInTx(smartScene);
        }

        if (mSmartDeviceList != null) {
            for (SmartSceneDevice device : mSmartDeviceList) {
                Log.d(TAG, "联动的设备：" + device);
                // A non-empty action overrides the type of every staged device before it is saved.
                if (!TextUtils.isEmpty(deviceActionType)) {
                    device.setType(deviceActionType);
                }
                sceneDeviceRepo.save(device);
            }
        }

    }

    @Override
    public void updateSmartSceneDevice(SmartScene scene, String action) {

        // Stored links are looked up by the scene's vendor id.
        List<SmartSceneDevice> deviceList = sceneDeviceRepo.findDeviceBySceneId(scene.getVendorId());

        //获取选中的设备
        List<Appliance> checkedDeviceList = scene.getSceneAppliance();

        //第一种情况，第一次恢复联动数据，这时，数据库为空。直接全部存库
        if (deviceList.size() <= 0) {

            // With no stored links, one link per selected appliance is created with the given
            // action; null appliances are skipped.
            for (Appliance device : checkedDeviceList) {
                SmartSceneDevice sceneDevice = makeSmartSceneDevice(device, action, scene.getVendorId());
                if (sceneDevice == null) {
                    continue;
                }
                sceneDeviceRepo.saveInTx(sceneDevice);
            }
        } else {
            // An empty action inherits the first stored link's type, so re-saving without an
            // action keeps the previous one.
            if (TextUtils.isEmpty(action)) {
                action = deviceList.get(0).getType();
            }
            //第二种情况，反选设备
            if (checkedDeviceList.size() <= 0) {
                // With no appliances selected, every link of the scene is deleted.
                sceneDeviceRepo.deleteBySceneId(scene.getVendorId());
            } else {

                // merge drops links whose devices are no longer selected. Each selected appliance
                // then updates its surviving link or gets a new one. For example, stored {A, B}
                // with selected {B, C} deletes A, updates B and creates C.
                List<SmartSceneDevice> newSmartSceneDeviceList = merge(deviceList, checkedDeviceList);

                //第三种情况，多选，然后设置联动动作
                for (Appliance device : checkedDeviceList) {
                    SmartSceneDevice smartSceneDevice = isExist(device, newSmartSceneDeviceList);
                    if (smartSceneDevice != null) {
                        smartSceneDevice.setType(action);
                        sceneDeviceRepo.saveInTx(smartSceneDevice);
                    } else {
                        SmartSceneDevice sceneDevice = makeSmartSceneDevice(device, action, scene.getVendorId());
                        sceneDeviceRepo.saveInTx(sceneDevice);
                    }
                }
            }
        }
    }


    /**
     * Returns the first link whose deviceId equals the appliance id, or null when there is none.
     */
    public SmartSceneDevice isExist(Appliance device, List<SmartSceneDevice> sceneDeviceList) {
        for (SmartSceneDevice mDevice : sceneDeviceList) {
            String id = mDevice.getDeviceId();
            if (id.equals(device.getApplianceId())) {
                return mDevice;
            }
        }
        return null;
    }


    //删除库中已不再选中的设备，返回剩余的设备
    private List<SmartSceneDevice> merge(List<SmartSceneDevice> deviceList, List<Appliance> checkedDeviceList) {

        // Removing through the iterator lets entries leave deviceList during the loop without a
        // ConcurrentModificationException; the list passed in is changed in place.
        Iterator<SmartSceneDevice> iterator = deviceList.iterator();
        while (iterator.hasNext()) {

            SmartSceneDevice mDevice = iterator.next();
            String id = mDevice.getDeviceId();

            for (Appliance device : checkedDeviceList) {
                if (id.equals(device.getApplianceId())) {
                    // Setting null marks the link as still selected, so the check below neither
                    // deletes nor removes it.
                    mDevice = null;
                    break;
                }
            }
            if (mDevice != null) {
                sceneDeviceRepo.delete(mDevice);
                iterator.remove();
            }
        }
        return deviceList;
    }

    /**
     * Returns null for a null appliance. Otherwise it copies the name, id and link type and
     * attaches the given action and scene id.
     */
    private SmartSceneDevice makeSmartSceneDevice(Appliance device, String action, String sceneId) {
        SmartSceneDevice mSmartSceneDevice = null;
        if (device != null) {
            mSmartSceneDevice = new SmartSceneDevice();
            mSmartSceneDevice.setType(action);
            mSmartSceneDevice.setSceneId(sceneId);
            mSmartSceneDevice.setName(device.getDeviceName());
            mSmartSceneDevice.setDeviceId(device.getApplianceId());
            mSmartSceneDevice.setLinkType(device.getLinkType());
        }
        return mSmartSceneDevice;
    }

    @Override
    public List<Appliance> getSmartDevices() {

        List<Appliance> deviceList = applianceRepo.queryAll();

        return deviceList;


    }

    @Override
    public void setSmartDevice(List<SmartSceneDevice> mSmartDeviceList) {
        this.mSmartDeviceList = mSmartDeviceList;
    }

    @Override
    public void setDeviceActionType(String action) {
        this.deviceActionType = action;

    }

    @Override
    public List<SmartSceneDevice> getSmartSceneDevices(String sceneId) {
        return sceneDeviceRepo.findDeviceBySceneId(sceneId);
    }

    @Override
    public Appliance getApplianceByDeviceId(String deviceId) {
        return applianceRepo.findDeviceByDeviceId(deviceId);
    }

    @Override
    public CheckedMusic covert(EditSceneItem sceneItem) {
        String musicInfo = sceneItem.getScene().getSceneMusic();
        if (!TextUtils.isEmpty(musicInfo)) {
            CheckedMusic music = GsonUtil.fromJson(musicInfo, CheckedMusic.class);
            return music;
        }
        return null;
    }

    @Override
    public List<Appliance> getCheckedDeviceList(List<Appliance> checkedList) {
        // Sets each appliance's checked flag to whether it equals any entry of checkedList. With
        // an empty checkedList, every flag is false.
        List<Appliance> deviceList = applianceRepo.queryAll();
        for (Appliance mAppiance : deviceList) {
            mAppiance.setChecked(isChecked(mAppiance, checkedList));
        }
        return deviceList;
    }

    @Override
    public void deleteScene(SmartScene scene) {
        // Removes the scene's linked device rows and then the scene record itself; cloud scenes
        // share their vendor's id, so the record goes by its own key, not by vendor id.
        sceneDeviceRepo.deleteBySceneId(scene.getVendorId());
        smartSceneRepo.delete(scene);
    }


    @Override
    public List<SmartScene> getAllSmartScene(boolean isAddItem) {
        List<SmartScene> list = smartSceneRepo.queryAll();
        if (isAddItem) {
            SmartScene addItem = new SmartScene();
            addItem.setLinkType(LinkType.add);
            list.add(addItem);
        }
        return list;
    }

    @Override
    public void addSmartScene(SmartScene scene) {
        if (scene != null) {
            smartSceneRepo.saveInTx(scene);
        }
    }

    @Override
    public void deleteAll() {
        for (SmartScene scene : smartSceneRepo.queryAll()) {
            sceneDeviceRepo.deleteBySceneId(scene.getVendorId());
            smartSceneRepo.deleteByVendorId(scene.getVendorId());
        }
    }

    private boolean isChecked(Appliance mAppiance, List<Appliance> checkedList) {
        boolean isCheck = false;
        for (Appliance mChekedAppiance : checkedList) {
            if (mChekedAppiance.equals(mAppiance)) {
                isCheck = true;
                break;
            }
        }

        return isCheck;
    }

    @Override
    public void release() {

        // Resets the working scene, action and staged devices. The cached music items, the name
        // map and sceneList are kept.
        smartScene = null;
        deviceActionType = "";
        if (mSmartDeviceList != null) {
            mSmartDeviceList.clear();
        }
    }


}

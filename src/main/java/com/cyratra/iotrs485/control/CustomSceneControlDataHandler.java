/*
 * Runs a stored custom scene looked up by id and sends its serial control data in one of two ways.
 * Scenes flagged for CT control are turned into a list of frames, which are written one at a time
 * 50 ms apart by a Handler. Other scenes are sent as a single frame. In both cases the scene's
 * music playback then starts. The device-data and device-info hooks do nothing, and the device
 * type is fixed.
 */
package com.cyratra.iotrs485.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyratra.iotrs485.custom.CustomSceneDataFactory;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.light.playmusic.CustomScenePlayMusicManager;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.music.bean.Device;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.db.dao.CustomSceneRepo;

import java.util.List;

public class CustomSceneControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = CustomSceneControlDataHandler.class.getName();

    @Override
    public void handleDeviceData(Device device) {

    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return null;
    }

    @Override
    public String getDeviceType() {
        return "CUSTOM_LIGHT";
    }

    /**
     * Frames for the current CT sequence. Each control call replaces the list, and the Handler
     * reads it at sendDataIndex.
     */
    private List<byte[]> ctControlArray;
    private CustomSceneRepo sceneRepo = null;
    private CustomSceneDataFactory dataFactory = null;
    private CustomScene scene = null;
    private int sendDataIndex = 0;
    /**
     * Each message writes one frame, advances the index and schedules the next frame 50 ms later.
     * After the last frame the index is reset to 0, so the next sequence starts from its first
     * frame. For example, three frames are written at about 0, 50 and 100 ms.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] data = ctControlArray.get(sendDataIndex);
            serialPortManager.write(data);
            sendDataIndex++;
            if (sendDataIndex < ctControlArray.size()) {
                mHandler.sendEmptyMessageDelayed(0, 50);
            } else {
                mHandler.removeMessages(0);
                sendDataIndex = 0;
            }
        }
    };
    private CustomScenePlayMusicManager playMusicManager;

    public CustomSceneControlDataHandler() {
        sceneRepo = CustomSceneRepo.getInstance();
        dataFactory = CustomSceneDataFactory.getInstance();
        playMusicManager = CustomScenePlayMusicManager.getInstance();
    }

    @Override
    public void control(String deviceId, String controllerType, String voiceType, IotValue value) {
        // 查询出对应自定义场景内容数据
        scene = sceneRepo.getCustomScene(deviceId);
        if (scene != null) {
            if (scene.getIsControlCT()) {
                mHandler.removeMessages(0);
                sendDataIndex = 0;
                ctControlArray = dataFactory.createCtControlData(scene);
                // The first frame goes out with no delay, and the Handler chains the rest.
                mHandler.obtainMessage().sendToTarget();
            } else {
                byte[] controlData = dataFactory.createControlData(scene);
                serialPortManager.write(controlData);
            }
            // Playback starts on both paths as soon as the first message is queued, not after all
            // CT frames have been written.
            playMusicManager.runScenePlay(scene);
        }
    }
}

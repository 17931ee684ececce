/*
 * Maps a voice command to a stored hotel pad entry and acts on it. control looks up the pad by the
 * spoken content. handleControl then queues the pad's name to the main thread for
 * ModeMusicOperation.runMode and changes the attached group through NetDataManager. attach must be
 * called with a GroupTable before any control call that finds a pad, because handleControl reads
 * its groupId. The single instance keeps the attached table and the last pad found between calls.
 */
package com.cyratra.hotelpad.voice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.hotelpad.data.IDataManager;
import com.cyratra.hotelpad.data.NetDataManager;
import com.cyratra.hotelpad.db.HotelPadRepo;
import com.cyratra.hotelpad.entry.GroupTable;
import com.cyratra.hotelpad.music.ModeMusicOperation;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.HotelPad;

public class HotelPadVoiceControl implements IHotelPadVoiceControl{

    private final static String TAG = HotelPadVoiceControl.class.getName();

    private static final IHotelPadVoiceControl instance = new HotelPadVoiceControl();
    private GroupTable mCroupTable = null;
    private IDataManager dataManager = null;
    private HotelPadRepo hotelPadRepo = null;
    private HotelPad mHotelPad = null;

    private ModeMusicOperation modeMusicOperation = null;

    private HotelPadVoiceControl(){
        hotelPadRepo = HotelPadRepo.getInstance();
        modeMusicOperation = ModeMusicOperation.getInstance();
    }

    public final static IHotelPadVoiceControl getInstance(){
        return instance;
    }

    @Override
    public void control(String deviceName, String content) {
        // The data manager is fetched on every call, so it is always set before handleControl uses
        // it.
        dataManager = NetDataManager.getInstance();
        Log.d(TAG, "语音控制：" + deviceName + " 控制的设备：" + content);
        // Empty content returns before any lookup. A name with no matching pad also ends with no
        // action.
        if(TextUtils.isEmpty(content)){
            return;
        }
        mHotelPad = hotelPadRepo.findHotelPadForName(content);
        Log.d(TAG, "控制的：" + mHotelPad);
        if(mHotelPad != null){
            this.handleControl(mHotelPad);
        }
    }

    private static final int RUN_MODE_MUSIC = 0;

    /**
     * Bound to the main looper, so runMode always runs on the main thread, whatever thread calls
     * control.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RUN_MODE_MUSIC) {
                String modeId = (String) msg.obj;
                modeMusicOperation.runMode(modeId);
            }
        }
    };

    private void handleControl(HotelPad pad){
        String mode = pad.getGroupModeId();
        // 先发送消息运行模式，再更新分组状态
        Message message = mHandler.obtainMessage(RUN_MODE_MUSIC);
        message.obj = pad.getName();
        // The message is only queued. When control runs on the main thread, the group calls below
        // finish before runMode starts.
        mHandler.sendMessage(message);
        // Group mode id "0" turns the group off and "1" turns it on. Any other value is passed to
        // replaceGroupMode as the new mode id for the attached group.
        switch (mode){
            case "0":
                dataManager.changedGroupStatus(mCroupTable.groupId, false);
                break;
            case "1":
                dataManager.changedGroupStatus(mCroupTable.groupId, true);
                break;
            default:
                // 其他值作为分组模式ID替换当前模式
                dataManager.replaceGroupMode(mCroupTable.groupId, pad.getGroupModeId(), true);
                break;
        }

    }

    @Override
    public void attach(GroupTable table) {
        mCroupTable = table;
    }
}

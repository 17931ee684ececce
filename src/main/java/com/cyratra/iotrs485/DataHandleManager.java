/*
 * Acts as the single RS485 serial-port manager, relaying each read message and each write-finished
 * event to every registered onReadResultCallback. The superclass decides when these hooks run, and
 * this class supplies the DE settings and the broadcast. Reads reach listeners on the calling
 * thread, while write-finished notices are posted through a Handler.
 */
package com.cyratra.iotrs485;

import android.os.Handler;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.rs485settings.SerialPortManager;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataHandleManager extends SerialPortManager {
    private final static String TAG = DataHandleManager.class.getName();
    /**
     * Built in the static initializer, so the Handler below binds to the Looper of whichever
     * thread first loads this class, and that thread must have a Looper.
     */
    private final static ISerialPortManager instance = new DataHandleManager();

    /**
     * Duplicates are kept, so a callback added twice is notified twice, and a removal drops only
     * one occurrence.
     */
    private List<onReadResultCallback> callbacks = new CopyOnWriteArrayList<>();
    private Handler mHandler = new Handler();

    private DataHandleManager() {
    }

    public final static ISerialPortManager getInstance() {
        return instance;
    }

    @Override
    public boolean isSupportDE() {
        return ConfigSubfield.isSupportDE;
    }

    @Override
    public void onReadMessageCallback(String str) {
        LogUtil.logd(this, TAG, "读取到的数据:" + str);
        for (onReadResultCallback callback : callbacks) {
            callback.onReadMessage(str);
        }
    }

    @Override
    public String getDEFilePath() {
        return "/proc/qdroid/rs485_de";
    }

    @Override
    public String getWriteFlag() {
        return "1";
    }

    @Override
    public String getReadFlag() {
        return "0";
    }

    @Override
    public void onWriteDataFinish() {
        LogUtil.logd(this, TAG, "数据写入完成回调");
        // 通过 mHandler 切换线程后再通知写入完成
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (onReadResultCallback callback : callbacks) {
                    callback.onWriteFinish();
                }
            }
        });
    }

    @Override
    public void setReadResultCallback(onReadResultCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeReadResultCallback(onReadResultCallback callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

}

/*
 * Collects serial-port read results and write-completion events and fans them out to three kinds
 * of subscriber. One is a single listener that each new registration replaces. Another is a list
 * of callbacks, which may hold the same callback more than once. The last is a map keyed by device
 * type that keeps one callback per type. Read results are delivered on the thread that calls
 * onReadMessageCallback, while write completion is posted to a Handler. mLock guards only the
 * device-type map.
 */
package com.cyratra.rs485settings;

import android.os.Handler;
import android.text.TextUtils;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 说明：数据处理类
 */

public class DataHandleManager extends SerialPortManager {

    private static final String TAG = DataHandleManager.class.getName();
    /**
     * Created eagerly during class initialisation, so this single instance is what getInstance
     * always returns.
     */
    private static final ISerialPortManager instance = new DataHandleManager();
    /**
     * A single listener: setReadResultListener replaces it, and a null argument leaves the current
     * one in place.
     */
    private ISerialPortManager.onReadResultCallback mListener;

    private List<ISerialPortManager.onReadResultCallback> callbacks = new CopyOnWriteArrayList<>();
    private Map<String, ISerialPortManager.onReadResultCallback> callbackMap = new HashMap<>();

    /**
     * new Handler() binds to the looper of the thread that runs this constructor, which is the
     * thread that first touches the class.
     */
    private Handler mHandler = new Handler();
    private Lock mLock = null;

    private DataHandleManager() {
        mLock = new ReentrantLock();
    }

    public static final ISerialPortManager getInstance() {
        return instance;
    }

    @Override
    public boolean isSupportDE() {
        return ConfigSubfield.isSupportDE;
    }

    /**
     * Notifies in a fixed order: the single listener, then each list callback in the order added,
     * then every map entry under mLock.
     */
    @Override
    public void onReadMessageCallback(final String result) {
        LogUtil.logd(this, TAG, "读取到的数据:" + result);
        LocalLog.getInstance().log("onReadMessageCallback  " + TAG, "读取到的数据：" + result);
        if (mListener != null) {
            mListener.onReadMessage(result);
        }
        for (ISerialPortManager.onReadResultCallback callback : callbacks) {
            callback.onReadMessage(result);
        }
        notifyReadMessageCallbackMap(result);
    }

    @Override
    public String getDEFilePath() {
        // The file path, together with the "1" write flag and "0" read flag below, is supplied to
        // SerialPortManager through these overrides.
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
        // Posting moves the onWriteFinish notifications onto mHandler's looper thread. The order
        // is the same as for reads.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onWriteFinish();
                }
                for (ISerialPortManager.onReadResultCallback callback : callbacks) {
                    callback.onWriteFinish();
                }
                notifyWriteFinishCallbackMap();
            }
        });
    }

    /**
     * Holds mLock while iterating, so a registration or removal by device type from another thread
     * waits until every callback has run.
     */
    public void notifyReadMessageCallbackMap(String msg) {
        mLock.lock();
        Set<String> keys = callbackMap.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            ISerialPortManager.onReadResultCallback callback = callbackMap.get(key);
            if (callback != null) {
                callback.onReadMessage(msg);
            }
        }
        mLock.unlock();
    }

    private void notifyWriteFinishCallbackMap() {
        mLock.lock();
        Set<String> keys = callbackMap.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            ISerialPortManager.onReadResultCallback callback = callbackMap.get(key);
            if (callback != null) {
                callback.onWriteFinish();
            }
        }
        mLock.unlock();
    }

    @Override
    public void setReadResultCallback(onReadResultCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void setReadResultListener(onReadResultCallback listener) {
        if (listener != null) {
            this.mListener = listener;
        }
    }

    /**
     * A non-null callback with a non-empty deviceType replaces any callback already stored for
     * that type. A null callback or an empty type is ignored.
     */
    public void setReadResultCallback(ISerialPortManager.onReadResultCallback callback, String deviceType) {
        mLock.lock();
        if (callback != null && !TextUtils.isEmpty(deviceType)) {
            callbackMap.put(deviceType, callback);
        }
        mLock.unlock();
    }

    @Override
    public void removeReadResultCallback(onReadResultCallback callback) {
        // List.remove drops only the first matching occurrence, so a callback added twice stays
        // registered once.
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    public void removeReadResultCallback(String deviceType) {
        mLock.lock();
        // Does nothing for an empty type or a type with no entry.
        if (!TextUtils.isEmpty(deviceType) && callbackMap.containsKey(deviceType)) {
            callbackMap.remove(deviceType);
        }
        mLock.unlock();
    }
}

/*
 * A single shared instance reads and writes Device rows through the DeviceDao taken from
 * DaoManager's session when that instance is built. Inserts, deletes and updates are queued on a
 * cached thread pool and return at once, so callers get no result or error and an immediate read
 * may not see the change yet. Reads run on the caller's thread. The instance holds the application
 * context, not the context it was handed.
 */
package com.cyratra.iotrs485.db;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.music.bean.DaoSession;
import com.cyratra.music.bean.Device;
import com.cyratra.music.bean.DeviceDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *       数据库操作工具类
 */

public class DeviceOperationDbHelper implements IDeviceOperationManager {

    private static final String TAG                     = DeviceOperationDbHelper.class.getName();
    private static       boolean mDebug                 = true;


    private static IDeviceOperationManager instance            = null;
    private        ExecutorService         service             = null;
    private        DaoManager              daoManager          = null;
    private        Context                 mContext            = null;
    private        DeviceDao deviceDao;
    private        List<Device>            mDevices     = null;
    private        Device                  mDevice             = null;


    private DeviceOperationDbHelper(Context ctx) {
        mContext = ctx;
        service = Executors.newCachedThreadPool();
        daoManager = DaoManager.getInstance(mContext);
        daoManager.setDebug(mDebug);
        DaoSession daoSession = daoManager.getDaoSession();
        deviceDao = daoSession.getDeviceDao();
        mDevices = new ArrayList<>();
    }


    /**
     * Double-checked creation: only the context passed on the first call is used, and later calls
     * ignore their argument.
     */
    public static IDeviceOperationManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DeviceOperationDbHelper.class) {
                if (instance == null) {
                    instance = new DeviceOperationDbHelper(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void addDevice(final Device device) {
        service.submit(new Runnable() {
            @Override
            public void run() {
                deviceDao.insert(device);
            }
        });
    }

    @Override
    public void deleteAll() {
        service.submit(new Runnable() {
            @Override
            public void run() {
                deviceDao.deleteAll();
            }
        });
    }

    @Override
    public void removeDevice(final Device device) {
        service.submit(new Runnable() {
            @Override
            public void run() {
                deviceDao.delete(device);
            }
        });
    }

    @Override
    public void removeDevice(final String deviceId) {
        // A null or empty id is dropped without queuing any work.
        if (!TextUtils.isEmpty(deviceId)) {
            service.submit(new Runnable() {
                @Override
                public void run() {
                    // The lookup runs on a pool thread, and removeDevice(Device) then queues a
                    // second task, so the delete runs only after this task has found the row.
                    Device device = getDevice(deviceId);
                    if (device != null) {
                        removeDevice(device);
                    }
                }
            });
        }
    }

    @Override
    public void updateDevice(final Device device) {
        // A null device is ignored here, while addDevice and removeDevice(Device) queue whatever
        // they are given.
        if (device != null) {
            service.submit(new Runnable() {
                @Override
                public void run() {
                    deviceDao.update(device);
                }
            });
        }
    }

    @Override
    public List<Device> getAllDevice() {
        return deviceDao.loadAll();
    }

    @Override
    public Device getDevice(String deviceId) {
        // don't hand back the result of an earlier lookup when nothing matches
        Device device = null;
        // Only the first match is kept, so extra rows sharing the id are ignored, and an empty
        // result leaves the return value null.
        List<Device> tempList = deviceDao.queryBuilder().where(DeviceDao.Properties.DeviceId.eq(deviceId)).list();
        if (tempList != null && tempList.size() > 0) {
            device = tempList.get(0);
        }
        return device;
    }
}

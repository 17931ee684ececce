/*
 * Connects the app to a bound service in another component, found by an intent action, and
 * registers a callback for data the service pushes. The eagerly created singleton binds in its
 * constructor using the application context. Once connected, it stores the binder proxy and
 * registers the callback. Pushed payloads with the accepted code go to XmlyPhoneDataManager.
 * Binding is attempted once, and if no service resolves, nothing connects.
 */
package com.cyratra.music.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.IDataInterface;
import com.cyratra.music.IDataInterfaceCallback;
import com.cyratra.music.MusicApplication;
import com.cyratra.xmlyPhoneLib.XmlyPhoneDataManager;

import java.util.List;

public class DataInterfaceManager {
    private static final String TAG = "DataInterfaceManager";
    private static final String ACTION = "com.cyratra.music_Action_Data";
    /**
     * Created when the class loads, so the bind starts on first use of getInstance.
     * MusicApplication.getInstance must already return a context at that point.
     */
    private static final DataInterfaceManager instance = new DataInterfaceManager();
    private Context mContext = null;

    private DataInterfaceManager() {
        mContext = MusicApplication.getInstance();
        binderService();
    }

    public static DataInterfaceManager getInstance() {
        return instance;
    }

    private IDataInterface dataInterface;
    /**
     * Called on a binder thread when the remote side pushes data. Only totalTimes equal to 210 is
     * acted on, passing json to playTrackList; every other value is ignored, and fileUrl is always
     * ignored.
     */
    private IDataInterfaceCallback callback = new IDataInterfaceCallback.Stub() {
        @Override
        public void onDataCallback(String json, int totalTimes, String fileUrl) throws RemoteException {
            if (totalTimes==210){
                Log.d(TAG, "收到播放Ting的："+json);
                XmlyPhoneDataManager.getInstance().playTrackList(json);
            }
        }
    };
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "TCP aidl服务连接成功");
            // The callback is registered only after the proxy exists. BIND_AUTO_CREATE keeps the
            // binding alive, so if the service restarts, this method runs again and registers the
            // callback anew.
            dataInterface = IDataInterface.Stub.asInterface(service);
            try {
                dataInterface.register(callback);
            } catch (RemoteException e) {
                Log.d(TAG, "注册接口异常：" + e.toString());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy marks the link as down until onServiceConnected runs again.
            dataInterface = null;
        }
    };

    private void binderService() {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent = createAIDLIntent(mContext, intent);
        if (intent != null) {
            Intent serviceIntent = new Intent(intent);
            mContext.getApplicationContext().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Turns the action-only intent into an explicit one with a component, because newer Android
     * releases refuse implicit intents for bindService. When several services match, the first
     * entry from queryIntentServices whose package is signed like this app is used. Null means no
     * such service matched, and binderService then skips binding.
     */
    private Intent createAIDLIntent(Context myContext, Intent intent) {
        final PackageManager packageManager = myContext.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentServices(intent, 0);
        if (infos == null || infos.size() < 1) {
            Log.d(TAG, "没有找到连接的aidl文件");
            return null;
        }
        ResolveInfo serviceInfo = null;
        for (ResolveInfo info : infos) {
            if (packageManager.checkSignatures(myContext.getPackageName(), info.serviceInfo.packageName)
                    == PackageManager.SIGNATURE_MATCH) {
                serviceInfo = info;
                break;
            }
        }
        if (serviceInfo == null) {
            Log.d(TAG, "没有找到连接的aidl文件");
            return null;
        }
        String serviceName = serviceInfo.serviceInfo.name;
        String packageName = serviceInfo.serviceInfo.packageName;
        ComponentName componentName = new ComponentName(packageName, serviceName);
        Intent localIntent = new Intent(intent);
        localIntent.setComponent(componentName);
        return localIntent;
    }
}

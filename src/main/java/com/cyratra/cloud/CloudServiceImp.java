/*
 * Bridges local music data to a cloud service reached through a bound AIDL interface. The single
 * instance, created with a context, binds at construction and registers itself as MusicListData's
 * scan listener. When a scan finishes, it converts the local, SD and favourite lists into one JSON
 * map and pushes it. Push methods forward only while the proxy is set; otherwise the data is
 * dropped and a new bind is requested.
 */
package com.cyratra.cloud;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.cloud.Interface.ICloudService;
import com.cyratra.cloud.bean.CloudMusic;
import com.cyratra.mqttclient.CloudService;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.CloudMusicUtils;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudServiceImp implements ICloudService, MusicListData.ScanListener {
    private static final String ACTION = "com.cyratra.cloud_service";
    private static CloudServiceImp instance = null;
    private Context mContext = null;
    private CloudService cloudService = null;
    private MusicListData musicListData;

    private static final String TAG = "CloudServiceImp";
    /**
     * These three names become the keys of the pushed JSON object, e.g.
     * {"LOCAL_MUSIC":[...],"SD_MUSIC":[...],"FAVORITE_MUSIC":[...]}, each holding a list of
     * CloudMusic.
     */
    public static final String LOCAL_MUSIC = "LOCAL_MUSIC";
    public static final String SD_MUSIC = "SD_MUSIC";
    public static final String FAVORITE_MUSIC = "FAVORITE_MUSIC";

    public static ICloudService getInstance(Context context) {
        if (instance == null) {
            synchronized (CloudServiceImp.class) {
                if (instance == null) {
                    instance = new CloudServiceImp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    /**
     * Context-free accessor for code that runs after initialization; it throws instead of creating
     * the instance.
     */
    public static ICloudService getInstance() {
        if (instance == null) {
            throw new NullPointerException("please call getInstance(Context context) init this instance");
        }
        return instance;
    }

    private CloudServiceImp(Context ctx) {
        mContext = ctx;
        bindServer(ctx);
        musicListData = MusicListData.getInstance();
        // Registering here means every finished scan of MusicListData calls back into
        // onMusicScanFinish.
        musicListData.setScanState(this);
    }

    private void bindServer(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(ACTION);
            Intent eintent = new Intent(createExplicitFromImplicitIntent(context, intent));
            context.bindService(eintent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // Failures, including an unresolved service, are printed and swallowed; the proxy
            // stays null until a later push retries.
            e.printStackTrace();
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy sends later pushes down the rebind path.
            cloudService = null;
            Log.d("AIDL", "云端服务断开");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cloudService = CloudService.Stub.asInterface(service);
            Log.d("AIDL", "云端服务连接成功");
        }
    };

    /**
     * Public and static so other code can reuse it; it returns null unless exactly one installed
     * service handles the action.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    @Override
    public void pushIOTMessage(String json) {
        if (cloudService != null) {
            try {
                cloudService.pushIOTMessage(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // The JSON is not kept, so a push made while unbound is not delivered even after the
            // bind succeeds.
            bindServer(mContext);
        }
    }

    @Override
    public void pushMusicList(String json) {
        if (cloudService != null) {
            try {
                cloudService.pushMusicList(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {
        // Each list is converted with CloudMusicUtils before serialization, so the cloud receives
        // CloudMusic objects rather than MusicListData's own entries.
        Map<String, List<CloudMusic>> musicMap = new HashMap<>();
        musicMap.put(LOCAL_MUSIC, CloudMusicUtils.toCloudMusicList(musicListData.getLocalMusicList()));
        musicMap.put(SD_MUSIC, CloudMusicUtils.toCloudMusicList(musicListData.getSdMusiclist()));
        musicMap.put(FAVORITE_MUSIC, CloudMusicUtils.toCloudMusicList(musicListData.getFavMusiclist()));
        String cloudMusicData = GsonUtil.toJson(musicMap);
        LogUtil.logd(TAG, "即将发送得列表为：" + cloudMusicData);
        // Delivery depends on the proxy being bound at this moment; the logged JSON is exactly
        // what is pushed.
        pushMusicList(cloudMusicData);
    }
}

/*
 * Forwards IoT messages and music playlists to a separate cloud service reached through an AIDL
 * binding. The single instance is created with the application context, binds at construction and
 * fetches MusicListData. The connection callbacks set or clear cloudService. Each push either
 * calls the remote service or, when unbound, only retries the bind. When a music scan finishes,
 * the local, SD card and favourite lists are converted, packed into one JSON map and pushed.
 */
package com.cyratra.music.mqtt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.mqttclient.CloudService;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mqtt.utils.CloudMusicUtils;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudServiceImp implements ICloudService, MusicListData.ScanListener {

    private static CloudServiceImp instance;
    private Context mContext;
    private MusicListData musicListData;
    private static final String TAG = "CloudServiceImp";


    //需要上传的歌单列表标签
    public static final String LOCAL_MUSIC = "LOCAL_MUSIC"; //本地音乐列表标签
    public static final String SD_MUSIC = "SD_MUSIC"; //存储卡音乐列表标签
    public static final String FAVORITE_MUSIC = "FAVORITE_MUSIC"; //收藏列表标签

    /**
     * Creates the singleton on the first call using the application context, so an Activity passed
     * here is not retained. Later calls ignore the argument and return the same instance.
     */
    public static ICloudService getInstance(Context mContext) {


        if (instance == null) {
            synchronized (CloudServiceImp.class) {
                if (instance == null) {
                    instance = new CloudServiceImp(mContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Only valid after getInstance(Context) has run once; before that it throws instead of
     * returning null.
     */
    public static ICloudService getInstance() {

        if (instance == null) {
            throw new NullPointerException("please call getInstance(Context context) init this instance");
        }
        return instance;
    }

    private CloudServiceImp(Context context) {
        mContext = context;
        // Binding is asynchronous. cloudService stays null until onServiceConnected runs, so
        // pushes made right after construction take the rebind path.
        bindServer(mContext);
        musicListData = MusicListData.getInstance(mContext);
    }

    private static final String ACTION = "com.cyratra.cloud_service";
    private CloudService cloudService = null;
    private ServiceConnection mConnection = new ServiceConnection() {
        /**
         * 连接断开后回调这个方法
         * @param name
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy makes the next push start a new bind instead of calling a
            // disconnected binder.
            cloudService = null;
            Log.d("AIDL", "云端服务断开");
        }

        /**
         *  连接成功之后 会回调当前方法 ：返回我们服务端中的onBind => Stub
         * @param name
         * @param service
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cloudService = CloudService.Stub.asInterface(service);
            Log.d("AIDL", "云端服务连接成功");

        }
    };

    private void bindServer(Context context) {
        try {
            final Intent intent = new Intent();
//必须设置Action
            intent.setAction(ACTION);
            // bindService on current Android rejects implicit service intents, so the action is
            // first resolved to a single component. Any exception from resolving or binding is
            // caught below, which leaves cloudService null.
            final Intent eintent = new Intent(createExplicitFromImplicitIntent(context, intent));
            context.bindService(eintent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy of intent pointed at the single service that answers it. It returns null when
     * no service or more than one service matches, so it never picks among several candidates.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent intent) {
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(intent, 0);
// Make sure only one match was found
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
// Get component info and create ComponentName
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
// Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(intent);
// Set the component to be explicit
        explicitIntent.setComponent(component);
        return explicitIntent;
    }


    @Override
    public void pushIOTMessage(String iotJsonMessage) {
        // While unbound, the message is not queued. It is dropped and only a new bind is started,
        // so a later push is needed to deliver that data.
        if (cloudService != null) {
            try {
                cloudService.pushIOTMessage(iotJsonMessage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer(mContext);
        }
    }

    @Override
    public void pushMusicList(String playListJsonMessage) {
        if (cloudService != null) {
            try {
                cloudService.pushMusicList(playListJsonMessage);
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
    public void onMusicScanFinsh() {
        // The map keys are the list tags above, and each value is a converted list. It serializes
        // as {"LOCAL_MUSIC": [...], "SD_MUSIC": [...], "FAVORITE_MUSIC": [...]}.
        Map<String, Object> musicLists = new HashMap<>();
        musicLists.put(LOCAL_MUSIC, CloudMusicUtils.toCloudMusicList(musicListData.getLocalMusicList())); //本地
        musicLists.put(SD_MUSIC, CloudMusicUtils.toCloudMusicList(musicListData.getSdMusiclist())); //SD卡
        musicLists.put(FAVORITE_MUSIC, CloudMusicUtils.toCloudMusicList(musicListData.getFavMusiclist())); //收藏列表
        String musicListJson = GsonUtil.toJson(musicLists);
        LogUtil.logd(TAG, "即将发送得列表为：" + musicListJson);
        pushMusicList(musicListJson);
    }
}

/*
 * Binds to an external service found by intent action and forwards text to its playText through a
 * VoiceControlInterface AIDL proxy. The constructor starts the bind; the proxy is set only when
 * onServiceConnected arrives asynchronously and cleared on disconnect, so playText calls made
 * before the connection are logged and dropped.
 */
package com.cyratra.music.voice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.VoiceControlInterface;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class VoiceControlAIDL {

    private static final String TAG = VoiceControlAIDL.class.getName();

    private static final String VOICE_PARSE_ACTION = "com.cyratra.voicesystem.service.VoiceControlAIDLInterface";
    private VoiceControlInterface voiceControlInterface = null;
    private Context mContext = null;


    public VoiceControlAIDL(Context ctx) {
        // The binding is made on the application context rather than on the caller's context.
        mContext = ctx.getApplicationContext();
        bindServer();
    }

    private void bindServer() {
        try {
            Intent intent = new Intent();
            intent.setAction(VOICE_PARSE_ACTION);
            // If the lookup does not find exactly one service, the helper returns null, copying it
            // throws NullPointerException, and the catch below skips the bind, leaving the proxy
            // null with no retry.
            Intent eintent = new Intent(createExplicitFromImplicitIntent(mContext, intent));
            mContext.bindService(eintent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the action to a concrete component because bindService needs an explicit intent on
     * current Android versions; returns null for zero matches and also for several, without
     * choosing among them.
     */
    public Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        LogUtil.logd(this, TAG, "正在绑定Service  packageName" + packageName + "    className:" + className);
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "服务连接成功");
            // asInterface wraps the binder in a proxy, or returns the local object when the
            // service is in the same process.
            voiceControlInterface = VoiceControlInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "服务断开");
            voiceControlInterface = null;
        }
    };


    /**
     * Not thread-guarded: the proxy field is written on connection callbacks and read here; a
     * RemoteException is printed and not rethrown, so callers get no failure signal.
     */
    public void playText(String text) {
        LogUtil.logd(this, TAG, "voiceControlInterface playText");
        if (voiceControlInterface != null) {
            try {
                voiceControlInterface.playText(text);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            LogUtil.logd(this,TAG,"voiceControlInterface 对象为空");
        }
    }

}
